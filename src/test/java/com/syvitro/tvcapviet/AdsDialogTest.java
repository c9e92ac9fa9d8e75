/*
 * Checks the free-apps dialog that MainActivity shows at start: it lists only catalogue apps not
 * installed on the device, a row opens that app's store page, and no dialog appears when every app
 * is installed or the list cannot be fetched. Installed packages are set through Robolectric's
 * package manager shadow.
 */
package com.syvitro.tvcapviet;

import static com.syvitro.tvcapviet.TestSupport.app;
import static com.syvitro.tvcapviet.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitro.tvcapviet.adslibs.Utils;
import com.syvitro.tvcapviet.utils.MyC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsDialogTest {

	@Before
	public void setUp() throws Exception {
		// Starts TestSupport's server and stores the catalogue, so MainActivity has its data
		// before it opens.
		TestSupport.startServer();
		TestSupport.storeCatalogue();
		// Resets the list address that the second test repoints, so each test starts from the ads
		// list in MyC.
		Utils.linkTuQC = MyC.LinkAds;
	}

	private void install(String... packages) {
		for (String name : packages) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			shadowOf(app().getPackageManager()).installPackage(info);
		}
	}

	@Test
	public void dialogListsAppsNotInstalledAndOpensTheirLinks() throws Exception {
		install("com.example.weather");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The list is fetched in the background, so the dialog appears only after some idling.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView apps = (ListView) dialog.findViewById(R.id.listview);
		// With the weather app installed, two of the three apps remain, and row 1 is the radio
		// app.
		assertEquals(2, apps.getAdapter().getCount());
		android.view.View row = apps.getAdapter().getView(1, null, apps);
		assertEquals("Radio FM", ((TextView) row.findViewById(R.id.tvtitle)).getText().toString());

		row.performClick();
		// The click starts an ACTION_VIEW intent for the store page of the row's package.
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=com.example.radio", open.getDataString());
		// From here on, startActivity throws when no activity resolves the intent; the second
		// click passes only if that failure does not escape the row's click.
		shadowOf(activity.getApplication()).checkActivities(true);
		row.performClick();

		// btExit closes the dialog.
		dialog.findViewById(R.id.btExit).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noDialogWhenAllAppsInstalledOrListUnreachable() throws Exception {
		install("com.example.weather", "com.example.notes", "com.example.radio");
		Robolectric.setupActivity(MainActivity.class);
		// The 1.5 s idle gives the fetch time to finish, so a missing dialog means none was shown,
		// not that it came late.
		TestSupport.idleFor(1500);
		assertNull(ShadowDialog.getLatestDialog());

		// The server has no list at this address; a failed fetch must show no dialog either.
		Utils.linkTuQC = "http://apps.example/201507cap/gcmapp/qc/missing.php";
		Robolectric.setupActivity(MainActivity.class);
		TestSupport.idleFor(1500);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
