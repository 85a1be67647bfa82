/*
 * Unlike its siblings, list may be null and there is no count, tips or snapId.
 */
package com.syvitia.im.core.module.model

data class GetCommentListResp(val list: List<CommentInfo>?, val isEnd: Int)
