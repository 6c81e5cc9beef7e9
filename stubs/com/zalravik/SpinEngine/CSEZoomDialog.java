// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** A dialog that zooms from one rectangle to another. SKELETON. */
public class CSEZoomDialog extends CSEDialog {
	public void SetOnZoomEnd(SECore.CSEEvent event) {}
	public void SetZoomCover(CSETexture texture, int width, int height) {}
	public void SetZoomMask(CSETexture texture, int width, int height) {}
	public void ZoomIn(TRect from, TRect to, float speed) {}
	public void ZoomOut(TRect from, TRect to, float speed) {}
}
