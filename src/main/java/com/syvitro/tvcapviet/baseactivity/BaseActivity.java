/*
 * Base for screens with a sliding menu: onCreate installs menu_frame as the hidden layer and fills
 * it with a new MenuFragment, and subclasses reach that fragment's history counts through
 * setNumberHistory.
 */
package com.syvitro.tvcapviet.baseactivity;

import android.os.Bundle;

import com.syvitro.tvcapviet.R;
import com.syvitro.tvcapviet.fragment.MenuFragment;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * Puts MenuFragment behind the content. The window gets its content only when the subclass calls
 * setContentView, so it may still request window features after super.onCreate.
 */
public class BaseActivity extends SlidingFragmentActivity {

	private MenuFragment mMenuFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.menu_frame);
		mMenuFragment = new MenuFragment();
		// replace rather than add, so a recreated activity swaps in the new fragment instead of
		// stacking a second one in menu_frame.
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, mMenuFragment).commit();
	}

	/**
	 * Refreshes the favourite and history counts in the menu.
	 */
	public void setNumberHistory() {
		// mMenuFragment is only set in onCreate, so this must not be called before it.
		mMenuFragment.getNumberHistory();
	}
}
