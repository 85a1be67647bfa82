/*
 * Wraps a single Int count in an immutable data class.
 */
package com.syvitia.im.core.module.model

data class GetNewPaperCountResp(
        val count: Int
)
