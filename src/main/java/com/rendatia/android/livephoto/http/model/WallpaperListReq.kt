/*
 * Request model that pairs a page index with a wallpaper id.
 */
package com.rendatia.android.livephoto.http.model

data class WallpaperListReq(
    val pageIndex: Int,
    val wallpaperId: Long
)
