// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** The roulette gamble on red or black. SKELETON. */
public class CSERealRoulette extends TWindow {
	public void Gamble(SECore.FloatPtr stake) {}
	public int GetLastNumber() { return 0; }
	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost) {}
	public void SetOnDisableEvent(SECore.CSEEvent event) {}
	public void SetOnSpinEnd(SECore.CSEEvent event) {}
	public void SaveResultsToFile(DataOutputStream out) throws java.io.IOException {}
	public boolean LoadResultsFromFile(DataInputStream in) throws java.io.IOException { return false; }
	public void SetFont(CSEFont font) {}
	public void SetBigFont(CSEFont font) {}
}
