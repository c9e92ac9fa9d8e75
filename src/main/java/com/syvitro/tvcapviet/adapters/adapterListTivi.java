/*
 * Lists the channels of one category, with each row showing a name, a description, a thumbnail and
 * a favourite toggle backed by MyDatabase. getView reads the favourite state from the database to
 * set the favourite image's selected state. The click handler queries it again, flips the image,
 * and inserts or deletes the favourite record. Thumbnails load through UrlImageViewHelper, with
 * relative paths prefixed by MyC.API_IMG.
 */
package com.syvitro.tvcapviet.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitro.tvcapviet.R;
import com.syvitro.tvcapviet.databasedb.MyDatabase;
import com.syvitro.tvcapviet.databasedb.objTivi;
import com.syvitro.tvcapviet.fragment.MainFragment;
import com.syvitro.tvcapviet.utils.MyC;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class adapterListTivi extends ArrayAdapter<objTivi> {

	private LayoutInflater inflater = null;

	private ArrayList<objTivi> listFC;

	int resource;

	MainFragment context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	private MyDatabase myData;

	public adapterListTivi(MainFragment context, int textViewResourceId,
			ArrayList<objTivi> objects, MyDatabase mdata) {
		super(context.getActivity(), textViewResourceId, objects);

		this.context = context;
		resource = textViewResourceId;
		this.listFC = objects;

		inflater = (LayoutInflater) context.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Universal Image Loader settings with the downloading placeholder for stub, empty URI and
		// failure, disk caching, exact scaling and RGB_565 bitmaps.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.photo_downloading)
				.showImageForEmptyUri(R.drawable.photo_downloading)
				.showImageOnFail(R.drawable.photo_downloading)
				.resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		myData = mdata;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi;
		vi = convertView;
		final objTivi FCitem = listFC.get(position);

		if (convertView == null) {
			vi = inflater.inflate(R.layout.item_listtivi, null);
		}
		TextView[] tvtext = new TextView[2];

		tvtext[0] = (TextView) vi.findViewById(R.id.itemText1);
		tvtext[1] = (TextView) vi.findViewById(R.id.itemText2);

		tvtext[0].setText(FCitem.channelName);
		tvtext[1].setText(FCitem.description);

		ImageView imgPhim = (ImageView) vi.findViewById(R.id.itemImg2);
		try {
			// An "http" prefix means a full URL; otherwise the value is appended to the API_IMG
			// base, and exceptions such as one from a null thumbnail are printed and skipped.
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
		final ImageView imgYeuThich = (ImageView) vi
				.findViewById(R.id.itemImg1);
		// One database lookup runs per bound row; the selected state must be set here because
		// recycled views carry the previous channel's state.
		boolean checkYeuthich = myData.checkAFavourite(FCitem);
		imgYeuThich.setSelected(checkYeuthich);

		imgYeuThich.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-reading the database rather than the view keeps the toggle correct even if
				// the row was rebound; the image is flipped before the write, and only adding
				// shows a confirmation toast.
				boolean check = myData.checkAFavourite(FCitem);
				imgYeuThich.setSelected(!check);
				if (check) {
					myData.deleteFavourite(FCitem);
				} else {
					myData.insertFavourite(FCitem);
					Toast.makeText(context.getActivity(),
							"Bạn đã thêm " + FCitem.channelName
									+ " vào danh sách kênh yêu thích",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		return vi;
	}
}
