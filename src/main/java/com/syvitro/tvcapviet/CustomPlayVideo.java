/*
 * Runs a full-screen video player that takes a "|"-separated list of stream URLs and a title from
 * the launching intent, plays the first URL in a Vitamio VideoView, and moves on to the next URL
 * whenever playback reports an error. A server-choice dialog built from the same list lets the
 * user switch URLs by hand. Both paths set path and uri, call setVideoURI and then showVideoView,
 * which rewires the listeners and buttons. Touches go through a GestureDetector: vertical drags
 * near the right or left edge change music volume or window brightness, and a single tap toggles
 * the top control bar. Three Handlers hide the centre label, the top bar and the volume/brightness
 * panel after delays, and each cancels its pending message before re-posting so only the latest
 * timer fires.
 */
package com.syvitro.tvcapviet;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitro.tvcapviet.fragment.DialogFeedCard;
import com.syvitro.tvcapviet.objs.objOptionFeed;
import com.syvitro.tvcapviet.utils.MyLog;
import com.syvitro.tvcapviet.utils.MyUtil;
import com.syvitro.tvcapviet.views.AdIDManager;
import com.startapp.android.publish.StartAppAd;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;

public class CustomPlayVideo extends Activity implements MediaPlayer.OnInfoListener,
		MediaPlayer.OnBufferingUpdateListener {
	/**
	 * This default is non-empty, so onCreate passes its empty-path check. It is then replaced by
	 * the first intent URL, or by "error" when the intent has no extras.
	 */
	private String path = "http://203.0.113.10/fast---furious-6/400.mp4";
	private VideoView mVideoView;
	ProgressBar pb;

	TextView downloadRateView, loadRateView;
	LinearLayout llAmobi;
	private StartAppAd startAppAd;
	// khai báo start app

	private boolean isStart;
	private Uri uri;

	private MyUtil myutil;
	/**
	 * Playback position saved in onPause and restored in onResume; 0 means there is nothing to
	 * restore.
	 */
	private long mPosition = 0;

	private MediaController mMediaController;

	/**
	 * Layout index cycled 0..3 by changeLayout and passed to setVideoLayout; starting at 0 means
	 * the first zoom press selects 1 (FIT SCREEN).
	 */
	private int mVideoLayout = 0;
	private String mTitle;

	/**
	 * Index of the URL now playing within the split pathURL list; the error listener advances it
	 * and the dialog sets it.
	 */
	private int mPositionPhim = 0;
	/**
	 * Raw "|"-separated URL string from the intent; the error listener splits it again on every
	 * error.
	 */
	private String pathURL = "";

	// manager control

	private GestureDetector mGestureDetector;

	private ImageButton mLockButton;
	private ImageButton mZoomButton;
	private View mLayoutCenter;
	private TextView mTextCenter;

	Animation animFlipInBottom;
	Animation animFlipInTop;
	Animation animFlipOutBottom;
	Animation animFlipOutTop;

	private DialogFeedCard dialog;

	/**
	 * While true, onKeyDown swallows the back key; only the lock button toggles it.
	 */
	private boolean mLockstate = false;

	/**
	 * Records whether volume or brightness was adjusted last, so a horizontal drag in the middle
	 * zone adjusts the same one.
	 */
	private boolean mShowSound = false;
	private boolean bShowControl;
	private AudioManager mAudioManager;
	/**
	 * Maximum volume
	 */
	private int mMaxVolume;
	/**
	 * Current volume
	 */
	private int mVolume = -1;
	/**
	 * Current brightness
	 */
	private float mBrightness = 1.0f;
	/**
	 * Current video scale
	 */

	private int mLayout = 2;
	private View mVolumeBrightnessLayout;
	private ImageView mOperationBg;
	private ImageView mOperationPercent;
	/**
	 * Hides the centre LOCK/zoom label when any message arrives; endTextCenterDisplay posts it 500
	 * ms after the label is shown.
	 */
	private Handler mTextCenterHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mLayoutCenter.setVisibility(View.GONE);
		}
	};

	/**
	 * Hides the top control bar and clears bShowControl; messages with what 1 are posted
	 * sDefaultTimeout ms ahead, and each post first removes the pending one.
	 */
	private Handler mshowControl = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			bShowControl = false;
			llControlVideoTop.setVisibility(View.GONE);
			llControlVideoTop.setAnimation(animFlipOutBottom);

		}
	};

	private Handler mDismissHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mVolumeBrightnessLayout.setVisibility(View.GONE);
		}
	};
	private View llControlVideoTop;
	private TextView mSubtitleView;
	private ImageButton mVolumeButton;
	private ImageButton mBrightButton;

	/**
	 * A slide of 0 gives index = mVolume, so the panel shows the current level without changing
	 * the volume.
	 */
	private View.OnClickListener mVolumeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onVolumeSlide(0);
			showTimeOut();
		}
	};

	/**
	 * A slide of 0 reapplies the base brightness; if mBrightness is -1 after a gesture,
	 * onBrightnessSlide first re-reads it from the window.
	 */
	private View.OnClickListener mBrightListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBrightnessSlide(0);
			showTimeOut();
		}
	};

	public void initialAnimation() {
		animFlipInBottom = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_bottom);
		animFlipInTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
		animFlipOutBottom = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_bottom);
		animFlipOutTop = AnimationUtils.loadAnimation(this, R.anim.slide_out_top);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// When checkVitamioLibs returns false, onCreate returns before setContentView, so none of
		// the views or fields below are assigned.
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		setContentView(R.layout.customplayvideo);

		// Must run after setContentView, because onInfo later hides llAmobi through this field.
		showAmobi();
		startAppAd = new StartAppAd(this);

		LinearLayout adview = (LinearLayout) findViewById(R.id.ad);
		adview.setVisibility(View.VISIBLE);
		AdIDManager.addtoParent(adview);

		LinearLayout adview1 = (LinearLayout) findViewById(R.id.llAmobi);
		adview1.setVisibility(View.VISIBLE);
		AdIDManager.addtoParent(adview1);

		mVideoView = (VideoView) findViewById(R.id.buffer);

		pb = (ProgressBar) findViewById(R.id.probar);

		downloadRateView = (TextView) findViewById(R.id.download_rate);
		loadRateView = (TextView) findViewById(R.id.load_rate);
		mSubtitleView = (TextView) findViewById(R.id.tvSub);

		llControlVideoTop = findViewById(R.id.lltopConfig);
		mLockButton = (ImageButton) findViewById(R.id.mediacontroller_lock);

		mZoomButton = (ImageButton) findViewById(R.id.mediacontroller_screen_size);

		mLayoutCenter = findViewById(R.id.mediacontroller_layout_center);
		mTextCenter = (TextView) findViewById(R.id.mediacontroller_text_display);

		btnLoadSub = (Button) findViewById(R.id.btnLoadSub);
		btnLoadSub.setVisibility(View.VISIBLE);

		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		mMaxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mVolumeBrightnessLayout = findViewById(R.id.operation_volume_brightness);
		mOperationBg = (ImageView) findViewById(R.id.operation_bg);
		mOperationPercent = (ImageView) findViewById(R.id.operation_percent);

		mVolumeButton = (ImageButton) findViewById(R.id.mediacontroller_volumn);
		mBrightButton = (ImageButton) findViewById(R.id.mediacontroller_bright);
		mVolumeButton.setOnClickListener(mVolumeListener);
		mBrightButton.setOnClickListener(mBrightListener);

		llControlVideoTop.setVisibility(View.GONE);

		myutil = new MyUtil(this);

		if (path == "") {
			// Tell the user to provide a media file URL.

			Toast.makeText(
					this,
					"Please edit VideoBuffer Activity, and set path"
							+ " variable to your media file URL/path",
					Toast.LENGTH_LONG).show();

			return;
		} else {
			// Read the channel URLs ("|"-separated) and title from the intent
			try {
				Intent intent = getIntent();
				Uri data = intent.getData();

				// Without extras, path becomes the literal "error", and that string is parsed into
				// the Uri below.
				if (getIntent().getExtras() != null) {
					pathURL = getIntent().getExtras().getString("URLPLAY");
					mTitle = getIntent().getExtras().getString("FILM_NAME");
					MyLog.E("URL ?????????????? " + pathURL);

					// split takes a regex, so the pipe is escaped; "a|b|c" yields three URLs,
					// plays "a" and lists all three in the dialog.
					String[] urlPhim = pathURL.split("\\|");

					if (urlPhim.length > 0) {
						path = urlPhim[0];
						MyLog.E("link tivi urlPhim[0]>>>" + urlPhim[0]);
						createDialogOption(urlPhim);

						btnLoadSub.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								showDialogOption();

							}
						});
					} else {
						path = pathURL;
					}

				} else {
					path = "error";
				}
			} catch (NullPointerException e) { // do nothing

			}
			// If the block above threw a NullPointerException, path still holds the value it had
			// before the try.
			uri = Uri.parse(path);

			mVideoView.setVideoURI(uri);

			showVideoView();

		}
	}

	@Override
	public void onBackPressed() {
		// The ad object sees the back press before the activity finishes.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	private Button btnLoadSub;

	private View.OnClickListener loadSubListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * True means timed text is shown; showSublistener flips it and swaps the caption button
	 * background to match.
	 */
	boolean bShowSub = true;

	private View.OnClickListener showSublistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			bShowSub = !bShowSub;
			if (bShowSub) {
				btnLoadSub.setBackgroundResource(R.drawable.btn_cc_off);
				mVideoView.setTimedTextShown(true);
			} else {
				btnLoadSub.setBackgroundResource(R.drawable.btn_cc_on);
				mVideoView.setTimedTextShown(false);
			}
		}
	};

	/**
	 * Builds one option per URL labelled from zero, so three URLs give "Server 0" to "Server 2".
	 * The dialog is centred with FLAG_DIM_BEHIND cleared, so the video behind it is not dimmed.
	 */
	private void createDialogOption(String[] urlphim) {
		ArrayList<objOptionFeed> listOption = new ArrayList<objOptionFeed>();
		for (int i = 0; i < urlphim.length; i++) {
			listOption.add(new objOptionFeed("Server " + i, i, urlphim[i]));
		}
		dialog = new DialogFeedCard(this, R.style.Dialog_NoTitle, listOption);
		dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_GrowFromBottom;
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		dialog.setOnDialogOptionClick(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				Adapter adapter = parent.getAdapter();
				objOptionFeed obj = (objOptionFeed) adapter.getItem(position);
				// Recording the chosen index makes later errors advance from it; choosing Server 1
				// of three leaves only Server 2 as a fallback.
				mPositionPhim = position;
				dialog.setSelectItem(position);
				dialog.dismiss();

				path = obj.url;
				MyLog.E("Tuann test URL" + path);
				uri = Uri.parse(path);
				mVideoView.setVideoURI(uri);
				showVideoView();
				MyLog.E("click>>>>>>>" + position + String.valueOf(uri));
			}

		});
	}

	/**
	 * Re-selects the playing index before showing, so the highlight follows error-driven switches
	 * too.
	 */
	private void showDialogOption() {
		dialog.setSelectItem(mPositionPhim);
		dialog.show();
	}

	/**
	 * Called after every URL change, so each call builds a new MediaController and GestureDetector
	 * and re-registers every listener on the same views. It also redraws the lock icon from
	 * mLockstate.
	 */
	private void showVideoView() {
		mMediaController = new MediaController(this);
		mVideoView.setMediaController(mMediaController);

		mVideoView.requestFocus();
		mVideoView.setOnInfoListener(this);

		mVideoView.setOnBufferingUpdateListener(this);
		mVideoView.setOnPreparedListener(onPreparedListener);

		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Stays false when no URL is left, which leaves the error to the player's default
				// handling; true marks it handled after switching.
				boolean flag = false;

				String[] urlPhim = pathURL.split("\\|");

				if (urlPhim.length > 0) {
					// On a playback error, step to the next URL in the "|" list while one is
					// left; with 4 URLs, index 0 can advance to 1, 2 and then 3, the last.
					if (mPositionPhim < urlPhim.length - 1) {
						mPositionPhim++;
						path = urlPhim[mPositionPhim];
						MyLog.E("path error>>>path" + path);
						uri = Uri.parse(path);
						mVideoView.setVideoURI(uri);
						showVideoView();
						flag = true;
					}
				}

				return flag;
			}
		});

		mGestureDetector = new GestureDetector(this, new MyGestureListener());
		initalLockButton(mLockstate);
		initialAnimation();
		mLockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mLockstate = !mLockstate;
				initalLockButton(mLockstate);
				showTimeOut();
			}
		});

		mZoomButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				changeLayout(arg0);
				showTimeOut();

			}
		});
	}

	@Override
	protected void onPause() {
		// Save the position before stopPlayback, because the position is read from the player that
		// stopPlayback stops.
		mPosition = mVideoView.getCurrentPosition();
		mVideoView.stopPlayback();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Seek to the saved position before start so playback resumes there; resetting to 0 stops
		// a later resume from seeking again.
		if (mPosition > 0) {
			mVideoView.seekTo(mPosition);
			mPosition = 0;
		}
		super.onResume();
		mVideoView.start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While locked, back is reported as handled so the activity stays open; unlocked, normal
		// handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mLockstate)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// Pauses only if playing and sets isStart, so BUFFERING_END resumes only playback this
			// code paused while showing the progress views and rates.
			if (mVideoView.isPlaying()) {
				mVideoView.pause();
				isStart = true;
				pb.setVisibility(View.VISIBLE);
				downloadRateView.setVisibility(View.VISIBLE);
				loadRateView.setVisibility(View.VISIBLE);
				llAmobi.setVisibility(View.GONE);
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (isStart) {
				mVideoView.start();
				isStart = false;
				pb.setVisibility(View.GONE);
				downloadRateView.setVisibility(View.GONE);
				loadRateView.setVisibility(View.GONE);
				llAmobi.setVisibility(View.GONE);
			}
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			// extra carries the download rate, shown with a kb/s suffix.
			downloadRateView.setText("" + extra + "kb/s" + "  ");
			break;
		}
		// Every info code, handled or not, is reported as consumed.
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

		loadRateView.setText(percent + "%");
	}

	/**
	 * Once a URL is prepared, sets the title and normal speed, and turns timed text on.
	 * onBrightnessSlide(1) always ends at full brightness, because any base of at least 0.01 plus
	 * 1 clamps to 1.0. The top bar is then shown, with auto-hide after sDefaultTimeout.
	 */
	private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mediaPlayer) {

			mMediaController.setFileName("Bạn đang xem kênh " + mTitle);
			mediaPlayer.setPlaybackSpeed(1.0f);
			mVideoView.setTimedTextShown(true);
			onBrightnessSlide(1);
			initialAnimation();
			bShowControl = true;
			llControlVideoTop.setVisibility(View.VISIBLE);
			llControlVideoTop.setAnimation(animFlipInBottom);
			showTimeOut();

		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector gets each event first; only events it does not consume reach the
		// switch, where ACTION_UP ends a drag.
		if (mGestureDetector.onTouchEvent(event))
			return true;

		// handle MotionEvent.ACTION_UP
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			endGesture();
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Cycles 1, 2, 3, 0: from 3 the increment gives 4, which wraps to 0 ("100%"). The new index
	 * goes to setVideoLayout, and the label is hidden 500 ms later.
	 */
	public void changeLayout(View view) {
		mVideoLayout++;

		if (mVideoLayout == 4) {
			mVideoLayout = 0;
		}
		mLayoutCenter.setVisibility(View.VISIBLE);
		switch (mVideoLayout) {

		case 0:

			mVideoLayout = 0;
			mZoomButton
					.setImageResource(R.drawable.mediacontroller_sreen_size_100);
			mTextCenter.setText("100%");
			break;
		case 1:
			mVideoLayout = 1;
			mZoomButton
					.setImageResource(R.drawable.mediacontroller_screen_fit);
			mTextCenter.setText("FIT SCREEN");
			break;
		case 2:
			mVideoLayout = 2;
			mZoomButton.setImageResource(R.drawable.mediacontroller_screen_size);
			mTextCenter.setText("STRETCH");

			break;

		case 3:
			mVideoLayout = 3;
			mZoomButton
					.setImageResource(R.drawable.mediacontroller_sreen_size_crop);
			mTextCenter.setText("CROP");

			break;

		}
		mVideoView.setVideoLayout(mVideoLayout, 0);
		endTextCenterDisplay();
	}

	/**
	 * Cancels any pending hide so a rapid second press restarts the 500 ms delay instead of hiding
	 * early.
	 */
	private void endTextCenterDisplay() {
		mTextCenterHandler.removeMessages(0);
		mTextCenterHandler.sendEmptyMessageDelayed(0, 500);
	}

	public void initalLockButton(boolean lock) {
		mLayoutCenter.setVisibility(View.VISIBLE);

		if (lock) {

			mLockButton.setImageResource(R.drawable.mediacontroller_lock);
			mTextCenter.setText("LOCK");

		} else {

			mLockButton.setImageResource(R.drawable.mediacontroller_unlock);
			mTextCenter.setText("UNLOCK");
		}
		endTextCenterDisplay();
	}

	/**
	 * Double taps are consumed and do nothing. A single tap toggles the control bar, and scrolls
	 * map to volume or brightness by screen zone.
	 */
	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			showControlVideo();
			return true;
		}

		/**
		 * Slide to adjust sound or brightness
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Offsets come from the gesture's start point rather than the incremental distances,
			// so each call sets the level relative to the base captured at the drag's first step.
			// Example: height 1000 and a drag from y 800 up to 300 gives (800-300)/1000 = 0.5;
			// with max volume 15 and base 5 the volume becomes 5+7 = 12.
			float mOldX = e1.getX(), mOldY = e1.getY();
			int y = (int) e2.getRawY();
			int x = (int) e2.getRawX();
			Display disp = getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();

			// Zones: the right fifth of the width controls volume and the left fifth brightness.
			// In the centre columns, only starts between 30% and 70% of the height react, using
			// horizontal distance.
			if (mOldX > windowWidth * 4.0 / 5)// right
				onVolumeSlide((mOldY - y) / windowHeight);
			else if (mOldX < windowWidth / 5.0)// left
				onBrightnessSlide((mOldY - y) / windowHeight);
			else if (windowHeight * 1.5 / 5 < mOldY
					&& mOldY < windowHeight * 3.5 / 5)// middle
			{
				if (mShowSound) {
					onVolumeSlide((mOldX - x) / windowHeight);
				} else {
					onBrightnessSlide((mOldX - x) / windowHeight);
				}
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	/**
	 * Both branches re-post the hide message, so the bar never stays visible more than
	 * sDefaultTimeout after a tap.
	 */
	private void showControlVideo() {

		initialAnimation();
		if (bShowControl) {
			bShowControl = false;
			llControlVideoTop.setVisibility(View.GONE);
			llControlVideoTop.setAnimation(animFlipOutBottom);
			mshowControl.removeMessages(1);
			mshowControl.sendMessageDelayed(mshowControl.obtainMessage(1),
					sDefaultTimeout);
		} else {
			bShowControl = true;
			llControlVideoTop.setVisibility(View.VISIBLE);
			llControlVideoTop.setAnimation(animFlipInBottom);
			mshowControl.removeMessages(1);
			mshowControl.sendMessageDelayed(mshowControl.obtainMessage(1),
					sDefaultTimeout);
		}

	}

	/**
	 * Delay in milliseconds before the top control bar hides itself.
	 */
	private static final int sDefaultTimeout = 3000;

	private void showTimeOut() {

		initialAnimation();

		mshowControl.removeMessages(1);
		mshowControl.sendMessageDelayed(mshowControl.obtainMessage(1),
				sDefaultTimeout);

	}

	/**
	 * The base volume is read once per gesture, with -1 as the "not read" marker that endGesture
	 * restores. The result is clamped to 0..mMaxVolume and set with no flags, so no system volume
	 * UI appears.
	 */
	private void onVolumeSlide(float percent) {
		mShowSound = true;
		if (mVolume == -1) {
			mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (mVolume < 0)
				mVolume = 0;
		}
		mOperationBg.setImageResource(R.drawable.video_volumn_bg);
		mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
		int index = (int) (percent * mMaxVolume) + mVolume;
		if (index > mMaxVolume)
			index = mMaxVolume;
		else if (index < 0)
			index = 0;

		// change volume
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

		// update volume indicator width
		android.view.ViewGroup.LayoutParams lp = mOperationPercent
				.getLayoutParams();
		// Multiplying before the integer division keeps precision: full width 200, index 12 and
		// max 15 give 200*12/15 = 160.
		lp.width = findViewById(R.id.operation_full).getLayoutParams().width
				* index / mMaxVolume;

		mOperationPercent.setLayoutParams(lp);
		endGestureView();
	}

	private void onBrightnessSlide(float percent) {
		mShowSound = false;
		// A negative window brightness means no override is set, so it falls back to 1.0.
		// Brightness is clamped to 0.01..1.0, which keeps the screen from going fully dark.
		if (mBrightness < 0) {
			mBrightness = getWindow().getAttributes().screenBrightness;
			if (mBrightness <= 0.00f)
				mBrightness = 1.0f;
			if (mBrightness < 0.01f)
				mBrightness = 0.01f;
		}
		mOperationBg.setImageResource(R.drawable.video_brightness_bg);
		mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
		WindowManager.LayoutParams lpa = getWindow().getAttributes();
		lpa.screenBrightness = mBrightness + percent;
		if (lpa.screenBrightness > 1.0f)
			lpa.screenBrightness = 1.0f;
		else if (lpa.screenBrightness < 0.01f)
			lpa.screenBrightness = 0.01f;
		getWindow().setAttributes(lpa);

		android.view.ViewGroup.LayoutParams lp = mOperationPercent
				.getLayoutParams();
		// The indicator width is the full width scaled by the applied brightness, so 0.5 on a
		// 200-wide bar gives 100.
		lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
		mOperationPercent.setLayoutParams(lp);
		endGestureView();
	}

	/**
	 * Resets both base markers so the next drag re-reads the system values, and shortens the
	 * panel's remaining time to 500 ms after the finger lifts.
	 */
	private void endGesture() {
		mVolume = -1;
		mBrightness = -1f;
		mDismissHandler.removeMessages(0);
		mDismissHandler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Each slide step re-posts this 2 s hide, so the panel stays visible while the drag continues.
	 */
	private void endGestureView() {
		mDismissHandler.removeMessages(0);
		mDismissHandler.sendEmptyMessageDelayed(0, 2000);
	}

	/**
	 * Looks up the llAmobi view; onInfo relies on it being set.
	 */
	public void showAmobi() {
		llAmobi = (LinearLayout) findViewById(R.id.llAmobi);
	}

}
