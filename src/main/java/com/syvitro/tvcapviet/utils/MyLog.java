/*
 * Gates error logging behind isDebug, false here, so E prints nothing; also holds ad unit IDs.
 */
package com.syvitro.tvcapviet.utils;

import android.util.Log;

public class MyLog {
	static boolean isDebug =false;
	public static void E(String log)
	{
		if(isDebug)
		Log.e("TIVIVIET>>>", log);
	}
	public static String banid;
	public static String popid;
}
