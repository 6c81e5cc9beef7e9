// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * A motion path made of segments. A path file in the assets holds one segment a line, as four
 * numbers: start x, start y, end x, end y. A missing file leaves the shape empty.
 */
public class CSEShape {
	final ArrayList<SECore.fSegment> segments = new ArrayList<SECore.fSegment>();

	public void AddSegment(SECore.fSegment segment) { segments.add(segment); }

	public int GetSegmentCount() { return segments.size(); }

	public SECore.fSegment GetSegment(int index) { return segments.get(index); }

	public boolean LoadFromFile(String fileName) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(AppDelegate.GetInstance().getAssets().open(fileName)))) {
			for (String line; (line = in.readLine()) != null; ) {
				String[] v = line.trim().split("[\\s,]+");
				if (v.length < 4) continue;
				AddSegment(new SECore.fSegment(new TVec2(Float.parseFloat(v[0]), Float.parseFloat(v[1])), new TVec2(Float.parseFloat(v[2]), Float.parseFloat(v[3]))));
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
