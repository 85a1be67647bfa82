// Stand-in for a class of the test host: Robolectric 4.18.1's ShadowWallpaperManager keeps fields of
// this type (an Android 16 class) that android-all 15 lacks, so without it WallpaperManager cannot
// load under Robolectric (live wallpaper engines and the wallpaper checks of the sync service fail).
package android.app.wallpaper;

public final class WallpaperDescription {
}
