/*
 * Main screen that hosts MainFragment inside a sliding menu, starts StartApp ads with the ids that
 * GCMMainActivity loaded into MyC, and runs TuQC to offer a dialog of promoted apps. Menu clicks
 * from MenuFragment go to the fragment's showTab and close the menu. Back presses go to the ad SDK
 * and then to the fragment's handerBackBottom. TuQC reads the installed packages and a remote JSON
 * ad list in the background, keeps only entries whose package is not installed, and shows them if
 * any remain.
 */
package com.syvitro.tvcapviet;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitro.tvcapviet.adslibs.JSONfunctions;
import com.syvitro.tvcapviet.adslibs.QcListViewAdapter;
import com.syvitro.tvcapviet.adslibs.Utils;
import com.syvitro.tvcapviet.baseactivity.BaseActivity;
import com.syvitro.tvcapviet.databasedb.objListTrangChu;
import com.syvitro.tvcapviet.fragment.MainFragment;
import com.syvitro.tvcapviet.fragment.MenuFragment;
import com.syvitro.tvcapviet.utils.MyC;
import com.slidingmenu.lib.SlidingMenu;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements MenuFragment.OnMenuClickListenner,MainFragment.OnMainClickListenner {



/**
 * State for the promotion dialog, filled by TuQC.doInBackground and read in its onPostExecute.
 */
ProgressDialog dialogQC;
ListView lvQC;
QcListViewAdapter adapterQC ;
ArrayList<HashMap<String,String>> arrQC;
JSONObject jsObjectQC;
JSONArray jsArrayQC;
	
	MainFragment fragment;
	/**
	 * The last tab chosen from the menu; it stays -1 until OnMenuClick runs.
	 */
	int mTag = -1;
	final Context context = this;
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.llframe_content);
		
		// The expected package name; if the running package differs the activity is finished,
		// though the rest of onCreate still runs before finish takes effect.
		char[] ch = new char[] {'c','o', 'm','.','a','v','e','n', 'b','a','y','.','t','v','c','a','p','v','i','e','t'};
    	String strkt = String.valueOf(ch);
    	String pakge = getPackageName();
    	if (!pakge.equals(strkt)) {
			finish();
		}

		// Ad setup depends on MyC.DEV_ID and MyC.APP_ID having been set from the downloaded
		// config; any SDK exception is ignored so the screen still loads.
		try {
			StartAppAd.init(this, MyC.DEV_ID, MyC.APP_ID);
			StartAppAd.showSplash(this, savedInstanceState,
		            new SplashConfig()
		                    .setTheme(SplashConfig.Theme.SKY)
		                    .setLogo(R.drawable.tivionline360) // resource ID 
		                    .setAppName(getString(R.string.app_name))
		                    );
			StartAppAd.showSlider(this);
		} catch (Exception e) {
		}
		
		// Started before the fragment is attached; the dialog appears only if onPostExecute gets
		// true.
		new TuQC().execute();

		fragment = new MainFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		
		SlidingMenu sm = getSlidingMenu();
		
		setSlidingActionBarEnabled(true);
		// A zero scroll scale keeps the menu behind from sliding, so the zoom in mTransformer is
		// its only motion.
		sm.setBehindScrollScale(0.0f);
		sm.setBehindCanvasTransformer(mTransformer);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and never passed to super.onKeyDown.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startAppAd.onBackPressed();
			fragment.handerBackBottom();
			handled = true;

		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}
	
	@Override
	public void OnMenuClick(int TAG, objListTrangChu obj) {
		
		// fragment is set in onCreate, so it exists before any menu click; toggle() then closes
		// the sliding menu.
		fragment.showTab(TAG, obj);
		mTag = TAG;
		toggle();
	}

	private SlidingMenu.CanvasTransformer mTransformer = new SlidingMenu.CanvasTransformer() {

		@Override
		public void transformCanvas(Canvas canvas, float percentOpen) {
			// Maps percentOpen from 0..1 to a scale of 0.75..1; half open gives 0.5*0.25+0.75 =
			// 0.875, zoomed about the canvas centre.
			float scale = (float) (percentOpen * 0.25 + 0.75);
			canvas.scale(scale, scale, canvas.getWidth() / 2,
					canvas.getHeight() / 2);
		}

	};

	@Override
	public void onMainClick() {
		toggle();
		setNumberHistory();
		
		
	}


	@Override
	public void setNumberHistory() {
		super.setNumberHistory();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		
	
		
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}
		
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
	    super.onBackPressed();
	}

	// Thi QC
			class TuQC extends AsyncTask<Void,Void, Boolean>
			{
			String[] arrayPackage;
				public boolean isInstall(String packgeCheck){
					// A linear scan of the installed package names; arrayPackage must be filled by
					// doInBackground before this is called.
					for (int i = 0; i < arrayPackage.length; i++) {
						if (arrayPackage[i].equals(packgeCheck)) {
						    return true;
						}
					}
					return false;
				}
				@Override
				protected Boolean doInBackground(Void... arg0) {
					
					try {
						// A snapshot of installed packages, used to skip promoting apps already on
						// the device.
						List<PackageInfo> packinfo = getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);  
						arrayPackage = new String[packinfo.size()];
			            for( int i=0; i<packinfo.size(); i++)  
			            {  
			                PackageInfo p = packinfo.get(i);  
			                arrayPackage[i]=p.packageName;
			            }
						
						arrQC=new ArrayList <HashMap<String,String>>();
						// Any failure while reading packages or fetching the list ends the task
						// with false, so no dialog appears.
						jsObjectQC = JSONfunctions.getJSONfromURL(Utils.linkTuQC);
					} catch (Exception e) {
						return false;
					}
						                  
					try {
						
						// Each entry must carry all five keys, or a JSONException discards the
						// whole list; jsObjectQC is reused for each element and replaces the
						// top-level object.
						jsArrayQC = jsObjectQC.getJSONArray("listAds");
						if (jsArrayQC.length() < 1) {
					    	return false;
						}	
						 for(int i=0;i<jsArrayQC.length();i++){
							 HashMap<String, String> map = new HashMap<String, String>();							
							 jsObjectQC = jsArrayQC.getJSONObject(i);
							 map.put(Utils.TITLE, jsObjectQC.getString(Utils.TITLE));
							 map.put(Utils.DESC, jsObjectQC.getString(Utils.DESC));
							 map.put(Utils.PACKAGE, jsObjectQC.getString(Utils.PACKAGE));
							 map.put(Utils.LINKAPP, jsObjectQC.getString(Utils.LINKAPP));
							 map.put(Utils.IMAGE, jsObjectQC.getString(Utils.IMAGE)); 
							 
							 if (!isInstall(jsObjectQC.getString(Utils.PACKAGE))) {
								 arrQC.add(map);
							 }
						 }  
						 // Also false when every promoted app is installed: three entries, all
						 // installed, leave arrQC empty.
						 if (arrQC.size() < 1)  {
									 return false;
							 }
					} catch (JSONException e) {
						return false;
					} catch (Exception e) {
						return false;
					}
					return true;
				   }
				
			    @Override
		        protected void onPostExecute( Boolean result ) {	       	         	         	      
			    	// The dialog is built only on a true result; exceptions while inflating or
			    	// styling it are swallowed, so it may simply not appear.
			    	try {
						if (result) {   	
					    	final Dialog dialog = new Dialog(context);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.qcmain);
							dialog.setTitle("Free Apps of the day");
						
							ListView lvChannelnhieu = (ListView) dialog.findViewById(R.id.listview);
							adapterQC = new QcListViewAdapter(MainActivity.this, arrQC);
					    	lvChannelnhieu.setAdapter(adapterQC);
					    	
					    	Button btExit = (Button) dialog.findViewById(R.id.btExit);
							RelativeLayout layout_title  = (RelativeLayout) dialog.findViewById(R.id.layout_title);
							layout_title.setBackgroundColor(Color.rgb(179, 200, 51));
							btExit.setBackgroundDrawable(getResources().getDrawable(R.drawable.qcic_action_cancel));
							btExit.setOnClickListener(new View.OnClickListener() {
								
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}	
					} catch (Exception e) {						
					}
		    }		
		   }

	
}
