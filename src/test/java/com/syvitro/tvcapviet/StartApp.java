/*
 * Walks the app's screens starting from GCMMainActivity. Each activity is idled until it starts
 * the next one, or until it is MainActivity; its visible text is then printed and its window saved
 * as a PNG, and the intent it started builds the following activity. MainActivity ends the walk,
 * after its free-apps dialog and open menu have also been printed and drawn.
 */
package com.syvitro.tvcapviet;

import static com.syvitro.tvcapviet.TestSupport.idleFor;
import static com.syvitro.tvcapviet.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The README's start command: the server replacement up, the launcher activity started as Android
 * starts it, and each screen it opens followed in turn, printed and drawn to target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		Activity screen = Robolectric.setupActivity(GCMMainActivity.class);
		while (screen != null) {
			Activity current = screen;
			// Waits until the screen starts another activity; MainActivity is the last screen, so
			// it needs no started intent.
			idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null || current instanceof MainActivity);
			// A further second lets background loads and animations settle before printing.
			idleFor(1000);
			show(current);
			Intent next = shadowOf(current).getNextStartedActivity();
			// The walk stops at MainActivity or when a screen started nothing; otherwise the next
			// activity is built from the intent it started, extras included.
			screen = next == null || current instanceof MainActivity ? null
					: Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class), next).setup().get();
		}
	}

	private void show(Activity activity) throws Exception {
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + name);
		print(activity.getWindow().getDecorView(), "  ");
		shot(activity, name);
		if (activity instanceof MainActivity) {
			Dialog ads = ShadowDialog.getLatestDialog();
			if (ads != null) {
				System.out.println("== free-apps dialog");
				print(ads.getWindow().getDecorView(), "  ");
				// Dismissed so the dialog does not cover the menu drawn next.
				ads.dismiss();
			}
			((MainActivity) activity).toggle();
			idleFor(300);
			System.out.println("== " + name + " with the menu open");
			print(activity.findViewById(R.id.lvMenu), "  ");
			shot(activity, name + "-menu");
		}
	}

	/** Prints the text of each shown TextView, and each list's rows as the adapter binds them. */
	private void print(View view, String indent) {
		// An invisible view hides its whole subtree, so its children are skipped as well.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			// Every adapter row is bound and printed, not only the rows on screen, each with an
			// extra "| " indent.
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				print(list.getAdapter().getView(i, null, list), indent + "| ");
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}

	private void shot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and at mdpi one dp is one pixel; native
		// graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must already exist, or opening the file throws.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  -> target/" + name + ".png");
	}
}
