// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import android.os.Handler;
import android.os.Looper;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRenderer;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TWindow;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;

/**
 * The engine core: the frame loop, the screen's window tree, global events, the idle clock,
 * random numbers and the string table.
 */
public class SECore {

	public static abstract class CSEEvent { public abstract void Process(); }

	public static abstract class CSESymbolEvent { public abstract boolean Process(int count, FloatPtr winnings); }

	public static abstract class CSEReelEvent { public abstract void Process(int reelID); }

	public static abstract class CSEEmitterEvent { public abstract void Process(CSEEmitter emitter); }

	public static abstract class CSEAnimationEvent { public abstract void Process(int reelID, int symbolID); }

	public static abstract class CSEMouseEvent { public abstract void Process(TPoint pos, boolean down); }

	public static abstract class CSEWindowEvent { public abstract void Process(TWindow window, Object caller); }

	public static class FloatPtr {
		public float value;
		public FloatPtr() {}
		public FloatPtr(float value) { this.value = value; }
	}

	public static class LongPtr {
		public long value;
	}

	/** A straight piece of a motion path. */
	public static class fSegment {
		public TVec2 start, end;
		public fSegment(TVec2 start, TVec2 end) { this.start = start; this.end = end; }
	}

	/** Gives one instance for each event class named as its type argument. */
	public static abstract class FncPointer<T extends CSEEvent> {
		static final HashMap<Class<?>, CSEEvent> instances = new HashMap<Class<?>, CSEEvent>();

		@SuppressWarnings("unchecked")
		public T GetInstance() {
			Class<?> type = (Class<?>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			CSEEvent e = instances.get(type);
			if (e == null) {
				try { e = (CSEEvent)type.getDeclaredConstructor().newInstance(); }
				catch (Exception ex) { throw new RuntimeException(ex); }
				instances.put(type, e);
			}
			return (T)e;
		}
	}

	/** The delay that runs an event on the next frame. */
	public static final int FRAME_DELAY = 16;

	/** The window that runs the global events every frame; it stays on the screen. */
	public static CSETimer GlobalTimer;

	static class GlobalEvent {
		CSEEvent event; int delay; boolean repeat; long due;
	}

	static final ArrayList<GlobalEvent> globalEvents = new ArrayList<GlobalEvent>();
	static Handler handler;
	static Runnable frameLoop;
	static CSEEvent loadEvent, unloadEvent;
	static long lastActivity;
	static boolean paused;
	static Properties strings;
	public static Random random = new Random();

	public static void Initialize(TPlatform platform, String title, int width, int height, boolean landscape, CSEEvent load, CSEEvent unload) {
		loadEvent = load;
		unloadEvent = unload;
		globalEvents.clear();
		FncPointer.instances.clear();
		CSETexture.cache.clear();
		GlobalTimer = new CSETimer();
		GlobalTimer.SetName("GlobalTimer");
		GlobalTimer.SetInterval(0);
		GlobalTimer.SetOnTickEvent(new CSEEvent() { public void Process() { RunGlobalEvents(); } });
		AdoptChild(GlobalTimer);
		ResetActivityTimer();
		handler = new Handler(Looper.getMainLooper());
		final Handler h = handler;
		frameLoop = new Runnable() {
			boolean loaded;
			public void run() {
				if (h != handler) return;
				if (!loaded) { loaded = true; loadEvent.Process(); }
				Frame();
				if (h == handler) h.postDelayed(this, FRAME_DELAY);
			}
		};
		handler.post(frameLoop);
	}

	/** Stops the frame loop and runs the unload event. */
	public static void Shutdown() {
		handler = null;
		if (unloadEvent != null) { CSEEvent e = unloadEvent; unloadEvent = null; e.Process(); }
		for (TWindow w : new ArrayList<TWindow>(GetScreen().GetChildren())) w.Destroy();
		globalEvents.clear();
	}

	/** One frame: every window advances, then the screen is drawn. */
	public static void Frame() {
		if (!paused) GetScreen().Update(TPlatform.GetInstance().Timer());
		ForceDraw();
	}

	public static void ForceDraw() {
		TRenderer r = TRenderer.GetInstance();
		r.BeginDraw(true);
		GetScreen().Draw();
		r.EndDraw(true);
	}

	public static void Pause() { paused = !paused; }

