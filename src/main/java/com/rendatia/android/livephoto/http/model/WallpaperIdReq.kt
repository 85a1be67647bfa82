/*
 * Request model that wraps a single wallpaper id as a Long.
 */
package com.rendatia.android.livephoto.http.model

data class WallpaperIdReq(val wallpaperId: Long)
