/*
 * Builds the side menu as a list. Its header holds favourite and history buttons with counters,
 * followed by a home entry and the categories parsed from JSON stored in preferences. Each click
 * is forwarded to the host activity through OnMenuClickListenner with a MyC fragment code, so
 * onAttach must have bound the listener first. List item clicks also try to show an interstitial
 * ad, which is reloaded after it closes or fails to load.
 */
package com.syvitro.tvcapviet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitro.tvcapviet.R;
import com.syvitro.tvcapviet.adapters.adapterMenu;
import com.syvitro.tvcapviet.databasedb.MyDatabase;
import com.syvitro.tvcapviet.databasedb.objListTrangChu;
import com.syvitro.tvcapviet.databasedb.objTrangChu;
import com.syvitro.tvcapviet.utils.MyC;
import com.syvitro.tvcapviet.utils.MyDataPref;
import com.syvitro.tvcapviet.utils.MyLog;
import com.syvitro.tvcapviet.utils.MyUtil;
import com.syvitro.tvcapviet.views.AdIDListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

public class MenuFragment extends Fragment implements View.OnClickListener{
	private View view;
	private ListView lvTuyenChon;
	private adapterMenu adapterTuyenChon;
	/**
	 * Index 0 is the synthetic home entry; the list view shows it at position 1 because the header
	 * takes position 0.
	 */
	private ArrayList<objListTrangChu> listTuyenChon;
	private OnMenuClickListenner listenner;
	private MyDataPref myDataPref;
	private MyDatabase myData;
	private TextView tvFavourite,tvHistory;
	private StartAppAd startAppAd;
	private MyUtil myUtil;
	public static final char [] list = {'Y','O','U','R','_','P','A','S','S','W','O','R','D'};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
					    Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager adds the returned view to
		// the container itself.
		view = inflater.inflate(R.layout.fragment_menu, container, false);
		lvTuyenChon = (ListView) view.findViewById(R.id.lvMenu);
		
		//-----khởi tạo header
		View headerview = ((LayoutInflater)getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header_menu, null,false);
		// Added before setAdapter, which older ListView versions require; the header shifts every
		// item position by one.
		lvTuyenChon.addHeaderView(headerview);
		//-----
		
		initStartApp();
		startAppAd = new StartAppAd(getActivity());
		// Starts the first interstitial load now so an ad may be ready by the first menu click.
		initInterstitialAds();
		
		LinearLayout btnmenu[] = new LinearLayout[3];
		
		btnmenu[0] =(LinearLayout) headerview.findViewById(R.id.llMenuFavourite);
		btnmenu[1] =(LinearLayout) headerview.findViewById(R.id.llMenuHistory);
		
		tvHistory =(TextView) headerview.findViewById(R.id.tvHistory);
		tvFavourite  =(TextView) headerview.findViewById(R.id.tvFavourite);
		// Both helpers must exist before getAllTrangChu reads the stored data and before
		// getNumberHistory is called.
		myData = new MyDatabase(getActivity());
		myDataPref = new MyDataPref(getActivity());
		
		btnmenu[0].setOnClickListener(this);
		btnmenu[1].setOnClickListener(this);
		
		
		try {
			getAllTrangChu();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return view;
	}
	
	/**
	 * Refreshes the two header counters from the database. Each query has its own try, so a
	 * failing history query still lets favourites update, and a failure shows "0". It uses views
	 * set in onCreateView, so it must run after that.
	 */
	public void getNumberHistory() {
		try {
			int num =myData.getListHistory().size();
			tvHistory.setText(num+"");
		} catch (Exception e) {
			tvHistory.setText("0");
		}
		
		try {
			int num1 =myData.getListFavourite().size();
			tvFavourite.setText(num1+"");
		} catch (Exception e) {
			tvFavourite.setText("0");
		}
		
	}
	
