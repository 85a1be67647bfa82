/*
 * Data class carrying one wallpaper id; equality and hashing use it.
 */
package com.rendatia.android.livephoto.http.model

data class DeleteWallpaperReq(
    val wallpaperId: Long,
)
