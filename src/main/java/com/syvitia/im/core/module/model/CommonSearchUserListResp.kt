/*
 * Search user results with count, isEnd, tips and snapId.
 */
package com.syvitia.im.core.module.model

data class CommonSearchUserListResp(
    val list: List<SearchUserInfo>,
    val count: Int,
    val isEnd: Int,
    val tips: String,
    val snapId: String
)
