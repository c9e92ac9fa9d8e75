/** Stand-in for Sileria's horizontal list view (not served by any registry): a plain Gallery. */
package com.sileria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class HorzListView extends Gallery {
	public HorzListView(Context context) {
		super(context);
	}

	public HorzListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
