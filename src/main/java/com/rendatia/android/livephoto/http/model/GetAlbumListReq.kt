/*
 * Page index, nullable keywords and page size for a list query.
 */
package com.rendatia.android.livephoto.http.model

data class GetAlbumListReq(
    val pageIndex: Int,
    val keywords: String?,
    val pageSize: Int,
)
