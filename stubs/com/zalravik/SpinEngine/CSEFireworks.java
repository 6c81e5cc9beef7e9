// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.util.ArrayList;

/**
 * A window of particle emitters, in its own coordinates. Each frame it advances them and drops
 * the dead; once it has had emitters and none is alive it removes itself. The float given to a
 * Generate call is the particle size; the lifetime is the emitter's own (see CSEEmitter).
 */
public class CSEFireworks extends TWindow {
	final ArrayList<CSEEmitter> emitters = new ArrayList<CSEEmitter>();
	boolean hadEmitters;
	long lastUpdate = -1;

	CSEEmitter Add(CSEEmitter e) {
		emitters.add(e);
		hadEmitters = true;
		return e;
	}

	public CSEEmitter GenerateStar(int x, int y, float size, CSETexture texture) { return Add(new CSEEmitter("star", new TVec2(x, y), size, texture)); }

	/** A fire burning at the position, spread between the two offsets. */
	public CSEEmitter GenerateFire(TVec2 position, TVec2 left, TVec2 right, float size, CSETexture texture) { return Add(new CSEEmitter("fire", position, size, texture)); }

	/** A fire that moves from the position plus top to the position plus bottom in that many steps. */
	public CSEEmitter GenerateFire(TVec2 position, TVec2 left, TVec2 right, int size, CSETexture texture, TVec2 top, TVec2 bottom, int steps) {
		CSEEmitter e = new CSEEmitter("fire", new TVec2(position.x + top.x, position.y + top.y), size, texture);
		for (int k = 1; k <= steps; k++) e.AddPoint(e.start.x + (bottom.x - top.x) * k / steps, e.start.y + (bottom.y - top.y) * k / steps);
		return Add(e);
	}

	/** A fireball flying from start to end in that many steps; it ends on arrival. */
	public CSEEmitter GenerateFireball(TVec2 direction, TVec2 start, TVec2 end, float size, CSETexture texture, int steps) {
		CSEEmitter e = new CSEEmitter("fireball", start, size, texture);
		e.direction = direction;
		e.endsOnArrival = true;
		steps = Math.max(1, steps);
		for (int k = 1; k <= steps; k++) e.AddPoint(start.x + (end.x - start.x) * k / steps, start.y + (end.y - start.y) * k / steps);
		return Add(e);
	}

	/** A rocket that rises from the position and bursts; it lives two to three seconds. */
	public CSEEmitter GenerateFireworks(TVec2 position, CSETexture rocket, CSETexture trail, CSETexture burst, CSETexture sparks) {
		CSEEmitter e = new CSEEmitter("fireworks", position, 1, rocket);
		e.AddPoint(position.x, position.y - 200 - SECore.RANDOM(250));
		e.lifetime = 2000 + SECore.RANDOM(1000);
		return Add(e);
	}

	/** As the other form; the sound plays when the rocket bursts. */
	public CSEEmitter GenerateFireworks(TVec2 position, CSETexture rocket, CSETexture trail, CSETexture burst, CSETexture sparks, String sound) {
		CSEEmitter e = GenerateFireworks(position, rocket, trail, burst, sparks);
		e.arrivalSound = sound;
		return e;
	}

	/** Follows the shape's segments, offset by the position: one pass unless SetSingleShot(false). An empty path ends at once. */
	public CSEEmitter GeneratePathFollower(TVec2 position, float size, CSETexture texture, CSEShape path) {
		int n = path.GetSegmentCount();
		TVec2 first = n > 0 ? path.GetSegment(0).start : new TVec2();
		CSEEmitter e = new CSEEmitter("path", new TVec2(position.x + first.x, position.y + first.y), size, texture);
		e.endsOnArrival = true;
		for (int i = 0; i < n; i++) {
			SECore.fSegment s = path.GetSegment(i);
			if (i > 0 && (s.start.x != path.GetSegment(i - 1).end.x || s.start.y != path.GetSegment(i - 1).end.y)) e.AddPoint(position.x + s.start.x, position.y + s.start.y);
			e.AddPoint(position.x + s.end.x, position.y + s.end.y);
		}
		if (n == 0) e.lifetime = 0;
		return Add(e);
	}

	public CSEEmitter GenerateSandStorm(TVec2 position, CSETexture texture) { return Add(new CSEEmitter("sandstorm", position, 1, texture)); }

	public CSEEmitter GenerateSnow(TVec2 position, TVec2 left, TVec2 right, int size, CSETexture texture) { return Add(new CSEEmitter("snow", position, size, texture)); }

	ArrayList<CSEEmitter> Live() {
		ArrayList<CSEEmitter> live = new ArrayList<CSEEmitter>();
		for (CSEEmitter e : emitters) if (e.IsAlive()) live.add(e);
		return live;
	}

	/** How many emitters are alive. */
	public int GetEmitterCount() { return Live().size(); }

	/** A live emitter by index, in the order they were made; null past the end. */
	public CSEEmitter GetEmitter(int index) { ArrayList<CSEEmitter> live = Live(); return index >= 0 && index < live.size() ? live.get(index) : null; }

	@Override
	protected void OnUpdate(long now) {
		float dt = lastUpdate < 0 ? SECore.FRAME_DELAY : now - lastUpdate;
		lastUpdate = now;
		for (CSEEmitter e : new ArrayList<CSEEmitter>(emitters)) {
			e.Update(dt);
			if (!e.IsAlive()) emitters.remove(e);
		}
		if (hadEmitters && emitters.isEmpty()) Destroy();
	}

	/** Moving emitters one by one, still ones counted by kind. */
	@Override
	public String Describe() {
		StringBuilder b = new StringBuilder();
		java.util.TreeMap<String, Integer> still = new java.util.TreeMap<String, Integer>();
		for (CSEEmitter e : emitters) {
			if (e.points.isEmpty()) still.merge(e.kind, 1, Integer::sum);
			else b.append(e.Describe()).append(' ');
		}
		for (java.util.Map.Entry<String, Integer> k : still.entrySet()) b.append(k.getValue()).append(' ').append(k.getKey()).append(' ');
		return b.toString().trim();
	}
}
