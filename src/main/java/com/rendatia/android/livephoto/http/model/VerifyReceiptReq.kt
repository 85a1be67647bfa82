/*
 * Immutable request model holding one purchase's package, product, time, state, token, renewal
 * flag and order id.
 */
package com.rendatia.android.livephoto.http.model

data class VerifyReceiptReq(
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val autoRenewing: Boolean,
    val orderId: String
)
