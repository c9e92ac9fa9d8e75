/*
 * Answers whether the device has a connected network by asking ConnectivityManager for the active
 * network; MyUtil.isInternet wraps this check.
 */
package com.syvitro.tvcapviet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GCMConnectionDetector {

	private Context _context;

	public GCMConnectionDetector(Context context) {
		this._context = context;
	}

	/**
	 * True when the active network is connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// No active network gives null here, which counts as offline just like a missing
			// connectivity service.
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			return info != null && info.isConnected();
		}
		return false;
	}
}
