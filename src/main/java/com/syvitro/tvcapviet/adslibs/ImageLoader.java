/*
 * Shows a remote image in an ImageView through UrlImageViewHelper, with the photo_downloading
 * drawable as the placeholder until the download finishes.
 */
package com.syvitro.tvcapviet.adslibs;

import android.content.Context;
import android.widget.ImageView;

import com.syvitro.tvcapviet.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

public class ImageLoader {

	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, ImageView imageView) {
		UrlImageViewHelper.setUrlDrawable(imageView, url, R.drawable.photo_downloading);
	}
}
