/** Stand-in for Google's GCM client helper (not served by any registry): keeps the id in preferences; nothing answers a registration but a test. */
package com.google.android.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class GCMRegistrar {
	private GCMRegistrar() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gcm", 0);
	}

	/**
	 * Empty here; the GCM library throws on a device without GCM support.
	 */
	public static void checkDevice(Context context) {
	}

	/**
	 * Empty here; the GCM library throws on a manifest missing GCM's entries.
	 */
	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	public static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString("regId", regId).commit();
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean("onServer", false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean("onServer", flag).commit();
	}

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gsf");
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		intent.putExtra("sender", String.join(",", senderIds));
		try {
			context.startService(intent);
		} catch (RuntimeException e) {
			// No push service on this device.
		}
	}

	public static void onDestroy(Context context) {
		// Nothing is held, so nothing to release.
	}
}
