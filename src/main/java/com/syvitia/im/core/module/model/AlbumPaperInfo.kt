/*
 * Album content together with its type and contentSource strings.
 */
package com.syvitia.im.core.module.model

data class AlbumPaperInfo(
    val type: String,
    val contentSource: String,
    val content: AlbumInfo,
)
