/*
 * Same five-field list-response shape as the others, here holding AlbumInfo entries.
 */
package com.syvitia.im.core.module.model

data class GetAlbumListResp(
    val list: List<AlbumInfo>,
    val count: Int,
    val isEnd: Int,
    val tips: String,
    val snapId: String,
)
