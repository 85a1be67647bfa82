/*
 * Long category id, nullable tab, integer time interval and page index.
 */
package com.rendatia.android.livephoto.http.model

data class FeaturedPaperListReq(
    val categoryId: Long,
    val tab: String?,
    val timeInterval: Int,
    val pageIndex: Int
)
