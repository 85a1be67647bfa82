/*
 * Search tag results with count, isEnd, tips and snapId.
 */
package com.syvitia.im.core.module.model

data class CommonSearchTagListResp(
    val list: List<SearchTagInfo>,
    val count: Int,
    val isEnd: Int,
    val tips: String,
    val snapId: String
)
