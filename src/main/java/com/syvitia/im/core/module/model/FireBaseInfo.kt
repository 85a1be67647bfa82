/*
 * Holds bucket, path, token, domain and env strings plus a Long epochMilliSecond.
 */
package com.syvitia.im.core.module.model

data class FireBaseInfo(
    val bucket: String,
    val path: String,
    val firebaseToken: String,
    val domain: String,
    val epochMilliSecond: Long,
    val env: String,
)
