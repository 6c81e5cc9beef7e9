// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** A dialog that comes in as slices, each landing and bouncing back. SKELETON. */
public class CSESlicedDialog extends CSEDialog {
	public enum SliceDirection {
		Slice_LeftToRightFromTop, Slice_RightToLeftFromTop, Slice_TopToBottomFromLeft;
		public static SliceDirection forValue(int value) { return values()[value % values().length]; }
	}

	public void SetSliceDirection(SliceDirection direction) {}
	public void PopIn(float speed, boolean a, boolean b) {}
	public void SetNumberOfSlices(int count) {}
	public void SetOnFirstDraw(SECore.CSEEvent event) {}
	public void SetOnSliceBouncedBack(SECore.CSEReelEvent event) {}
	public void SetOnSliceLand(SECore.CSEReelEvent event) {}
	public void SetBounceOffset(int offset) {}
}
