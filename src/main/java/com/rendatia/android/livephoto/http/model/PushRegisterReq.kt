/*
 * Immutable single-field value holding a token String.
 */
package com.rendatia.android.livephoto.http.model

data class PushRegisterReq(
  val token: String
)
