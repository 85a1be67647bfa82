/*
 * Immutable value pairing a page index with a String type.
 */
package com.rendatia.android.livephoto.http.model

data class GetMessageListReq(
        val pageIndex: Int,
        val type: String
)
