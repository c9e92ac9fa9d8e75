/** Stand-in for Google's GCM intent service (not served by any registry): hands registrations and messages to the subclass. */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String id = intent.getStringExtra("registration_id");
			// A reply without an id is dropped here; the GCM library calls onError or
			// onUnregistered instead.
			if (id != null) {
				GCMRegistrar.setRegistrationId(this, id);
				onRegistered(this, id);
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			onMessage(this, intent);
		}
	}
}
