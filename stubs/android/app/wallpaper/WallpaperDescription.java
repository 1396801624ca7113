package android.app.wallpaper;

// Stand-in for an SDK 36 class that Robolectric's wallpaper shadow names; absent at SDK 35.
public final class WallpaperDescription {
}
