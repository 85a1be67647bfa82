/*
 * Immutable request value pairing a page index with a nullable mode string.
 */
package com.rendatia.android.livephoto.http.model

data class RecommendTemplateListReq(val pageIndex: Int, val mode: String?)
