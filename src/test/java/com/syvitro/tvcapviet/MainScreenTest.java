/*
 * Drives MainActivity, loaded with the stored catalogue, through its menu, channel lists,
 * favourites, history and back key, checking what MainFragment and the menu show and what
 * MyDatabase holds. setUp gives each test a fresh CountingMainActivity. Rows are read by asking
 * the adapter for a newly bound view, except where a listener set on the row actually shown is
 * needed.
 */
package com.syvitro.tvcapviet;

import static com.syvitro.tvcapviet.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitro.tvcapviet.adapters.adapterHistoryTivi;
import com.syvitro.tvcapviet.databasedb.MyDatabase;
import com.syvitro.tvcapviet.databasedb.objTivi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/** Counts finish calls: the package check in onCreate already makes one. */
	public static class CountingMainActivity extends MainActivity {
		int finishes;

		@Override
		public void finish() {
			finishes++;
			super.finish();
		}
	}

	private CountingMainActivity activity;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		TestSupport.storeCatalogue();
		activity = Robolectric.setupActivity(CountingMainActivity.class);
	}

	private ListView list(int id) {
		return (ListView) activity.findViewById(id);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * getView with a null convertView builds a new row bound to the item; its listeners act on the
	 * adapter's data although the row is not in the window.
	 */
	private View row(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	/** The row as the list shows it, laid out in the window. */
	private View shown(ListView lv, int position) {
		// Idling lets the ListView lay out its children, and getChildAt counts from the first
		// visible row, so position is shifted by it.
		shadowOf(Looper.getMainLooper()).idle();
		return lv.getChildAt(position - lv.getFirstVisiblePosition());
	}

	private void openCategory(int menuPosition) {
		ListView menu = list(R.id.lvMenu);
		// performItemClick accepts a null view; the menu's listener only uses the position and id.
		menu.performItemClick(null, menuPosition, menuPosition);
	}

	@Test
	public void menuListsCountsAndChoosingCategoryShowsItAndCloses() {
		ListView menu = list(R.id.lvMenu);
		// Five menu rows: row 1 shows a count of 6, and row 3 is the SPORTS category with 3
		// channels.
		assertEquals(5, menu.getAdapter().getCount());
		assertEquals("6", text(row(menu, 1), R.id.itemText2));
		assertEquals("SPORTS", text(row(menu, 3), R.id.itemText1));
		assertEquals("3", text(row(menu, 3), R.id.itemText2));

		activity.findViewById(R.id.btnMenu).performClick();
		// btnMenu reaches onMainClick and the menu opens; nothing has been played yet, so the
		// history count reads 0.
		assertTrue(activity.getSlidingMenu().isMenuShowing());
		assertEquals("0", ((TextView) activity.findViewById(R.id.tvHistory)).getText().toString());
		openCategory(0);
		// Row 0 leaves the menu open, while choosing a category row closes it.
		assertTrue(activity.getSlidingMenu().isMenuShowing());

		openCategory(3);
		assertFalse(activity.getSlidingMenu().isMenuShowing());
		assertEquals("Sports", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		// The page takes the category's name as its title and lists its three channels.
		assertEquals(3, list(R.id.lvMain).getAdapter().getCount());
		assertEquals("Sports 2", text(row(list(R.id.lvMain), 1), R.id.itemText1));
	}

	@Test
	public void starAddsAndRemovesFavourite() {
		openCategory(2);
		View star = row(list(R.id.lvMain), 1).findViewById(R.id.itemImg1);
		// The star toggles the channel's favourite state and marks itself selected.
		star.performClick();
		assertTrue(star.isSelected());
		row(list(R.id.lvMain), 0).findViewById(R.id.itemImg1).performClick();

		activity.findViewById(R.id.llMenuFavourite).performClick();
		ListView favourites = list(R.id.lvMain);
		// Favourites come back as News 1 then News 2, though News 2 was starred first.
		assertEquals(2, favourites.getAdapter().getCount());
		assertEquals("News 1", text(row(favourites, 0), R.id.itemText1));
		assertEquals("News 2", text(row(favourites, 1), R.id.itemText1));

		row(favourites, 0).findViewById(R.id.itemImg1).performClick();
		row(favourites, 1).findViewById(R.id.itemImg1).performClick();
		// Once the last favourite is removed, getListFavourite returns null rather than an empty
		// list, which is why MainFragment wraps it in orEmpty.
		assertNull(new MyDatabase(app()).getListFavourite());
	}

	@Test
	public void playRecordsHistoryOnceAndOpensPlayer() {
		ListView home = list(R.id.lvMain);
		AdapterView<?> thumbnails = (AdapterView<?>) row(home, 0).findViewById(R.id.listiTem);
		// Home row 0 holds a list of channel thumbnails, and clicking the first one plays News 1.
		thumbnails.performItemClick(null, 0, 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(CustomPlayVideo.class.getName(), play.getComponent().getClassName());
		// URLPLAY carries every address of the channel, joined by '|'.
		assertEquals("http://files.example/live/n1.m3u8|http://files.example/live/n1b.m3u8",
				play.getStringExtra("URLPLAY"));
		assertEquals("News 1", play.getStringExtra("FILM_NAME"));

		openCategory(2);
		list(R.id.lvMain).performItemClick(null, 0, 0);
		assertEquals("News 1", shadowOf(activity).getNextStartedActivity().getStringExtra("FILM_NAME"));
		// Playing News 1 a second time from its category adds no row because of checkAHistory, and
		// after setNumberHistory the menu's count reads 1.
		assertEquals(1, new MyDatabase(app()).getListHistory().size());
		assertEquals("1", ((TextView) activity.findViewById(R.id.tvHistory)).getText().toString());
	}

	@Test
	public void historyDeleteModeAndDelete() {
		MyDatabase db = new MyDatabase(app());
		db.insertHistory(new objTivi("n1", "News 1", "", "/thumb/n1.png", "http://files.example/live/n1.m3u8"));
		db.insertHistory(new objTivi("s1", "Sports 1", "", "/thumb/s1.png", "http://files.example/live/s1.m3u8"));
		activity.findViewById(R.id.llMenuHistory).performClick();
		ListView history = list(R.id.lvMain);
		adapterHistoryTivi adapter = (adapterHistoryTivi) history.getAdapter();
		assertEquals(2, adapter.getCount());
		// s1 was inserted last yet is row 0, so history is listed newest first.
		assertEquals("s1", adapter.getItem(0).channelId);

		// A long press needs the row actually shown; it switches the adapter into delete mode.
		shown(history, 0).findViewById(R.id.itemllParent).performLongClick();
		assertTrue(adapter.getShowDelete());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(adapter.getShowDelete());
		// Back only leaves delete mode, and the same adapter stays on the list.
		assertEquals(adapter, history.getAdapter());

		shown(history, 0).findViewById(R.id.itemllParent).performLongClick();
		shown(history, 1).findViewById(R.id.itemllParent).performClick();
		assertFalse(adapter.getShowDelete());
		// A plain click during delete mode just leaves that mode and starts no player.
		assertNull(shadowOf(activity).getNextStartedActivity());

		shown(history, 0).findViewById(R.id.itemllParent).performLongClick();
		String deleted = adapter.getItem(0).channelId;
		shown(history, 0).findViewById(R.id.itemImgDelete).performClick();
		assertEquals(1, adapter.getCount());
		assertEquals(1, db.getListHistory().size());
		// Deleting row 0 removes it from both the adapter and the table, and the other channel
		// survives.
		assertFalse(deleted.equals(db.getListHistory().get(0).channelId));
	}

	@Test
	public void backFromCategoryGoesHomeThenFinishes() {
		openCategory(4);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Snapshot taken after setUp, so only the back presses below are counted.
		int finishes = activity.finishes;
		// The first back press from a category returns home without finishing; the second, on
		// home, finishes exactly once.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(activity.getString(R.string.home), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(finishes, activity.finishes);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(finishes + 1, activity.finishes);
	}
}
