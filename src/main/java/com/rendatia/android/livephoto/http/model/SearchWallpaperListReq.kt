/*
 * Search request value whose keywords may be null, plus page index.
 */
package com.rendatia.android.livephoto.http.model

data class SearchWallpaperListReq(val keywords: String?, val pageIndex: Int)
