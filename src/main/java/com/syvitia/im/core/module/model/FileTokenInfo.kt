/*
 * Wraps a single non-null String named result and has no other fields.
 */
package com.syvitia.im.core.module.model

data class FileTokenInfo(
    val result: String,
)
