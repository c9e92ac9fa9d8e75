/*
 * Holds at most one screen wake lock in a static field: acquire replaces any held lock with a
 * fresh one that wakes the screen, and release drops it.
 */
package com.syvitro.tvcapviet;

import android.content.Context;
import android.os.PowerManager;

public class GCMWakeLocker {

	private static PowerManager.WakeLock wakeLock;

	/**
	 * Turns the screen on until release is called.
	 */
	@SuppressWarnings("deprecation")
	public static void acquire(Context context) {
		// Releasing the previous lock first keeps a second acquire from leaving the earlier lock
		// held with no reference left to release it.
		if (wakeLock != null) wakeLock.release();

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on at once, and ON_AFTER_RELEASE lets it stay on
		// briefly after release.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "Tivi:WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null) wakeLock.release();
		wakeLock = null;
	}
}
