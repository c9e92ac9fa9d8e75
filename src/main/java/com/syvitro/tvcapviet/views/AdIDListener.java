/*
 * An AdListener with every callback left at the library default; the constructor ignores its
 * context.
 */
package com.syvitro.tvcapviet.views;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for the menu's interstitial; MenuFragment overrides its callbacks.
 */
public class AdIDListener extends AdListener {

	public AdIDListener(Context context) {
	}
}
