/*
 * Paints the device wallpaper, cropped to the display's pixel size, behind this activity's window,
 * and replaces the back key's default finish with an exit dialog.
 */
package com.zenlanor.cma.clauncher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.zenlanor.cma.clauncher.dialog.ExitDialogHelper;
import com.zenlanor.cma.clauncher.wallpaper.WallpaperHelper;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Bitmap wallpaper = WallpaperHelper.getCroppedWallpaper(this, dm.widthPixels, dm.heightPixels);
		// Without a wallpaper the crop is null and the theme's window background stays.
		if (wallpaper != null) {
			getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), wallpaper));
		}
	}

	@Override
	public void onBackPressed() {
		ExitDialogHelper.showExitDialog(this);
	}
}
