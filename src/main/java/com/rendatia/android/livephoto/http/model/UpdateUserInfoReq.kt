/*
 * Update request whose avatar, nickname and cover fields may each be null.
 */
package com.rendatia.android.livephoto.http.model

data class UpdateUserInfoReq(val avatar: String?, val nickname: String?, val frontCover: String?)
