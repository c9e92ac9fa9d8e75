/*
 * Supplies thumbnail-only views for the channels of one home-page category; adapterTrangChu uses
 * it as the adapter of each horizontal list it builds. Each view shows a single image loaded
 * through UrlImageViewHelper, with the downloading placeholder shown while it loads.
 */
package com.syvitro.tvcapviet.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.syvitro.tvcapviet.R;
import com.syvitro.tvcapviet.databasedb.objTivi;
import com.syvitro.tvcapviet.fragment.MainFragment;
import com.syvitro.tvcapviet.utils.MyC;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class adapterHorizonalPhim extends ArrayAdapter<objTivi> {

	private LayoutInflater inflater = null;

	private ArrayList<objTivi> listFC;

	int resource;

	MainFragment context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	public adapterHorizonalPhim(MainFragment context, int textViewResourceId,
			ArrayList<objTivi> objects) {
		super(context.getActivity(), textViewResourceId, objects);

		this.context = context;
		resource = textViewResourceId;
		this.listFC = objects;

		inflater = (LayoutInflater) context.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Universal Image Loader display settings: the downloading placeholder for stub, empty URI
		// and failure, reset before loading, disk caching, exact scaling and RGB_565 bitmaps.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.photo_downloading)
				.showImageForEmptyUri(R.drawable.photo_downloading)
				.showImageOnFail(R.drawable.photo_downloading)
				.resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi;
		vi = convertView;
		objTivi FCitem = listFC.get(position);

		if (convertView == null) {
			// A view is inflated only when no recycled view is offered; otherwise the recycled
			// view's image view is reused and reloaded below.
			vi = inflater.inflate(R.layout.item_listphim_thumbnail, null);
		}

		ImageView imgPhim = (ImageView) vi.findViewById(R.id.itemImgPhim);

		try {
			// Values starting with "http" load as given; other values are treated as paths and
			// prefixed with MyC.API_IMG, copied from its char array. Any exception, such as one
			// from a null thumbnail, is printed and the view is still returned.
			if (FCitem.thumbnail.startsWith("http")) {
				UrlImageViewHelper.setUrlDrawable(imgPhim, FCitem.thumbnail,
						R.drawable.photo_downloading);

			} else {
				String img = String.copyValueOf(MyC.API_IMG);
				UrlImageViewHelper.setUrlDrawable(imgPhim, img
						+ FCitem.thumbnail, R.drawable.photo_downloading);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vi;
	}
}
