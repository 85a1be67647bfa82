/*
 * Same five-field shape as the template list response, but holding SearchUserInfo entries.
 */
package com.syvitia.im.core.module.model

data class CommonUserListResp(
    val list: List<SearchUserInfo>,
    val count: Int,
    val isEnd: Int,
    val tips: String,
    val snapId: String,
)
