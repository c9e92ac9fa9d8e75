/*
 * Robolectric tests of start-up against the local StubServer. GCMMainActivity must fill MyC and
 * MyLog from the server, request a GCM registration and open SplashActivity, which must store the
 * catalogue and open MainActivity. Further tests cover the offline error screen and its reload
 * button, posting a stored registration id, and GCMIntentService handling a registration and a
 * message.
 */
package com.syvitro.tvcapviet;

import static com.syvitro.tvcapviet.TestSupport.app;
import static com.syvitro.tvcapviet.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.google.android.gcm.GCMRegistrar;
import com.syvitro.tvcapviet.utils.MyC;
import com.syvitro.tvcapviet.utils.MyLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Locale;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		// StubServer.start returns at once when a server already exists, so one server and its
		// registrations list serve every test.
		TestSupport.startServer();
		// Each test starts in the US locale; the second test switches to Vietnamese and expects
		// the stored catalogue to follow.
		Locale.setDefault(Locale.US);
	}

	/**
	 * Gives an empty string when nothing was stored, so the contains checks fail rather than
	 * throw.
	 */
	private String storedCatalogue() {
		return app().getSharedPreferences("MyData", 0).getString("PREFS_DATA_TIVI", "");
	}

	@Test
	public void startFillsConfigRegistersAndSplashOpensMain() throws Exception {
		GCMMainActivity start = Robolectric.setupActivity(GCMMainActivity.class);
		// peek leaves the started intent queued, so the assertion below can still take it with
		// getNextStartedActivity.
		idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
		assertEquals(SplashActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		// "CatalogKey-16chr" has 16 characters, the key length AES-128 needs, and StubServer
		// encrypts the catalogue with this "avi" value as its key.
		assertEquals("CatalogKey-16chr", MyC.avi);
		assertEquals("http://apps.example/201507cap/gcmapp/qc/linkTuQC.php", MyC.LinkAds);
		assertEquals("sender-300", MyC.SENDER_ID);
		assertEquals("interstitial-unit-1", MyLog.popid);
		assertEquals(2, MyC.versionCode);
		// Robolectric records started services instead of running them, so the REGISTER intent can
		// be read here.
		Intent register = shadowOf(start.getApplication()).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("sender-300", register.getStringExtra("sender"));

		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(storedCatalogue().contains("\"Sports\""));
	}

	@Test
	public void withoutNetworkSplashShowsErrorAndReloadLoadsAgain() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
		// With no active network, start still moves on to SplashActivity, and the assertion below
		// checks this without any wait.
		shadowOf(cm).setActiveNetworkInfo(null);

		GCMMainActivity start = Robolectric.setupActivity(GCMMainActivity.class);
		assertEquals(SplashActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.loading_layout_error).getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.loading_layout).getVisibility());

		shadowOf(cm).setActiveNetworkInfo(connected);
		// Sets the key that the first test shows GCMMainActivity filling from the server, which it
		// could not reach here.
		MyC.avi = "CatalogKey-16chr";
		Locale.setDefault(new Locale("vi"));
		splash.findViewById(R.id.loading_tailai).performClick();
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertTrue(storedCatalogue().contains("\"Thể thao\""));
	}

	@Test
	public void storedRegistrationIdIsPostedAndMarked() throws Exception {
		shadowOf(AccountManager.get(app())).addAccount(new Account("viewer@example.com", "com.google"));
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		GCMRegistrar.setRegistrationId(app(), "reg-stored-1");
		// The list only grows across tests, so this run's registration is the entry at this index.
		int before = StubServer.registrations.size();

		Robolectric.setupActivity(GCMMainActivity.class);
		// Waits for GCMRegistrar's onServer flag, which marks the post as done.
		idleUntil(() -> GCMRegistrar.isRegisteredOnServer(app()));
		Map<String, String> posted = StubServer.registrations.get(before);
		assertEquals("reg-stored-1", posted.get("regId"));
		assertEquals("viewer@example.com", posted.get("email"));
		assertEquals("device-1", posted.get("name"));
	}

	@Test
	public void intentServiceRegistersIdAndDisplaysMessages() throws Exception {
		GCMMainActivity start = Robolectric.setupActivity(GCMMainActivity.class);
		idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
		Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.putExtra("registration_id", "reg-new-2");
		// handleIntent calls onHandleIntent on this thread, so the id is stored and onRegistered
		// has run before the next line.
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		assertEquals("reg-new-2", GCMRegistrar.getRegistrationId(app()));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app()));
		assertEquals("reg-new-2", StubServer.registrations.get(StubServer.registrations.size() - 1).get("regId"));

		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Kênh mới");
		Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();
		idleUntil(() -> ShadowPowerManager.getLatestWakeLock() != null);
		// get(0) takes the first broadcast of the whole test, so the message must be the first one
		// sent.
		Intent shown = shadowOf(start.getApplication()).getBroadcastIntents().get(0);
		assertEquals("Kênh mới", shown.getStringExtra("message"));
		assertNotNull(ShadowPowerManager.getLatestWakeLock());
	}
}
