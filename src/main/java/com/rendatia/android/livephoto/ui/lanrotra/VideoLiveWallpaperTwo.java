/*
 * Adds nothing of its own; it is a second wallpaper service with the same behaviour, and because
 * its runtime class is passed to PaperFiles, its paper lookups are keyed by this class.
 */
package com.rendatia.android.livephoto.ui.lanrotra;

public class VideoLiveWallpaperTwo extends VideoLiveWallpaper {
}
