// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** The double-up card game. SKELETON. */
public class CSEDouble extends TWindow {
	public void Gamble(SECore.FloatPtr stake) {}
	public void SetWinTrackingVariables(SECore.LongPtr won, SECore.LongPtr lost) {}
	public void SetOnDisableEvent(SECore.CSEEvent event) {}
	public void SaveResultsToFile(DataOutputStream out) throws java.io.IOException {}
	public void LoadResultsFromFile(DataInputStream in) throws java.io.IOException {}
	public void SetSounds(String a, String b, String c, String d) {}
	public void SetFont(CSEFont font, int size) {}
	public void SetBackgroundImage(CSETexture image) {}
	public void SetNoHistoryImage(CSETexture image) {}
	public void SetDisplayImage(CSETexture image, int width, int height) {}
	public void SetRedImage(CSETexture image, int width, int height) {}
	public void SetBlackImage(CSETexture image, int width, int height) {}
	public void SetHeartsImage(CSETexture image, int width, int height) {}
	public void SetDiamondsImage(CSETexture image, int width, int height) {}
	public void SetClubsImage(CSETexture image, int width, int height) {}
	public void SetSpadesImage(CSETexture image, int width, int height) {}
	public void SetTurnHeartsImage(CSETexture image, int width, int height) {}
	public void SetTurnDiamondsImage(CSETexture image, int width, int height) {}
	public void SetTurnClubsImage(CSETexture image, int width, int height) {}
	public void SetTurnSpadesImage(CSETexture image, int width, int height) {}
	public void SetHistoryImage(CSETexture image, int width, int height) {}
	public void SetExitImage(CSETexture image, int width, int height) {}
}
