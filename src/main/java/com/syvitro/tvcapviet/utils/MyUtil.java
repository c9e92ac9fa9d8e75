/*
 * Thin wrapper that builds a GCMConnectionDetector for the given context and returns its answer.
 */
package com.syvitro.tvcapviet.utils;

import android.content.Context;

import com.syvitro.tvcapviet.GCMConnectionDetector;

public class MyUtil {
	public MyUtil(Context context) {
	}

	/**
	 * True when the active network is connected.
	 */
	public boolean isInternet(Context context) {
		return new GCMConnectionDetector(context).isConnectingToInternet();
	}
}
