/*
 * A response wrapper carrying one comment, which may be null.
 */
package com.syvitia.im.core.module.model

data class CommentResp(val comment: CommentInfo?)
