/*
 * Builds the home page as a vertical list of categories, where each row holds an uppercased
 * category title and a HorzListView of that category's channel thumbnails. Every getView call
 * creates a fresh adapterHorizonalPhim over the row's channelList and attaches one shared click
 * listener. A tap on any thumbnail looks up the channel through the tapped list's own adapter and
 * passes it to MainFragment.playTivi.
 */
package com.syvitro.tvcapviet.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvitro.tvcapviet.R;
import com.syvitro.tvcapviet.databasedb.objListTrangChu;
import com.syvitro.tvcapviet.databasedb.objTivi;
import com.syvitro.tvcapviet.fragment.MainFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sileria.android.view.HorzListView;

import java.util.ArrayList;

public class adapterTrangChu extends ArrayAdapter<objListTrangChu> {

	private LayoutInflater inflater = null;

	private ArrayList<objListTrangChu> listFC;

	int resource;

	MainFragment context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	public adapterTrangChu(MainFragment context, int textViewResourceId,
			ArrayList<objListTrangChu> objects) {
		super(context.getActivity(), textViewResourceId, objects);

		this.context = context;
		resource = textViewResourceId;
		this.listFC = objects;

		inflater = (LayoutInflater) context.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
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
		objListTrangChu FCitem = listFC.get(position);

		if (convertView == null) {
			vi = inflater.inflate(R.layout.item_trangchu, null);
		}
		TextView[] tvtext = new TextView[1];

		tvtext[0] = (TextView) vi.findViewById(R.id.itemText);
		tvtext[0].setText(FCitem.categoryName.toUpperCase());

		HorzListView listPhim = (HorzListView) vi.findViewById(R.id.listiTem);
		// A new child adapter is made on each bind, including for recycled rows, so the horizontal
		// list always shows the current category's channels.
		adapterHorizonalPhim adapter = new adapterHorizonalPhim(context,
				R.layout.item_listphim_thumbnail, FCitem.channelList);
		listPhim.setAdapter(adapter);
		listPhim.setOnItemClickListener(onItemPhimClick);
		return vi;
}

	/**
	 * One listener instance serves every row; it needs no row index because parent is the tapped
	 * horizontal list.
	 */
	private AdapterView.OnItemClickListener onItemPhimClick = new AdapterView.OnItemClickListener() {

		/**
		 * Plays the tapped channel.
		 */
		@Override
		public void onItemClick(final AdapterView<?> parent, View arg1,
				final int pos, long arg3) {
			// The cast holds because every horizontal list here is backed by adapterHorizonalPhim,
			// whose items are objTivi.
			objTivi obj = (objTivi) parent.getAdapter().getItem(pos);

			context.playTivi(obj);
		}
	};
}
