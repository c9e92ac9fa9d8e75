/*
 * Static holder for the LinearLayout that currently hosts an ad: setAdview fixes the main menu's
 * container, and addtoParent empties the current container before pointing at a new one. The
 * singleton instance carries no state of its own; all state sits in the two static fields.
 */
package com.syvitro.tvcapviet.views;

import android.widget.LinearLayout;

public class AdIDManager {
	public static LinearLayout parentview;
	public static LinearLayout mainmenuad;

	private static AdIDManager _instance = null;

	public static synchronized AdIDManager getInstance() {
		if (_instance == null) {
			_instance = new AdIDManager();
		}
		return _instance;
	}

	private AdIDManager() {
	}

	/**
	 * Empties the current ad container and makes viewlayout the new one. When no container is set,
	 * mainmenuad is used first. A null viewlayout changes nothing.
	 */
	public static void addtoParent(LinearLayout viewlayout) {
		if (parentview == null) {
			parentview = mainmenuad;
		}
		if (parentview != null && viewlayout != null) {
			parentview.removeAllViews();
			parentview = viewlayout;
		}
	}

	/**
	 * Sets both the current container and the fallback used by addtoParent.
	 */
	public static void setAdview(LinearLayout v) {
		parentview = v;
		mainmenuad = v;
	}
}
