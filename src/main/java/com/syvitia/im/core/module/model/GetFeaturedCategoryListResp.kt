/*
 * Same five-field list-response shape, here holding ContentCategoryInfo entries.
 */
package com.syvitia.im.core.module.model

data class GetFeaturedCategoryListResp(
    val list: List<ContentCategoryInfo>,
    val count: Int,
    val isEnd: Int,
    val tips: String,
    val snapId: String,
)
