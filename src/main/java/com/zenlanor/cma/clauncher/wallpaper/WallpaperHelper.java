/*
 * Produces a width × height bitmap from the current system wallpaper, with a bundled cover image
 * drawn over it. The crop is centred horizontally and anchored at the top, then scaled into the
 * target size. Any failure in reading, allocating or drawing yields null instead of a bitmap.
 */
package com.zenlanor.cma.clauncher.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import metal.black.elegant.texture.golden.R;

public final class WallpaperHelper {

	/**
	 * Returns a new bitmap owned by the caller, or null on any failure. Null is also returned when
	 * the cover resource cannot be decoded.
	 */
	public static Bitmap getCroppedWallpaper(Context context, int width, int height) {
		WallpaperManager wpm = WallpaperManager.getInstance(context);
		Drawable drawable = null;

		try {
			drawable = wpm.getDrawable();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		if (drawable == null) {
			return null;
		}

		Bitmap bg = ((BitmapDrawable) drawable).getBitmap();
		if (bg == null || bg.isRecycled()) {
			return null;
		}

		Log.d("WallpaperHelper", "view wp width = " + bg.getWidth());
		Log.d("WallpaperHelper", "view wp height = " + bg.getHeight());

		Bitmap wpCropped = null;
		try {
			// A zero or negative width or height makes createBitmap throw
			// IllegalArgumentException, which ends in null.
			wpCropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			System.gc();
			return null;
		}

		int bgwidth = bg.getWidth();
		int bgheight = bg.getHeight();
		int x = 0;
		int y = 0;
		// Center the crop horizontally on the wallpaper
		x = (bgwidth - width) / 2;

		if (x < 0) {
			x = 0;
		}

		// For example, a 2160 px wide wallpaper and a width of 1080 give x = 540 and right = 1620.
		// A wallpaper narrower than width gives x = 0, with right clipped to its width.
		int right = x + width;
		if (right > bgwidth) {
			right = bgwidth;
		}
		// y stays 0, so the crop always starts at the wallpaper's top edge. bottom is clipped when
		// the wallpaper is shorter than height.
		int bottom = y + height;
		if (bottom > bgheight) {
			bottom = bgheight;
		}
		Rect src = new Rect(x, y, right, bottom);
		// When the source rectangle was clipped, drawBitmap stretches it to fill the whole
		// destination.
		Rect dst = new Rect(0, 0, width, height);
		Canvas c = new Canvas();
		try {
			if (bg.isRecycled() || wpCropped == null || wpCropped.isRecycled()) {
				return null;
			}
			c.setBitmap(wpCropped);
			c.drawBitmap(bg, src, dst, null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			System.gc();
			return null;
		}
		Bitmap bmpCover = BitmapFactory.decodeResource(context.getResources(), R.drawable.keyguard_cover_bg);
		if (bmpCover != null) {
			try {
				if (bmpCover.isRecycled() || wpCropped == null || wpCropped.isRecycled()) {
					return null;
				}
				// The cover is scaled from its full size onto the same destination, so it covers
				// the entire crop whatever its pixel dimensions.
				c.drawBitmap(bmpCover, new Rect(0, 0, bmpCover.getWidth(), bmpCover.getHeight()),
						dst, null);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} catch (OutOfMemoryError e) {
				System.gc();
				return null;
			}
			// The decoded cover is recycled only after it has been drawn; the wallpaper bitmap bg
			// is left untouched.
			bmpCover.recycle();
			try {
				// This detaches the canvas from wpCropped before the bitmap is handed back.
				c.setBitmap(null);
			} catch (Exception e) {
			} catch (OutOfMemoryError e) {
				System.gc();
				return null;
			}
			return wpCropped;
		}
		return null;
	}
}
