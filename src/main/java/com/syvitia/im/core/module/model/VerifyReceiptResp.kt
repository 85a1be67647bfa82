/*
 * Holds three numbers: a Long expire plus integer status and subscriptionType.
 */
package com.syvitia.im.core.module.model

data class VerifyReceiptResp(val expire: Long,
                             val status: Int,
                             val subscriptionType: Int)
