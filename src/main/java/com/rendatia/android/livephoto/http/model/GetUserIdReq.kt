/*
 * Immutable value pairing a device id String with a Receipt object.
 */
package com.rendatia.android.livephoto.http.model

import com.syvitia.im.core.module.model.Receipt

data class GetUserIdReq(
        val deviceId: String,
        val purchaseInfo: Receipt
)
