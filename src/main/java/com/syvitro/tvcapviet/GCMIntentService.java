/*
 * GCM calls this service itself: onRegistered passes the new id, with GCMMainActivity's static
 * name and email, to GCMServerUtilities.register, and onMessage hands the message extra to
 * GCMCommonUtilities.displayMessage.
 */
package com.syvitro.tvcapviet;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives GCM's answers: a registration id goes to the app's server, a push message to the open
 * GCMMainActivity.
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super(GCMCommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		// name and email are static fields, so they must be filled in before GCM answers.
		GCMServerUtilities.register(context, GCMMainActivity.name, GCMMainActivity.email, registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		GCMCommonUtilities.displayMessage(context, intent.getStringExtra(GCMCommonUtilities.EXTRA_MESSAGE));
	}
}
