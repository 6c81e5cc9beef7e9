// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** A particle emitter with a lifetime and, when it moves, a trajectory. SKELETON. */
public class CSEEmitter {
	public enum TrajectoryType { Trajectory_Straight }

	public void SetTrajectoryType(TrajectoryType type) {}
	public int GetCurrentTrajectoryStep() { return 0; }
	public float GetLifetime() { return 0; }
	public void SetLifetime(float ms) {}
	public float GetPathSpeed() { return 0; }
	public void SetPathSpeed(float speed) {}
	public TVec2 GetPosition() { return new TVec2(); }
	public void KillSlowly() {}
	public void SetSingleShot() {}
	public void SetSingleShot(boolean on) {}
	public void SetBurstCount(int count) {}
	public void SetDirection(TVec2 direction) {}
	public void SetMaxParticles(int count) {}
	public void SetOnTrajectoryCompletion(SECore.CSEEmitterEvent event) {}
	public void SetOnTrajectoryStep(SECore.CSEEmitterEvent event) {}
	public void SetParticleColor(float a, float r, float g, float b) {}
	public void SetParticleLifetime(float ms) {}
	public void SetPower(float power) {}
}
