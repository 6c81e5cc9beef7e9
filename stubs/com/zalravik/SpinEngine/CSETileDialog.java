// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/**
 * A dialog that leaves as tiles: on PopOut what it holds is cut into tiles that go one after
 * another in the tile direction; when the last has gone the transition-end event runs first and
 * then the dialog removes itself, so windows the event adopts elsewhere stay.
 */
public class CSETileDialog extends CSEDialog {
	/** The way the tiles go: from the left, right, top or bottom edge, or from a corner (top left, top right, bottom left, bottom right). */
	public enum TileDirection {
		Tile_0, Tile_1, Tile_2, Tile_3, Tile_4, Tile_5, Tile_6, Tile_7;
		public static TileDirection forValue(int value) { return values()[value]; }
	}

	static final int TILE_MS = 800;
	int tilesAcross = 1, tilesDown = 1;
	TileDirection tileDirection = TileDirection.Tile_0;
	/** When the tiles started to go (-1 before PopOut, 0 until the next frame), and how far they are, 0 to 1. */
	long tileStart = -1;
	float tileProgress;

	public void SetNumberOfTiles(int across, int down) { tilesAcross = Math.max(1, across); tilesDown = Math.max(1, down); }

	public void SetTileDirection(TileDirection direction) { tileDirection = direction; }

	@Override
	public void PopOut() { tileStart = 0; tileProgress = 0; }

	/** When a tile goes, 0 (first) to 1 (last) of the way. */
	float TileOrder(int column, int row) {
		float across = tilesAcross > 1 ? column / (float)(tilesAcross - 1) : 0, down = tilesDown > 1 ? row / (float)(tilesDown - 1) : 0;
		switch (tileDirection.ordinal()) {
			case 0: return across;
			case 1: return 1 - across;
			case 2: return down;
			case 3: return 1 - down;
			case 4: return (across + down) / 2;
			case 5: return (1 - across + down) / 2;
			case 6: return (across + 1 - down) / 2;
			default: return (2 - across - down) / 2;
		}
	}

	/** Whether that tile has gone. */
	boolean TileGone(int column, int row) { return tileStart >= 0 && TileOrder(column, row) < tileProgress; }

	@Override
	protected void OnUpdate(long now) {
		if (tileStart < 0) { super.OnUpdate(now); return; }
		if (tileStart == 0) tileStart = now;
		tileProgress = Math.min(1.01f, (now - tileStart) / (float)TILE_MS);
		if (tileProgress <= 1) return;
		if (onTransitionEnd != null) onTransitionEnd.Process();
		Destroy();
	}

	@Override
	public String Describe() { return "tiles " + tilesAcross + "x" + tilesDown + " " + tileDirection + (tileStart >= 0 ? " gone " + Math.round(Math.min(1, tileProgress) * 100) + "%" : ""); }
}
