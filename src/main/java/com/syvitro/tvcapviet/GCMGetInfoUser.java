/*
 * Single static lookup over AccountManager's com.google accounts; when several exist, the first
 * one in AccountManager's order wins.
 */
package com.syvitro.tvcapviet;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class GCMGetInfoUser {

	/**
	 * The e-mail of the phone's first Google account, or null when there is none.
	 */
	public static String getEmail(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		if (accounts.length > 0) {
			return accounts[0].name;
		}
		return null;
	}
}
