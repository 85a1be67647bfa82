/*
 * Immutable value holding a user id, a page index and a snap id that may be null.
 */
package com.rendatia.android.livephoto.http.model

data class GetUserPaperListReq(
        val userId: Long,
        val pageIndex: Int,
        val snapId: String?
)
