/*
 * Immutable value holding a page index, an Int snap id and an album id that may be null.
 */
package com.rendatia.android.livephoto.http.model

data class GetAlbumPaperListReq(
        val pageIndex: Int,
        val snapId: Int,
        val albumId: Long?
)
