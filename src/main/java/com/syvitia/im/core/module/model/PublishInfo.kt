/*
 * Groups immutable publishing fields: template and category ids, title and desc, one non-null
 * video, lists of images and tags, and the isOriginal, integral and free numbers.
 */
package com.syvitia.im.core.module.model

data class PublishInfo(val templateId: Long,
                       val title: String,
                       val desc: String,
                       val video: VideoInfo,
                       val images: List<PaperImageInfo>,
                       val categoryId: Long,
                       val tags: List<PublishTagItemInfo>,
                       val isOriginal: Int,
                       val integral: Long,
                       val free: Int)
