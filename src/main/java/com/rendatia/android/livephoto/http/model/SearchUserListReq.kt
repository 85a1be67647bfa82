/*
 * Immutable request value pairing non-null search keywords with a page index.
 */
package com.rendatia.android.livephoto.http.model

data class SearchUserListReq(val keywords: String, val pageIndex: Int)
