// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** A dialog that leaves as tiles. SKELETON. */
public class CSETileDialog extends CSEDialog {
	public enum TileDirection {
		Tile_0, Tile_1, Tile_2, Tile_3, Tile_4, Tile_5, Tile_6, Tile_7;
		public static TileDirection forValue(int value) { return values()[value]; }
	}

	public void SetNumberOfTiles(int across, int down) {}
	public void SetTileDirection(TileDirection direction) {}
}
