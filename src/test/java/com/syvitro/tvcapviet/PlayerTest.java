/*
 * Starts CustomPlayVideo with a channel of two addresses and drives its video view's callbacks,
 * touches and keys to check server switching, error fallback, the lock, zoom cycling, buffering
 * readouts and the drag gestures for volume and brightness.
 */
package com.syvitro.tvcapviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private static final String FIRST = "http://files.example/live/n1.m3u8";
	private static final String SECOND = "http://files.example/live/n1b.m3u8";

	private CustomPlayVideo player;
	private VideoView video;

	@Before
	public void setUp() {
		// URLPLAY joins both addresses with '|', the same way MainFragment.playTivi sends them.
		Intent intent = new Intent(TestSupport.app(), CustomPlayVideo.class)
				.putExtra("URLPLAY", FIRST + "|" + SECOND).putExtra("FILM_NAME", "News 1");
		player = Robolectric.buildActivity(CustomPlayVideo.class, intent).setup().get();
		video = (VideoView) player.findViewById(R.id.buffer);
	}

	private boolean ticked(ListView options, int position) {
		// A freshly bound row reflects the adapter's checked state, so its tick's visibility shows
		// which server is chosen.
		View row = options.getAdapter().getView(position, null, options);
		return row.findViewById(R.id.itemTick).getVisibility() == View.VISIBLE;
	}

	@Test
	public void playsFirstUrlAndServerDialogSwitches() {
		// Playback starts on the first address.
		assertEquals(Uri.parse(FIRST), video.getVideoURI());
		video.deliverPrepared();
		// Once playback is prepared, the controller's title is built from FILM_NAME.
		assertEquals("Bạn đang xem kênh News 1", video.getMediaController().getFileName());

		player.findViewById(R.id.btnLoadSub).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView options = (ListView) dialog.findViewById(R.id.lvFeedCard);
		// The dialog has one option per address, with the playing one ticked.
		assertEquals(2, options.getAdapter().getCount());
		assertTrue(ticked(options, 0));
		assertFalse(ticked(options, 1));

		options.performItemClick(null, 1, 1);
		assertEquals(Uri.parse(SECOND), video.getVideoURI());
		assertFalse(dialog.isShowing());
		// Picking row 1 switches the video to the second address, closes the dialog and moves the
		// tick.
		assertTrue(ticked(options, 1));
	}

	@Test
	public void errorMovesToNextUrlAndLeavesTheLastToThePlayer() {
		// true means the player handled the error itself by moving on to the next address.
		assertTrue(video.deliverError(1, 0));
		assertEquals(Uri.parse(SECOND), video.getVideoURI());
		// On the last address the error is left unhandled (false), and the address stays the same.
		assertFalse(video.deliverError(1, 0));
		assertEquals(Uri.parse(SECOND), video.getVideoURI());
	}

	@Test
	public void backIsIgnoredWhileLocked() {
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		player.findViewById(R.id.mediacontroller_lock).performClick();
		// While locked, a full back press does not finish the activity; after unlocking, the same
		// press does.
		player.dispatchKeyEvent(down);
		player.dispatchKeyEvent(up);
		assertFalse(player.isFinishing());

		player.findViewById(R.id.mediacontroller_lock).performClick();
		player.dispatchKeyEvent(down);
		player.dispatchKeyEvent(up);
		assertTrue(player.isFinishing());
	}

	@Test
	public void zoomCyclesLayouts() {
		View zoom = player.findViewById(R.id.mediacontroller_screen_size);
		TextView shown = (TextView) player.findViewById(R.id.mediacontroller_text_display);
		String[] names = { "FIT SCREEN", "STRETCH", "CROP", "100%" };
		for (int i = 0; i < names.length; i++) {
			// Each click moves on one layout: starting from layout 0, clicks 1 to 4 give layouts
			// 1, 2, 3 and then 0, labelled FIT SCREEN, STRETCH, CROP and 100%.
			zoom.performClick();
			assertEquals(names[i], shown.getText().toString());
			assertEquals((i + 1) % 4, video.getVideoLayout());
		}
	}

	@Test
	public void bufferingPausesAndResumes() {
		assertTrue(video.isPlaying());
		// The start of buffering pauses playback, and the end of buffering resumes it.
		video.deliverInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
		assertFalse(video.isPlaying());
		video.deliverInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
		assertTrue(video.isPlaying());
		video.deliverInfo(MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED, 512);
		// A download rate of 512 shows as 512kb/s followed by two spaces; a buffering update of 45
		// shows as 45%.
		assertEquals("512kb/s  ", ((TextView) player.findViewById(R.id.download_rate)).getText().toString());
		video.deliverBufferingUpdate(45);
		assertEquals("45%", ((TextView) player.findViewById(R.id.load_rate)).getText().toString());
	}

	private void drag(float x, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		// One down, one move and one up at the same x, 50 ms apart, make a single vertical drag.
		player.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		player.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
		player.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
	}

	@Test
	public void dragsSetVolumeAndBrightnessAndTopBarHidesAfterThreeSeconds() {
		video.deliverPrepared();
		assertTrue(video.isTimedTextShown());
		View topBar = player.findViewById(R.id.lltopConfig);
		assertEquals(View.VISIBLE, topBar.getVisibility());
		// The top bar is visible after prepare, and a timer hides it before 3.1 s have passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals(View.GONE, topBar.getVisibility());

		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float width = player.getWindowManager().getDefaultDisplay().getWidth();
		float height = player.getWindowManager().getDefaultDisplay().getHeight();
		// On the right side of the screen, dragging up half the height from volume 0 sets half the
		// maximum, rounded down; a maximum of 15 would give 7.
		drag(width * 0.9f, height * 0.75f, height * 0.25f);
		assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// On the left side, dragging down a quarter of the height leaves the brightness at 0.75.
		drag(width * 0.1f, height * 0.25f, height * 0.5f);
		assertEquals(0.75f, player.getWindow().getAttributes().screenBrightness, 0.01f);
	}
}
