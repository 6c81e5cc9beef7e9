/*
 * Starts the game through SECore with a title, a 480 by 320 size and two events: one creates the
 * SlotsGame and loads its options and then its data, the other releases and clears it.
 */
package com.zalravik.TotemTreasure2;

import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TPlatform;

//----------------------------------------------------------------
public class TotemTreasure2 extends AppDelegate {  	
//----------------------------------------------------------------
	SlotsGame game=null;
	class load extends SECore.CSEEvent {
		public void Process() {LoadingProc();}
	}
	class unload extends SECore.CSEEvent {
		public void Process() {UnloadingProc();}
	}
	void LoadingProc() {
		game = new SlotsGame();
		game.LoadOptionsData();
		game.LoadingProc();	
	}
	/**
	 * Needs LoadingProc to have run first, since game stays null until then.
	 */
	void UnloadingProc() {
		game.UnloadingProc();
		game=null;
		}
	public void Main(TPlatform platform) {
		SECore.Initialize(platform,"Totem Treasure 2",480,320,true,new load(),new unload());
	}
}
