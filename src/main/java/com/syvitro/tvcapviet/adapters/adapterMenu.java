/*
 * Renders menu categories as rows holding an uppercased category name and a number. Row 0 shows
 * that category's categoryId, while every other row shows the size of its channelList, so a
 * category with 12 channels shows "12".
 */
package com.syvitro.tvcapviet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvitro.tvcapviet.R;
import com.syvitro.tvcapviet.databasedb.objListTrangChu;
import com.syvitro.tvcapviet.fragment.MenuFragment;

import java.util.ArrayList;

public class adapterMenu extends ArrayAdapter<objListTrangChu> {

	private LayoutInflater inflater = null;

	private ArrayList<objListTrangChu> listFC;

	int resource;

	MenuFragment context;

	public adapterMenu(MenuFragment context, int textViewResourceId,
			ArrayList<objListTrangChu> objects) {
		super(context.getActivity(), textViewResourceId, objects);

		this.context = context;
		resource = textViewResourceId;
		this.listFC = objects;

		inflater = (LayoutInflater) context.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi;
		vi = convertView;
		objListTrangChu FCitem = listFC.get(position);

		if (convertView == null) {
			// A new row is inflated only when nothing is recycled; both texts are set on every
			// call, so reused rows never keep old values.
			vi = inflater.inflate(R.layout.item_list, null);
		}
		TextView[] tvtext = new TextView[2];

		tvtext[0] = (TextView) vi.findViewById(R.id.itemText1);
		tvtext[1] = (TextView) vi.findViewById(R.id.itemText2);
		// toUpperCase uses the default locale and throws if categoryName is null.
		tvtext[0].setText(FCitem.categoryName.toUpperCase());
		if (position == 0) {
			tvtext[1].setText(String.valueOf(FCitem.categoryId));
		} else {
			// channelList must be non-null for every row after the first.
			tvtext[1].setText(String.valueOf(FCitem.channelList.size()));
		}
		return vi;
	}
}
