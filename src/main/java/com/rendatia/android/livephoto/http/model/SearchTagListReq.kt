/*
 * Immutable request value pairing non-null search keywords with a page index.
 */
package com.rendatia.android.livephoto.http.model

data class SearchTagListReq(val keywords: String, val pageIndex: Int)
