/** Stand-in for the Vitamio video view (not served by any registry): plays nothing, records state; callers deliver the renderer's events. */
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import io.vov.vitamio.MediaPlayer;

public class VideoView extends View {
	private final MediaPlayer player = new MediaPlayer();
	private Uri uri;
	private MediaController controller;
	private MediaPlayer.OnInfoListener infoListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnErrorListener errorListener;
	private boolean timedText;
	private boolean playing;
	private long position;
	private int layout;

	public VideoView(Context context) {
		this(context, null);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
	}

	public void setVideoURI(Uri uri) {
		this.uri = uri;
		position = 0;
		playing = false;
	}

	public Uri getVideoURI() {
		return uri;
	}

	public void setMediaController(MediaController c) {
		controller = c;
	}

	public MediaController getMediaController() {
		return controller;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		infoListener = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		bufferingListener = l;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		errorListener = l;
	}

	public void setTimedTextShown(boolean shown) {
		timedText = shown;
	}

	public boolean isTimedTextShown() {
		return timedText;
	}

	/**
	 * Only sets a flag; listeners fire only through the deliver methods below, which Vitamio's
	 * VideoView lacks.
	 */
	public void start() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void stopPlayback() {
		playing = false;
	}

	public void seekTo(long msec) {
		position = msec;
	}

	/**
	 * Changes only through seekTo here, not with playback as in Vitamio.
	 */
	public long getCurrentPosition() {
		return position;
	}

	/**
	 * aspectRatio is ignored here; Vitamio sizes the picture with it.
	 */
	public void setVideoLayout(int layout, float aspectRatio) {
		this.layout = layout;
	}

	public int getVideoLayout() {
		return layout;
	}

	public void deliverPrepared() {
		if (preparedListener != null) {
			preparedListener.onPrepared(player);
		}
	}

	public boolean deliverInfo(int what, int extra) {
		return infoListener != null && infoListener.onInfo(player, what, extra);
	}

	public void deliverBufferingUpdate(int percent) {
		if (bufferingListener != null) {
			bufferingListener.onBufferingUpdate(player, percent);
		}
	}

	public boolean deliverError(int what, int extra) {
		return errorListener != null && errorListener.onError(player, what, extra);
	}
}
