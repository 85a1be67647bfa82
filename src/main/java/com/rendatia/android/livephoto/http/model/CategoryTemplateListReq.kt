/*
 * Holds an integer category id and a page index for paging.
 */
package com.rendatia.android.livephoto.http.model

data class CategoryTemplateListReq(
    val categoryId: Int,
    val pageIndex: Int
)
