// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.*;

/** Walks windows, handing each with the caller to its event (see TWindow.ForEachChild). */
public class CSEWindowSpider {
	public TWindow Caller;
	public SECore.CSEWindowEvent OnProcess;
}
