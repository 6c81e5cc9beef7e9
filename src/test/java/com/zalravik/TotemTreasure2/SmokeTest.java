package com.zalravik.TotemTreasure2;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void launches() {
		Robolectric.buildActivity(TotemTreasure2.class).setup();
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertNotNull(SlotsGame.m);
		assertNotNull(SlotsGame.m.playButton);
	}
}
