/*
 * Immutable single-field value that carries only a page index.
 */
package com.rendatia.android.livephoto.http.model

data class GetFeaturedCategoryListReq(
        val pageIndex: Int
)
