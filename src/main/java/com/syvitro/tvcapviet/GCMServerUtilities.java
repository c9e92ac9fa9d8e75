/*
 * Sends the device's name, e-mail and GCM registration id to the app's server as one form-encoded
 * POST, and records with GCMRegistrar whether the server accepted it.
 */
package com.syvitro.tvcapviet;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class GCMServerUtilities {

	/**
	 * Posts the device to the app's server; when the server accepts it, the device is marked as
	 * registered on the server.
	 */
	static void register(final Context context, String name, String email, final String regId) {
		// Uri.Builder percent-encodes each value, so getEncodedQuery yields a ready form body; a
		// name of "A B" becomes name=A%20B.
		String body = new Uri.Builder()
				.appendQueryParameter("name", name)
				.appendQueryParameter("email", email)
				.appendQueryParameter("regId", regId)
				.build().getEncodedQuery();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(GCMCommonUtilities.SERVER_URL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// getResponseCode completes the request and blocks until the server answers.
			int status = conn.getResponseCode();
			conn.disconnect();
			// Only status 200 sets the flag; any other status leaves it as it was.
			if (status == 200) {
				GCMRegistrar.setRegisteredOnServer(context, true);
			}
		} catch (Exception e) {
			// Any failure, from a bad address to a dropped connection, is only logged, and the
			// registered flag stays unchanged.
			Log.e(GCMCommonUtilities.TAG, "register failed: " + e.getMessage());
		}
	}
}
