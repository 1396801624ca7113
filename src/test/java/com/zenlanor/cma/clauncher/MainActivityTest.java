/*
 * Drives the launcher under Robolectric and checks the cropped wallpaper behind its window, the
 * exit dialog's size and logged event, and each dialog button. back() sets up a fresh activity,
 * keeps it in the field for later checks, presses back and returns the newest dialog.
 */
package com.zenlanor.cma.clauncher;

import static android.graphics.Color.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import com.zenlanor.cma.clauncher.wallpaper.WallpaperHelper;

import metal.black.elegant.texture.golden.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Screen width in pixels, from which the expected crop and dialog sizes are derived.
	 */
	private final int width = context.getResources().getDisplayMetrics().widthPixels;
	private MainActivity activity;

	private MainActivity start() {
		var launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	private Dialog back() {
		start().onBackPressed();
		return ShadowDialog.getLatestDialog();
	}

	// The middle half of a wallpaper twice as wide and shorter, stretched, is green under the cover.
	@Test
	public void startShowsCroppedWallpaper() throws Exception {
		// No wallpaper has been set yet, so the shadow's getDrawable gives null and so does the
		// crop.
		assertNull(WallpaperHelper.getCroppedWallpaper(context, 40, 40));
		var bands = Bitmap.createBitmap(new int[] {RED, GREEN, GREEN, BLUE}, 4, 1, Bitmap.Config.ARGB_8888);
		// Nearest-neighbour scaling (filter false) makes four equal vertical bands, each width/2
		// wide: red, green, green, blue. The screen-wide crop spans only the two green bands.
		WallpaperManager.getInstance(context).setBitmap(Bitmap.createScaledBitmap(bands, width * 2, 100, false));
		var shown = ((BitmapDrawable) start().getWindow().getDecorView().getBackground()).getBitmap();
		assertEquals(0xFF007F00, shown.getPixel(0, 0));
		assertEquals(0xFF007F00, shown.getPixel(width - 1, shown.getHeight() - 1));
		assertNull(WallpaperHelper.getCroppedWallpaper(context, 0, 40));
	}

	@Test
	public void backShowsExitDialog() {
		var dialog = back();
		var lp = dialog.getWindow().getAttributes();
		// The square side is 97% of the screen width, truncated: a 320-pixel width gives 310.
		int side = (int) (width * 0.970f);
		assertEquals(Gravity.CENTER, lp.gravity);
		assertEquals(side, lp.width);
		assertEquals(side, lp.height);
		// The header image is half the side, which is 155 in that example.
		assertEquals(side / 2, dialog.findViewById(R.id.iv_background).getLayoutParams().height);
		assertEquals("more_dialog_new / show / " + context.getPackageName(), ShadowLog.getLogsForTag("StatsHelper").get(0).msg);
	}

	@Test
	public void quitFinishes() {
		var dialog = back();
		dialog.findViewById(R.id.bt_quit).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void getMoreThemesOpensMarketSearch() {
		var dialog = back();
		dialog.findViewById(R.id.bt_get_more_theme).performClick();
		Intent market = Shadows.shadowOf(activity).getNextStartedActivity();
		// The store button closes the dialog but keeps the activity running.
		assertFalse(dialog.isShowing() || activity.isFinishing());
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getDataString().startsWith("market://search?q="));
	}
}
