/*
 * Lists viewing-history channels, with each row showing a name, a description and a thumbnail,
 * plus a delete mode shared by all rows. A long press on a row turns on showDelete and redraws, so
 * every row shows its delete icon. In delete mode a plain click leaves delete mode instead of
 * playing; outside it, a click passes the channel to MainFragment.playTivi. Tapping a row's delete
 * icon removes the item from the backing list and from the MyDatabase history.
 */
package com.syvitro.tvcapviet.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitro.tvcapviet.R;
import com.syvitro.tvcapviet.databasedb.MyDatabase;
import com.syvitro.tvcapviet.databasedb.objTivi;
import com.syvitro.tvcapviet.fragment.MainFragment;
import com.syvitro.tvcapviet.utils.MyC;
import com.syvitro.tvcapviet.utils.MyLog;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class adapterHistoryTivi extends ArrayAdapter<objTivi> {

	private LayoutInflater inflater = null;

	private ArrayList<objTivi> listFC;

	int resource;

	MainFragment context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	private boolean showDelete = false;
	private MyDatabase myData;

	public adapterHistoryTivi(MainFragment context, int textViewResourceId,
			ArrayList<objTivi> objects, MyDatabase mydata, boolean isdelete) {
		super(context.getActivity(), textViewResourceId, objects);

		this.context = context;
		resource = textViewResourceId;
		this.listFC = objects;

		inflater = (LayoutInflater) context.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Universal Image Loader settings: the downloading placeholder for stub, empty URI and
		// failure, disk caching, exact scaling and 16-bit RGB_565 bitmaps.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.photo_downloading)
				.showImageForEmptyUri(R.drawable.photo_downloading)
				.showImageOnFail(R.drawable.photo_downloading)
				.resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		myData = mydata;
		this.showDelete = isdelete;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi;
		vi = convertView;
		// Final so that the click listeners created below can capture this row's item.
		final objTivi FCitem = listFC.get(position);

		if (convertView == null) {
			vi = inflater.inflate(R.layout.item_history, null);
		}
		TextView[] tvtext = new TextView[2];

		tvtext[0] = (TextView) vi.findViewById(R.id.itemText1);
		tvtext[1] = (TextView) vi.findViewById(R.id.itemText2);

		tvtext[0].setText(FCitem.channelName);
		tvtext[1].setText(FCitem.description);

		ImageView imgPhim = (ImageView) vi.findViewById(R.id.itemImg2);
		try {
			// Thumbnails starting with "http" are used as full URLs; anything else is appended to
			// MyC.API_IMG, so "logo.png" becomes API_IMG followed by "logo.png". A null thumbnail
			// throws on startsWith and is caught below, leaving the image unchanged.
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
		LinearLayout llparent = (LinearLayout) vi
				.findViewById(R.id.itemllParent);

		final ImageView imgDelete = (ImageView) vi
				.findViewById(R.id.itemImgDelete);

		// Visibility follows the adapter-wide flag, so toggling showDelete and calling
		// notifyDataSetChanged updates every row at once.
		setShowLayoutDelete(imgDelete);
		imgDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyLog.E("delele item>>>" + position);
				// The backing list is the one passed to the constructor and shared with
				// ArrayAdapter, so the removal is reflected in getCount before the redraw.
				listFC.remove(position);
				notifyDataSetChanged();
				// delete from database
				myData.deleteHistory(FCitem);

			}
		});

		llparent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!showDelete) {
					context.playTivi(FCitem);
				} else {
					setShowDelete(false);
					showDelete = false;
				}
				MyLog.E("clicl item>>>");
			}
		});
		llparent.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (!showDelete) {
					setShowDelete(true);
					showDelete = true;
				}
				return false;
			}
		});
		return vi;
	}

	/**
	 * Sets the mode flag and redraws, so each visible row reruns setShowLayoutDelete.
	 */
	public void setShowDelete(boolean isdelete) {
		showDelete = isdelete;
		this.notifyDataSetChanged();
	}

	public boolean getShowDelete() {
		return showDelete;
	}

	private void setShowLayoutDelete(ImageView img) {

		if (showDelete) {
			img.setVisibility(View.VISIBLE);

		} else {
			img.setVisibility(View.GONE);
		}
	}
}
