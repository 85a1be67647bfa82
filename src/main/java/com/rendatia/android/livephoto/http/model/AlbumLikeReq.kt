/*
 * Data class carrying one album id; equality and hashing use it.
 */
package com.rendatia.android.livephoto.http.model

data class AlbumLikeReq(
    val albumId: Long,
)
