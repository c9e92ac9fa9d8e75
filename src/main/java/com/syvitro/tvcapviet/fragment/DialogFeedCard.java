/*
 * Dialog with one ListView whose adapteSelection, in single-choice mode, marks the chosen row; the
 * owner supplies the options, the click listener and the row to tick.
 */
package com.syvitro.tvcapviet.fragment;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitro.tvcapviet.R;
import com.syvitro.tvcapviet.adapters.adapteSelection;
import com.syvitro.tvcapviet.objs.objOptionFeed;

import java.util.ArrayList;

/**
 * Lists the player's servers, one row each, with the chosen one ticked.
 */
public class DialogFeedCard extends Dialog {

	private ListView lvOption;
	private adapteSelection adapter;

	public DialogFeedCard(Context context, int theme, ArrayList<objOptionFeed> listOption) {
		super(context, theme);
		// The layout is set in the constructor, so findViewById below finds lvFeedCard before the
		// dialog is ever shown.
		setContentView(R.layout.dialog_feed_card);
		lvOption = (ListView) findViewById(R.id.lvFeedCard);
		adapter = new adapteSelection(context, R.layout.item_dialog_feed_card, listOption);
		adapter.setChoiceMode(adapteSelection.ChoiceMode.SINGLE);
		lvOption.setAdapter(adapter);
	}

	public void setOnDialogOptionClick(AdapterView.OnItemClickListener listener) {
		lvOption.setOnItemClickListener(listener);
	}

	/**
	 * Marks position as checked in the adapter; PlayerTest finds the tick on row 1 after choosing
	 * the second server.
	 */
	public void setSelectItem(int position) {
		adapter.setItemChecked(position, true);
	}
}
