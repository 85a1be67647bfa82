/*
 * Immutable value pairing a wallpaper id with a page index.
 */
package com.rendatia.android.livephoto.http.model

data class GetCommentListReq(
        val wallpaperId: Long,
        val pageIndex: Int
)
