/*
 * Downloads the channel catalogue for the device language, stores the raw response in MyDataPref,
 * then opens MainActivity. loadData runs on creation and again from the reload button. Its
 * callbacks switch between the loading and error layouts. Failure and being offline both show the
 * error layout, and the reload button is the only retry.
 */
package com.syvitro.tvcapviet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvitro.tvcapviet.utils.MyC;
import com.syvitro.tvcapviet.utils.MyDataPref;
import com.syvitro.tvcapviet.utils.MyLog;
import com.syvitro.tvcapviet.utils.MyUtil;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Locale;

public class SplashActivity extends Activity implements View.OnClickListener {

	private LinearLayout llLoadDing;
	private LinearLayout llError;
	private Button btnReload;

	private MyDataPref myData;
	private MyUtil myUtil;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frag_splash);

		llLoadDing = (LinearLayout) findViewById(R.id.loading_layout);
		llError = (LinearLayout) findViewById(R.id.loading_layout_error);
		btnReload = (Button) findViewById(R.id.loading_tailai);

		myData = new MyDataPref(this);
		myUtil = new MyUtil(this);

		
		llLoadDing.setVisibility(View.VISIBLE);
		llError.setVisibility(View.GONE);
		btnReload.setOnClickListener(this);

		loadData();
	}

	private void loadData() {
		AsyncHttpClient client = new AsyncHttpClient();
		// English is the default endpoint; only the "vi" language switches to the VN one, and the
		// package name is appended as a query parameter.
		String url = String.valueOf(MyC.API_CATEGORY_EN);
		if(Locale.getDefault().getLanguage().equals("vi")) {			
			url = String.valueOf(MyC.API_CATEGORY_VN);
		}
		url = url + "?package=" + getPackageName().toString();

		if (myUtil.isInternet(SplashActivity.this)) {
			client.get(url, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					MyLog.E("onSuccess>>Splash" + content);
					// The whole response string is stored without parsing, for later screens to
					// read.
					myData.saveDataTivi(content);
					MyLog.E("customId>>Splash" + myData.getDataTivi());

					// MainActivity opens after a 100 ms delay; finish() then removes the splash
					// from the back stack.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent i = new Intent(SplashActivity.this,
									MainActivity.class);
							startActivity(i);
							finish();
						}
					}, 100);

				}

				@Override
				protected void handleFailureMessage(Throwable error,
						String content) {
					super.handleFailureMessage(error, content);
					MyLog.E("handleFailureMessage>>Splash" + content);
					llLoadDing.setVisibility(View.GONE);
					llError.setVisibility(View.VISIBLE);

				}

				@Override
				public void onStart() {
					super.onStart();
					MyLog.E("onStart>>Splash");
					llLoadDing.setVisibility(View.VISIBLE);
					llError.setVisibility(View.GONE);
				}
			});
		} else {
			// When offline no request is made, and the error layout is shown at once.
			llLoadDing.setVisibility(View.GONE);
			llError.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the reload button is handled; it reruns loadData.
		switch (v.getId()) {
		case R.id.loading_tailai:
			loadData();
			break;

		default:
			break;
		}
	}
}
