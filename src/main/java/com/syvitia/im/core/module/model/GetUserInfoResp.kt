/*
 * Wraps one nullable UserInfo, so callers must check for null.
 */
package com.syvitia.im.core.module.model

data class GetUserInfoResp(
        val user: UserInfo?
)
