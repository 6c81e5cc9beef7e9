// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** A window of particle emitters; it removes itself once none is alive. SKELETON. */
public class CSEFireworks extends TWindow {
	public CSEEmitter GenerateStar(int x, int y, float size, CSETexture texture) { return new CSEEmitter(); }
	public CSEEmitter GenerateFire(TVec2 position, TVec2 a, TVec2 b, float lifetime, CSETexture texture) { return new CSEEmitter(); }
	public CSEEmitter GenerateFire(TVec2 position, TVec2 a, TVec2 b, int lifetime, CSETexture texture, TVec2 top, TVec2 bottom, int steps) { return new CSEEmitter(); }
	public CSEEmitter GenerateFireball(TVec2 start, TVec2 end, TVec2 offset, float lifetime, CSETexture texture, int steps) { return new CSEEmitter(); }
	public CSEEmitter GenerateFireworks(TVec2 position, CSETexture a, CSETexture b, CSETexture c, CSETexture d) { return new CSEEmitter(); }
	public CSEEmitter GenerateFireworks(TVec2 position, CSETexture a, CSETexture b, CSETexture c, CSETexture d, String sound) { return new CSEEmitter(); }
	public CSEEmitter GeneratePathFollower(TVec2 position, float lifetime, CSETexture texture, CSEShape path) { return new CSEEmitter(); }
	public CSEEmitter GenerateSandStorm(TVec2 position, CSETexture texture) { return new CSEEmitter(); }
	public CSEEmitter GenerateSnow(TVec2 position, TVec2 a, TVec2 b, int lifetime, CSETexture texture) { return new CSEEmitter(); }
	public int GetEmitterCount() { return 0; }
	public CSEEmitter GetEmitter(int index) { return null; }
}