	static void RunGlobalEvents() {
		long now = TPlatform.GetInstance().Timer();
		for (GlobalEvent g : new ArrayList<GlobalEvent>(globalEvents)) {
			if (!globalEvents.contains(g) || now < g.due) continue;
			if (g.repeat) g.due = now + g.delay; else globalEvents.remove(g);
			g.event.Process();
		}
	}

	public static void RegisterGlobalEvent(CSEEvent event, int delay, boolean repeat) {
		GlobalEvent g = new GlobalEvent();
		g.event = event; g.delay = delay; g.repeat = repeat;
		g.due = TPlatform.GetInstance().Timer() + delay;
		globalEvents.add(g);
	}

	public static void UnregisterGlobalEvent(CSEEvent event) {
		for (GlobalEvent g : new ArrayList<GlobalEvent>(globalEvents)) if (g.event == event) globalEvents.remove(g);
	}

	public static void EmptyGlobalEvents() { globalEvents.clear(); }

	public static TWindow GetScreen() { return TPlatform.GetInstance().GetWindowManager().GetScreen(); }

	public static void AdoptChild(TWindow w) { GetScreen().AdoptChild(w); }

	/** The flag is the engine's; the window goes on top either way. */
	public static void AdoptChild(TWindow w, boolean flag) { AdoptChild(w); }

	/** True when w is in the screen's window tree at any depth. */
	public static boolean IsChild(TWindow w) { return w != null && GetScreen().IsChild(w); }

	public static void DestroyGameWindow(TWindow w) { if (w != null) w.Destroy(); }

	public static <T extends TWindow> T CREATE_GAME_WINDOW(String name, T w, boolean adopt) {
		w.SetName(name);
		if (adopt) AdoptChild(w);
		return w;
	}

	public static <T extends TWindow> T CREATE_ORPHAN_GAME_WINDOW(String name, T w) {
		w.SetName(name);
		return w;
	}

	public static void ResetActivityTimer() { lastActivity = TPlatform.GetInstance().Timer(); }

	public static long GetTimeSinceLastActivity() { return TPlatform.GetInstance().Timer() - lastActivity; }

	/** A touch in design coordinates (MotionEvent down 0, up 1, move 2): the topmost enabled window under it takes it, and a modal window takes all. */
	static TWindow touched;

	public static void Touch(int action, float x, float y) {
		ResetActivityTimer();
		if (action == 0) {
			TWindow root = GetScreen(), modal = TopModal(root);
			float ox = 0, oy = 0;
			if (modal != null) {
				for (TWindow w = modal.GetParent(); w != null; w = w.GetParent()) { ox += w.x; oy += w.y; }
				root = modal;
			}
			touched = root.HitTest(x - ox, y - oy);
			if (touched == null && modal != null) touched = modal;
		}
		if (touched == null) return;
		TVec2 origin = touched.ClientToScreen(new TVec2(0, 0));
		TWindow w = touched;
		if (action != 1) w.OnTouch(action, x - origin.x, y - origin.y);
		else { touched = null; w.OnTouch(action, x - origin.x, y - origin.y); }
	}

	static TWindow TopModal(TWindow w) {
		for (int i = w.GetChildren().size() - 1; i >= 0; i--) {
			TWindow c = w.GetChildren().get(i);
			if (!c.IsEnabled()) continue;
			if (c.IsModal()) return c;
			TWindow m = TopModal(c);
			if (m != null) return m;
		}
		return null;
	}

	/** A random float from 0 up to max. */
	public static float RANDOM(float max) { return random.nextFloat() * max; }

	/** A random non-negative int. */
	public static int mRANDOM() { return random.nextInt(Integer.MAX_VALUE); }

	public static String FormatString(float value, int decimals) { return String.format(Locale.US, "%." + decimals + "f", value); }

	/** A text of the string table shipped in the assets (strings.properties); the key where it is missing. */
	public static String GET_STRING(String key) {
		if (strings == null) {
			strings = new Properties();
			try (InputStream in = AppDelegate.GetInstance().getAssets().open("strings.properties")) { strings.load(new java.io.InputStreamReader(in, "UTF-8")); }
			catch (Exception e) { AppDelegate.LogError("no string table"); }
		}
		return strings.getProperty(key, key);
	}
}
