/** Stand-in for the SlidingMenu library's activity (not served by any registry): the window gets the menu container at setContentView. */
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menu = new SlidingMenu(this);
	}

	public void setBehindContentView(int layoutResId) {
		menu.setBehindContent(LayoutInflater.from(this).inflate(layoutResId, null));
	}

	@Override
	public void setContentView(int layoutResID) {
		menu.setContent(LayoutInflater.from(this).inflate(layoutResID, null));
		super.setContentView(menu);
	}

	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	public void setSlidingActionBarEnabled(boolean enabled) {
		// Nothing to do: there is no action bar to slide here.
	}

	public void toggle() {
		menu.toggle();
	}
}
