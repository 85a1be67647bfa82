/*
 * Pairs a session id and a user id with a mustLogin flag.
 */
package com.syvitia.im.core.module.model

data class GetUserIdResp (
        val sessionId: String,
        val userId: String,
        val mustLogin:Boolean
)
