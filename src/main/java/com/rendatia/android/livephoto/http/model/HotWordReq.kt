/*
 * Immutable value pairing a keywords String with a page index.
 */
package com.rendatia.android.livephoto.http.model

data class HotWordReq(
        val keywords: String,
        val pageIndex: Int
)
