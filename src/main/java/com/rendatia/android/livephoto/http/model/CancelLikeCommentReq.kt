/*
 * Pairs a wallpaper id with a comment id; both are required.
 */
package com.rendatia.android.livephoto.http.model

data class CancelLikeCommentReq(
    val wallpaperId: Long,
    val commentId: Long,
)