	// lấy tất cả các trang chủ

	
	private void getAllTrangChu() throws Exception {
			listTuyenChon = new ArrayList<>();
			try {
				Gson myGson = new Gson();
				// If nothing usable is stored, parsing or the loop below throws; the catch logs it
				// and the list keeps only its header, with no adapter.
				objTrangChu objtrangchu = myGson.fromJson(myDataPref.getDataTivi(),objTrangChu.class);
				listTuyenChon = objtrangchu.categoryList;
				// Sums channels over all categories for the home entry, e.g. categories with 3 and
				// 5 channels give 8.
				int totals=0;
				for (objListTrangChu  obj : listTuyenChon) {
					totals+=obj.channelList.size();
				}
				
				// Inserted after the sum, so the home entry is not counted in its own total.
				listTuyenChon.add(0,new objListTrangChu(getResources().getString(R.string.home),totals+"","https://files.example/API/tiviviet/logo%20tivi-kenh/b_axn.png")) ;
				adapterTuyenChon = new adapterMenu(this, R.layout.item_list,listTuyenChon);
				lvTuyenChon.setAdapter(adapterTuyenChon);
				lvTuyenChon.setOnItemClickListener(new onItemMenuClick());
}
			catch (Exception e) {
				e.printStackTrace();
				MyLog.E(">>>>EEEEERRRRR");
			}
			
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails at attach time with a message
			// naming it, rather than later on a click.
			listenner = (OnMenuClickListenner)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+" must implement OnMenuClickListenner");
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// Header buttons carry no category, so the listener gets null as the object.
		switch (v.getId()) {
		case R.id.llMenuFavourite:
			listenner.OnMenuClick(MyC.FRAG_FAVOURITE, null);
			break;
		case R.id.llMenuHistory:
			listenner.OnMenuClick(MyC.FRAG_HISTORY, null);
			break;

		default:
			break;
		}
	}

	/**
	 * type is one of the MyC FRAG_ codes; obj is a category only for FRAG_LISTPHIM and null
	 * otherwise.
	 */
	public interface OnMenuClickListenner{
		public void OnMenuClick(int type, objListTrangChu obj);
	}
	
	private class onItemMenuClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Runs before the position checks, so even a header tap tries to show an ad.
			showInterstitialAd();
			// Position 0 is the header, which holds no category and opens nothing here; position 1
			// is the home entry.
			if(position==1){
				listenner.OnMenuClick(MyC.FRAG_TRANGCHU, null);
			}
			else if(position>1){
			// The adapter returned by a list view with a header accounts for it, so getItem takes
			// list positions directly: position 2 gives listTuyenChon index 1, the first real
			// category.
			objListTrangChu obj = (objListTrangChu) parent.getAdapter().getItem(position);
			listenner.OnMenuClick(MyC.FRAG_LISTPHIM,obj);
		}}
	}     
	
	
	private void initStartApp() {
		// Registers the StartApp SDK with the IDs kept in MyC before the StartAppAd instance is
		// made.
		StartAppAd.init(getActivity(), MyC.DEV_ID,
				MyC.APP_ID);
	}
	/**
	 * Set in initInterstitialAds during onCreateView; showInterstitialAd relies on it already
	 * existing.
	 */
	private InterstitialAd interstitialAd;

	
	
	private void requestAds() {
		// Each call starts a fresh load; the listener below calls it again after a close or a
		// failure.
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
	/**
	 * The ad unit ID is read from static MyLog.popid, so it has to be assigned before this view is
	 * created.
	 */
	private void initInterstitialAds() {
		// Prepare the Interstitial Ad.
		interstitialAd = new InterstitialAd(getActivity());
		// Insert the Ad Unit ID.
		interstitialAd.setAdUnitId(MyLog.popid);

		interstitialAd.setAdListener(new AdIDListener(getActivity()) {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.e("interstitialAd", "onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Failed loads are requested again at once, with no delay or attempt limit.
				requestAds();
				Log.e("interstitialAd", "onAdFailedToLoad");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				Log.e("interstitialAd", "onAdOpened");
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();

				// Load the next interstitial.
				requestAds();
				Log.e("interstitialAd", "onAdClosed");
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				Log.e("interstitialAd", "onAdLeftApplication");
			}

		});
		requestAds();
	}

	private void showInterstitialAd() {
		// Show the ad if it's ready.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			// Navigation continues either way; the click is never held back waiting for an ad.
			Log.e("interstitialAd", "Interstitial ad was not ready to be shown.");
		}
	}
	
	}
