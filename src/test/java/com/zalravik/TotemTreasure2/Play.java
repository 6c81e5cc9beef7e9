/*
 * Plays a script of screen commands under Robolectric, written as a JUnit test so it runs with the
 * same runner setup. The script path comes from the script system property; an empty value, or one
 * starting with $, plays only "wait 1000". After each tap, wait, back or restart line, it prints
 * the tree of enabled windows. A shot line only writes the PNG. If the Activity finishes, the
 * script stops there.
 */
package com.zalravik.TotemTreasure2;

import android.graphics.Bitmap;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.TRenderer;
import com.zalravik.iEngine.TWindow;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches the game under Robolectric and plays a script (-Dscript=FILE) of lines:
 * tap X Y, wait MS, back, restart, shot NAME. After each line it lists what the screen shows;
 * shot writes the screen to target/shots/NAME.png.
 */
@RunWith(Play.Runner.class)
public class Play {
	/** Runs the start in Robolectric's NATIVE graphics where this machine has them, so shots hold pixels; tests stay LEGACY. */
	public static class Runner extends RobolectricTestRunner {
		/**
		 * NATIVE holds on x86-64 machines and on any Mac, judged from the os.arch and os.name
		 * properties.
		 */
		static final boolean NATIVE = System.getProperty("os.arch").matches("amd64|x86_64") || System.getProperty("os.name").startsWith("Mac");

		/**
		 * The Properties binding is where the runner reads its settings, so graphicsMode set here
		 * reaches Robolectric.
		 */
		public Runner(Class<?> c) throws InitializationError { super(c, defaultInjector().bind(Properties.class, Settings()).build()); }

		static Properties Settings() {
			// System properties act as defaults behind p, so every other setting still reads
			// through.
			Properties p = new Properties(System.getProperties());
			if (NATIVE) p.setProperty("robolectric.graphicsMode", "NATIVE");
			return p;
		}
	}

	ActivityController<TotemTreasure2> controller;

	@Test
	public void play() throws Exception {
		String file = System.getProperty("script", "");
		List<String> lines = file.isEmpty() || file.startsWith("$") ? Arrays.asList("wait 1000") : Files.readAllLines(Paths.get(file));
		Launch();
		for (String line : lines) {
			String[] w = line.trim().split("\\s+");
			// Blank lines and lines starting with # are skipped.
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			System.out.println("> " + line.trim());
			switch (w[0]) {
				case "tap": Tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "wait": Wait(Long.parseLong(w[1])); break;
				case "back": controller.get().onBackPressed(); Wait(100); break;
				case "restart": controller.pause().stop().destroy(); Launch(); break;
				// continue skips both the finishing check and the window listing.
				case "shot": Shot(w[1]); continue;
				default: System.out.println("unknown line: " + line); continue;
			}
			if (controller.get().isFinishing()) { System.out.println("the game finished the Activity"); return; }
			Print(SECore.GetScreen(), "");
		}
	}

	void Launch() {
		controller = Robolectric.buildActivity(TotemTreasure2.class).setup();
		Wait(500);
	}

	static void Shot(String name) throws Exception {
		if (!Runner.NATIVE) { System.out.println("no shot: Robolectric has no native graphics for this machine"); return; }
		// The frame is drawn first so the PNG holds the current screen.
		SECore.ForceDraw();
		new File("target/shots").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/shots/" + name + ".png")) { TRenderer.GetInstance().GetFrame().compress(Bitmap.CompressFormat.PNG, 100, out); }
		System.out.println("shot target/shots/" + name + ".png");
	}

	static void Wait(long ms) { GameHarness.run(ms); }

	static void Tap(float x, float y) { GameHarness.tap(x, y); }

	static void Print(TWindow w, String indent) {
		for (TWindow c : w.GetChildren()) {
			// Disabled windows are left out together with all of their children.
			if (!c.IsEnabled()) continue;
			System.out.println(indent + c.getClass().getSimpleName() + " " + c.GetName() + " [" + (int)c.x + "," + (int)c.y + " " + (int)c.width + "x" + (int)c.height + "] " + c.Describe());
			Print(c, indent + "  ");
		}
	}
}
