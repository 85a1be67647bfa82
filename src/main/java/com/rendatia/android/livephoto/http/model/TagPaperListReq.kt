/*
 * Immutable request value pairing a tag id with a page index.
 */
package com.rendatia.android.livephoto.http.model

data class TagPaperListReq(val tagId: Long, val pageIndex: Int)
