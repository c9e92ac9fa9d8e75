/*
 * Startup screen that checks the configured API address, fetches an encrypted configuration from
 * the server and decrypts it into the shared static fields of MyC and MyLog. It then registers for
 * GCM push messages and always hands off to SplashActivity. onCreate either jumps straight to
 * SplashActivity when offline or runs DownloadJsonData, whose onPostExecute calls gcm(). gcm()
 * registers the broadcast receiver and, when needed, starts a background server registration held
 * in mRegisterTask so that onDestroy can cancel it.
 */
package com.syvitro.tvcapviet;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.syvitro.tvcapviet.utils.MyC;
import com.syvitro.tvcapviet.utils.MyLog;
import com.syvitro.tvcapviet.utils.Security;
import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class GCMMainActivity extends Activity {

	// Alert dialog manager
	GCMAlertDialogManager alert = new GCMAlertDialogManager();

	// Internet detector
	GCMConnectionDetector cd;

	// Asyntask
	AsyncTask<Void, Void, Void> mRegisterTask;

	// UI elements
	TextView lblMessage;

	/**
	 * Static so that the server registration task can read them after gcm() fills them; name holds
	 * the device ANDROID_ID, not a person's name.
	 */
	public static String email;
	public static String name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gcmactivity_main);
		cd = new GCMConnectionDetector(getApplicationContext());

		// Built one character at a time and then checked against MyC.API_INFO below.
		char ch[] = new char[] { 'h', 't', 't', 'p', ':', '/', '/', 'a', 'p',
				'i', '.', 'h', 'o', 's', 't', '.', 'e', 'x', 'a', 'm', 'p',
				'l', 'e' };

		String strdomain = String.valueOf(ch);
		// If the configured address does not contain this value, the activity is finished and
		// API_INFO is overwritten with it; finish() only takes effect after onCreate returns, so
		// the rest of onCreate still runs with the replaced address.
		if (MyC.API_INFO.indexOf(strdomain) == -1) {
			finish();
			MyC.API_INFO = strdomain;
		}

		// When offline, the config download and GCM setup are skipped entirely and the user goes
		// straight to SplashActivity.
		if (!cd.isConnectingToInternet()) {
			nhay();
		} else {
			new DownloadJsonData().execute();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels a pending server registration so the task does not outlive the activity.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws if gcm() never registered the receiver, as on the offline path
		// or after an early failure; the catch logs it so onDestroy still reaches
		// super.onDestroy().
		try {
			// unregister receiver
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);

		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	/**
	 * Opens SplashActivity and finishes this activity; used on the offline path and at the end of
	 * gcm().
	 */
	private void nhay() {
		Intent intent = new Intent(GCMMainActivity.this, SplashActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Downloads and decrypts the configuration off the UI thread; onPostExecute ignores the
	 * Boolean result, so gcm() runs whether or not the download succeeded.
	 */
	private class DownloadJsonData extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		// Tai noi dung tu url
		public String getResponseFromUrl(String strURL) {
			// Stays null on any network or protocol failure; the caller's catch-all then turns
			// whatever the decrypt or JSON step throws into a false result.
			String xmlto = null;

			DefaultHttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(strURL);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				xmlto = EntityUtils.toString(entity);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
			return xmlto;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// The request carries the app's package name as a query parameter, and the
				// response body is expected to be encrypted text.
				String stringEnc = getResponseFromUrl(MyC.API_INFO + "?package=" + getPackageName());

				String mask = "YOUR_DECRYPT_KEY";
				String stringJSON = Security.decrypt(stringEnc, mask);
				JSONObject jsonObj = new JSONObject(stringJSON);
				// A missing key makes getString or getInt throw, which stops the remaining
				// assignments and returns false, while fields assigned before it keep their new
				// values.
				if (jsonObj != null) {
					MyC.LinkDownload = jsonObj.getString("LinkDownload");
					MyC.versionCode = jsonObj.getInt("versionCode");
					MyC.versionName = jsonObj.getString("versionName");
					MyC.packagename = jsonObj.getString("package");
					MyC.moreapp = jsonObj.getString("store");

					String ads = jsonObj.getString("ads");
					// Ad unit ids are only replaced when "ads" is exactly "1"; otherwise MyLog
					// keeps its previous values.
					if (ads.equals("1")) {
						MyLog.banid = jsonObj.getString("banid");
						MyLog.popid = jsonObj.getString("popid");
					}

					MyC.DEV_ID = jsonObj.getString("devid");
					MyC.APP_ID = jsonObj.getString("appid");
					MyC.SENDER_ID = jsonObj.getString("sendid");
					MyC.SERVER_URL = jsonObj.getString("reg");
					MyC.LinkAds = jsonObj.getString("adslink");
					MyC.avi = jsonObj.getString("avi");
					MyC.prikey = jsonObj.getString("prikey");
				}

			} catch (Exception ex) {
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			gcm();
		}

		/**
		 * Runs on the UI thread after the download; any exception, for example from the
		 * GCMRegistrar checks, is swallowed, and nhay() is still reached so the user always moves
		 * on.
		 */
		private void gcm() {
			try {
				cd = new GCMConnectionDetector(getApplicationContext());

				// Connectivity is checked again because it may have changed during the download;
				// the return keeps nhay() from starting SplashActivity a second time.
				if (!cd.isConnectingToInternet()) {
					// Internet Connection is not present
					Intent intent = new Intent(GCMMainActivity.this,
							SplashActivity.class);
					startActivity(intent);
					finish();
					return;
				}

				String sDeviceID = Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID);
				name = sDeviceID;
				email = GCMGetInfoUser.getEmail(GCMMainActivity.this);

				// Make sure the device has the proper dependencies.
				GCMRegistrar.checkDevice(GCMMainActivity.this);

				// Make sure the manifest was properly set.
				GCMRegistrar.checkManifest(GCMMainActivity.this);

				lblMessage = (TextView) findViewById(R.id.lblMessage);

				// Register custom Broadcast receiver to show messages on
				// activity
				registerReceiver(mHandleMessageReceiver, new IntentFilter(
						GCMCommonUtilities.DISPLAY_MESSAGE_ACTION));

				// Get GCM registration id
				final String regId = GCMRegistrar
						.getRegistrationId(GCMMainActivity.this);

				// Check if regid already presents
				if (regId.equals("")) {
					// Registration is not present, register now with GCM
					GCMRegistrar.register(GCMMainActivity.this,
							GCMCommonUtilities.SENDER_ID);
				} else {
					// Device is already registered on GCM
					if (GCMRegistrar
							.isRegisteredOnServer(GCMMainActivity.this)) {
						// Skips registration.
					} else {
						// Try to register again, but not in the UI thread.
						// It's also necessary to cancel the thread onDestroy(),
						// hence the use of AsyncTask instead of a raw thread.
						final Context context = GCMMainActivity.this;
						// Server registration does network work, so it runs in a background task
						// stored in mRegisterTask; onPostExecute clears the field so onDestroy
						// only cancels a task that is still running.
						mRegisterTask = new AsyncTask<Void, Void, Void>() {

							@Override
							protected Void doInBackground(Void... params) {
								// Register on our server
								GCMServerUtilities.register(context, name,
										email, regId);
								return null;
							}

							@Override
							protected void onPostExecute(Void result) {
								mRegisterTask = null;
							}

						};
						mRegisterTask.execute(null, null, null);
					}
				}
			} catch (Exception e) {
			}
			// Reached after success or after any caught exception, so this activity never stays on
			// screen.
			nhay();
		}
	};

	/**
	 * Receiving push messages
	 * */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts on this action are expected to carry extras; the wake lock is acquired
			// and then released straight away.
			String newMessage = intent.getExtras().getString(
					GCMCommonUtilities.EXTRA_MESSAGE);
			// Waking up mobile if it is sleeping
			GCMWakeLocker.acquire(getApplicationContext());

			// Releasing wake lock
			GCMWakeLocker.release();
		}
	};

}
