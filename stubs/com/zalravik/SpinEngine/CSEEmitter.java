// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.util.ArrayList;

/**
 * A particle emitter with a lifetime (ms) and, when it moves, a trajectory: a list of points it
 * reaches one after another at its path speed (design pixels a millisecond), reporting each step
 * and its arrival at the last. A star, a fire, snow or a sand storm burns until its lifetime is
 * set or it is killed; a fireball and a single-shot path follower end on arrival. Killing it,
 * slowly or by a last single shot, stops its moves and lets its particles die out.
 */
public class CSEEmitter {
	public enum TrajectoryType { Trajectory_Straight }

	final String kind;
	final TVec2 position, start;
	final float size;
	final CSETexture texture;
	final ArrayList<TVec2> points = new ArrayList<TVec2>();
	int next, step;
	boolean loop, endsOnArrival, dying;
	float age, lifetime = Float.MAX_VALUE, pathSpeed = 0.5f;
	String arrivalSound;
	SECore.CSEEmitterEvent onTrajectoryStep, onTrajectoryCompletion;
	// Particle settings: kept for the look of the effect, which is not drawn.
	TrajectoryType trajectoryType;
	TVec2 direction = new TVec2();
	int maxParticles = 100, burstCount = 1;
	float particleLifetime = 1000, power = 1;
	float[] particleColor = {1, 1, 1, 1};

	CSEEmitter(String kind, TVec2 position, float size, CSETexture texture) {
		this.kind = kind;
		this.position = new TVec2(position.x, position.y);
		this.start = new TVec2(position.x, position.y);
		this.size = size;
		this.texture = texture;
	}

	void AddPoint(float x, float y) { points.add(new TVec2(x, y)); }

	public boolean IsAlive() { return age < lifetime; }

	public void SetTrajectoryType(TrajectoryType type) { trajectoryType = type; }

	/** The index of the trajectory point reached last, from 0. */
	public int GetCurrentTrajectoryStep() { return step; }

	public float GetLifetime() { return lifetime; }

	public void SetLifetime(float ms) { lifetime = ms; }

	public float GetPathSpeed() { return pathSpeed; }

	public void SetPathSpeed(float speed) { pathSpeed = speed; }

	/** Where the emitter stands, in its fireworks window's coordinates. */
	public TVec2 GetPosition() { return new TVec2(position.x, position.y); }

	/** Stops emitting; the emitter ends once its particles have died out. */
	public void KillSlowly() {
		dying = true;
		lifetime = Math.min(lifetime, age + particleLifetime);
	}

	/** Fires one last shot and ends as KillSlowly does. */
	public void SetSingleShot() { KillSlowly(); }

	/** A single-shot path follower makes one pass; otherwise it goes round its path again. */
	public void SetSingleShot(boolean on) { loop = !on; }

	public void SetBurstCount(int count) { burstCount = count; }

	public void SetDirection(TVec2 direction) { this.direction = direction; }

	public void SetMaxParticles(int count) { maxParticles = count; }

	public void SetOnTrajectoryCompletion(SECore.CSEEmitterEvent event) { onTrajectoryCompletion = event; }

	public void SetOnTrajectoryStep(SECore.CSEEmitterEvent event) { onTrajectoryStep = event; }

	public void SetParticleColor(float a, float r, float g, float b) { particleColor = new float[] {a, r, g, b}; }

	public void SetParticleLifetime(float ms) { particleLifetime = ms; }

	public void SetPower(float power) { this.power = power; }

	/** Ages the emitter by dt ms and moves it on; at most one step is reported an update. */
	void Update(float dt) {
		age += dt;
		if (!IsAlive() || dying || next >= points.size()) return;
		TVec2 p = points.get(next);
		float dx = p.x - position.x, dy = p.y - position.y, d = (float)Math.hypot(dx, dy), travel = pathSpeed * dt;
		if (d > travel) {
			position.x += dx * travel / d;
			position.y += dy * travel / d;
			return;
		}
		position.x = p.x;
		position.y = p.y;
		step = next++;
		if (onTrajectoryStep != null) onTrajectoryStep.Process(this);
		if (next < points.size()) return;
		if (loop) {
			next = 0;
			position.x = start.x;
			position.y = start.y;
			return;
		}
		if (arrivalSound != null) SESound.PlaySoundFX(arrivalSound);
		if (onTrajectoryCompletion != null) onTrajectoryCompletion.Process(this);
		if (endsOnArrival) lifetime = Math.min(lifetime, age);
	}

	/** The kind and where it stands, for the start command's listing. */
	String Describe() { return kind + "@" + (int)position.x + "," + (int)position.y + (points.isEmpty() ? "" : " step " + step); }
}
