// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/**
 * A label showing a number that counts toward its target. SetCurrentValue jumps (current and
 * target both); SetTargetValue counts up at the speed given, in steps per frame.
 */
public class CSECounter extends CSELabel {
	float current, target, speed = 10;

	/** The flag asks for the auto-formatted number. */
	public CSECounter(boolean autoFormat) { this.autoFormat = autoFormat; SetCaption(0f); }

	public void SetCurrentValue(double value) { current = target = (float)value; SetCaption(current); }

	public void SetTargetValue(float value) { target = value; }

	/** Counts to the value in about that many frames. */
	public void SetTargetValue(float value, float frames) { target = value; speed = Math.max(1, frames); }

	public float GetCurrentValue() { return current; }

	public float GetTargetValue() { return target; }

	@Override
	protected void OnUpdate(long now) {
		if (current == target) return;
		float step = Math.max(0.01f, Math.abs(target - current) / speed);
		current = current < target ? Math.min(target, current + step) : Math.max(target, current - step);
		if (Math.abs(target - current) < 0.005f) current = target;
		SetCaption(current);
	}

	@Override
	public String Describe() { return "\"" + caption + "\" target " + target; }
}
