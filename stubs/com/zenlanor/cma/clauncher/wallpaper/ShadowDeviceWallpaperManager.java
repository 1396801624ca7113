package com.zenlanor.cma.clauncher.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

// Stand-in for the device's wallpaper service: getDrawable() shows the bitmap given to setBitmap.
@Implements(WallpaperManager.class)
public class ShadowDeviceWallpaperManager extends ShadowWallpaperManager {

	@Implementation
	protected Drawable getDrawable() {
		Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
		// Null when no bitmap is set; Android returns the built-in default.
		return bitmap == null ? null : new BitmapDrawable(bitmap);
	}
}
