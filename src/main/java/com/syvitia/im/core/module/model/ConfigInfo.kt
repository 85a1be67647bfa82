/*
 * Groups a required ApiInfo with an appCenter ShareStatementInfo that may be null.
 */
package com.syvitia.im.core.module.model

data class ConfigInfo(
    val api: ApiInfo,
    val appCenter: ShareStatementInfo?,
)
