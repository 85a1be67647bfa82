/*
 * Groups four Long counters for new likes, notifications, follows and comments.
 */
package com.syvitia.im.core.module.model

data class GetNewMessageCountResp(
        val newLikeCount: Long,
        val newNotifyCount: Long,
        val newFollowCount: Long,
        val newCommentCount: Long
)
