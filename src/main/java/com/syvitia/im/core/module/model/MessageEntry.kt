/*
 * Holds one message record: mutable ids, createTime, isRead and status values, plus nullable user,
 * wallpaper and comment details and optional title and content text.
 */
package com.syvitia.im.core.module.model

data class MessageEntry(
        var id: Long,
        var type: Int,
        var userId: Long,
        var wallpaperId: Long,
        var commentId: Long,
        var createUserId: Long,
        var createTime: Long,
        var isRead: Int,
        var status: Int,
        var user: UserInfo?,
        val title: String?,
        val content: String?,
        var wallpaper: MsgPaperInfo?,
        val comment: CommentSmallInfo?)
