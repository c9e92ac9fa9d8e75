/*
 * Backs a dialog list of objOptionFeed options, showing each title with a tick image on checked
 * positions. The caller sets a ChoiceMode first and then marks positions with setItemChecked.
 * Checked positions are kept in a SparseBooleanArray that getView reads on every redraw. In SINGLE
 * mode, checking one position clears all others; in MULTIPLE mode, positions are kept
 * independently; in NONE mode, checks are ignored.
 */
package com.syvitro.tvcapviet.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitro.tvcapviet.R;
import com.syvitro.tvcapviet.objs.objOptionFeed;

import java.util.ArrayList;

public class adapteSelection extends ArrayAdapter<objOptionFeed> {

	private LayoutInflater inflater = null;

	private ArrayList<objOptionFeed> listFC;

	int resource;

	Context context;

	/**
	 * Checked state keyed by list position; it stays null until setChoiceMode is first called, so
	 * getCheckedItemPositions can return null.
	 */
	private SparseBooleanArray mCheckedIdStates;

	private ChoiceMode mChoiceMode = ChoiceMode.NONE;

	public enum ChoiceMode {
		NONE, SINGLE, MULTIPLE
	}

	public adapteSelection(Context context, int textViewResourceId,
			ArrayList<objOptionFeed> objects) {
		super(context, textViewResourceId, objects);

		this.context = context;
		resource = textViewResourceId;
		this.listFC = objects;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi;
		vi = convertView;
		objOptionFeed FCitem = listFC.get(position);

		if (convertView == null) {
			vi = inflater.inflate(R.layout.item_dialog_feed_card, null);
		}
		TextView[] tv = new TextView[2];
		tv[0] = (TextView) vi.findViewById(R.id.itemText1);
		tv[0].setText(FCitem.itemTitle);

		ImageView img = (ImageView) vi.findViewById(R.id.itemTick);
		// Both branches set visibility because a recycled row would otherwise keep a tick from an
		// earlier position.
		if (mCheckedIdStates != null && mCheckedIdStates.get(position)) {
			img.setVisibility(View.VISIBLE);
		} else {
			img.setVisibility(View.INVISIBLE);
		}
		return vi;
	}

	public void setChoiceMode(ChoiceMode mode) {
		if (mCheckedIdStates == null) {
			mCheckedIdStates = new SparseBooleanArray();
		}
		if (mode == ChoiceMode.NONE) {
			mCheckedIdStates.clear();
			notifyDataSetChanged();
		}
		mChoiceMode = mode;
	}

	public void setItemChecked(int position, boolean value) {

		switch (mChoiceMode) {
		case NONE:
			return;

		case MULTIPLE:
			mCheckedIdStates.put(position, value);
			break;

		case SINGLE:
			// Clearing first keeps at most one entry; calling with value false leaves no position
			// checked.
			mCheckedIdStates.clear();
			mCheckedIdStates.put(position, value);
			break;

		}
		notifyDataSetChanged();
	}

	public SparseBooleanArray getCheckedItemPositions() {
		return mCheckedIdStates;
	}
}
