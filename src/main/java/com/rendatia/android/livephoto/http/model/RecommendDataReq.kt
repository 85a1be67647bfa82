/*
 * Page index plus a list of wallpaper ids, where a null list is a different value from an empty
 * one.
 */
package com.rendatia.android.livephoto.http.model

data class RecommendDataReq(
        val pageIndex: Int,
        val excludeTopWallpaperIds: List<Long>?
)
