/*
 * Content side of the hosting activity: onCreateView builds the list and shows home, and showTab
 * later swaps the single ListView's adapter and click handler for whichever tab is chosen. Home
 * rows come from catalogue JSON kept in MyDataPref and parsed with Gson; history and favourites
 * come from MyDatabase. Playing a channel records it in history, starts CustomPlayVideo and calls
 * back into the activity through OnMainClickListenner, which the host must implement. mTag
 * remembers the shown tab so the back key can step back through tabs.
 */
package com.syvitro.tvcapviet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitro.tvcapviet.CustomPlayVideo;
import com.syvitro.tvcapviet.R;
import com.syvitro.tvcapviet.adapters.adapterHistoryTivi;
import com.syvitro.tvcapviet.adapters.adapterListTivi;
import com.syvitro.tvcapviet.adapters.adapterTrangChu;
import com.syvitro.tvcapviet.databasedb.MyDatabase;
import com.syvitro.tvcapviet.databasedb.objListTrangChu;
import com.syvitro.tvcapviet.databasedb.objTivi;
import com.syvitro.tvcapviet.databasedb.objTrangChu;
import com.syvitro.tvcapviet.utils.MyC;
import com.syvitro.tvcapviet.utils.MyDataPref;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Content page: a top bar with the menu button and the tab's title, above one list that shows the
 * home rows, a category, the history or the favourites.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
	private View view;
	private ListView lvMain;
	private TextView tvTitle;
	private MyDatabase myData;
	private MyDataPref myDataPref;
	/**
	 * Set when the history tab is built; handerBackBottom reads its delete mode only while mTag is
	 * FRAG_HISTORY, so a leftover adapter from an earlier visit is never consulted.
	 */
	private adapterHistoryTivi adapterHistory;
	private OnMainClickListenner listenner;
	/**
	 * Tab currently shown, one of the MyC.FRAG_* values; it starts at home and handerBackBottom
	 * reads it.
	 */
	private int mTag = MyC.FRAG_TRANGCHU;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frag_main, container, false);
		lvMain = (ListView) view.findViewById(R.id.lvMain);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		view.findViewById(R.id.btnMenu).setOnClickListener(this);
		myData = new MyDatabase(getActivity());
		myDataPref = new MyDataPref(getActivity());

		// Home is shown on every view creation, so a fragment whose view is rebuilt starts again
		// on home rather than on its last tab.
		showTab(MyC.FRAG_TRANGCHU, null);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails at attach time, before any click could reach a listener that was never
		// set.
		try {
			listenner = (OnMainClickListenner) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnMainClickListenner");
		}
	}

	/**
	 * Shows the tab of the given MyC.FRAG_* type; obj is the category for FRAG_LISTPHIM.
	 */
	public void showTab(int type, objListTrangChu obj) {
		mTag = type;
		// Cleared first because only the channel lists install an item handler; without this, a
		// home or history tab would keep the previous channel list's handler.
		lvMain.setOnItemClickListener(null);
		switch (type) {
		case MyC.FRAG_LISTPHIM:
			// obj must be non-null for this case; its categoryName titles the page and its
			// channelList fills the list, for example the three Sports rows in MainScreenTest.
			tvTitle.setText(obj.categoryName);
			showListTivi(obj.channelList);
			break;
		case MyC.FRAG_HISTORY:
			tvTitle.setText(R.string.history);
			// myData goes to the adapter so its delete button can remove rows from the table as
			// well, as MainScreenTest checks.
			adapterHistory = new adapterHistoryTivi(this, R.layout.item_history,
					orEmpty(myData.getListHistory()), myData, false);
			lvMain.setAdapter(adapterHistory);
			break;
		case MyC.FRAG_FAVOURITE:
			tvTitle.setText(R.string.favourite);
			showListTivi(orEmpty(myData.getListFavourite()));
			break;
		default:
			tvTitle.setText(R.string.home);
			ArrayList<objListTrangChu> listTrangChu = new ArrayList<>();
			// Missing or unreadable catalogue data leaves the home page empty.
			try {
				// A null catalogue string makes fromJson return null and .categoryList throw, and
				// malformed text throws inside fromJson; both land in the catch and leave the
				// empty list.
				listTrangChu = new Gson().fromJson(myDataPref.getDataTivi(), objTrangChu.class).categoryList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			lvMain.setAdapter(new adapterTrangChu(this, R.layout.item_trangchu, listTrangChu));
			break;
		}
	}

	private void showListTivi(ArrayList<objTivi> list) {
		// myData lets each row's star add or remove a favourite directly, as MainScreenTest's star
		// test does.
		lvMain.setAdapter(new adapterListTivi(this, R.layout.item_listtivi, list, myData));
		lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// getItemAtPosition reads the adapter's item, so the click plays exactly the
				// channel shown in that row.
				playTivi((objTivi) parent.getItemAtPosition(position));
			}
		});
	}

	/**
	 * MyDatabase returns null for an empty table.
	 */
	private ArrayList<objTivi> orEmpty(ArrayList<objTivi> list) {
		return list == null ? new ArrayList<objTivi>() : list;
	}

	/**
	 * Records the channel in history once, opens the player with its urls and name, and refreshes
	 * the menu's counts.
	 */
	public void playTivi(objTivi obj) {
		// checkAHistory prevents duplicates: playing News 1 from home and then again from its
		// category leaves one history row.
		if (!myData.checkAHistory(obj)) {
			myData.insertHistory(obj);
		}
		Intent intent = new Intent(getActivity(), CustomPlayVideo.class);
		// obj.urls holds all of the channel's addresses joined by '|'; PlayerTest shows the player
		// starting on the first and offering the rest as servers.
		intent.putExtra("URLPLAY", obj.urls);
		intent.putExtra("FILM_NAME", obj.channelName);
		startActivity(intent);
		// Called after the insert, so the menu's history count includes the row just added.
		listenner.setNumberHistory();
	}

	/**
	 * Back key: leaves the history's delete mode, else goes back to home, else closes the app.
	 */
	public void handerBackBottom() {
		// Delete mode is checked first, so in history one back press only leaves delete mode and
		// the list stays, a second goes home, and a third finishes the activity.
		if (mTag == MyC.FRAG_HISTORY && adapterHistory.getShowDelete()) {
			adapterHistory.setShowDelete(false);
		} else if (mTag != MyC.FRAG_TRANGCHU) {
			showTab(MyC.FRAG_TRANGCHU, null);
		} else {
			getActivity().finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnMenu) {
			listenner.onMainClick();
		}
	}

	public interface OnMainClickListenner {
		public void onMainClick();

		public void setNumberHistory();
	}
}
