/** Stand-in for the SlidingMenu library (not served by any registry): a menu behind a content pane that toggle() shifts aside. */
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final FrameLayout behind;
	private final FrameLayout above;
	private boolean open;
	private CanvasTransformer transformer;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(GONE);
		above = new FrameLayout(context);
		above.setBackgroundColor(Color.WHITE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBehindContent(View view) {
		behind.removeAllViews();
		behind.addView(view);
	}

	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view);
	}

	public void toggle() {
		open = !open;
		behind.setVisibility(open ? VISIBLE : GONE);
		above.setTranslationX(open ? getWidth() * 0.8f : 0f);
		behind.setPadding(0, 0, getWidth() - (int) (getWidth() * 0.8f), 0);
	}

	public boolean isMenuShowing() {
		return open;
	}

	/**
	 * Ignored here; the library moves the menu by this fraction of the content's movement.
	 */
	public void setBehindScrollScale(float scale) {
		// Nothing to do: the menu does not scroll with the content here.
	}

	public void setBehindCanvasTransformer(CanvasTransformer t) {
		transformer = t;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long time) {
		if (child != behind || transformer == null) {
			return super.drawChild(canvas, child, time);
		}
		canvas.save();
		// Only 0 or 1 here; the library passes the open fraction as the menu slides.
		transformer.transformCanvas(canvas, open ? 1f : 0f);
		boolean r = super.drawChild(canvas, child, time);
		canvas.restore();
		return r;
	}
}
