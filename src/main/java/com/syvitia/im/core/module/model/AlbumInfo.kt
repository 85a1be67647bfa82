/*
 * A serializable album record whose bigCover and smallCover are picked lazily from images. The
 * first image becomes the big cover and the second the small one; with a single image, both covers
 * are that image.
 */
package com.syvitia.im.core.module.model

import java.io.Serializable

data class AlbumInfo(
    val id: Long,
    val title: String,
    val desc: String,
    val categoryId: Int,
    val images: List<PaperImageInfo>,
    var likeCount: Int,
    val enterCount: Int,
    var isLiked: Int
) : Serializable {
    private var mBigCover: PaperImageInfo? = null
    private var mSmallCover: PaperImageInfo? = null
    private fun orderCover() {
        // This runs until both covers are set. An empty list leaves both null, so each later read
        // tries again.
        if (mSmallCover == null || mBigCover == null) {
            if (images != null && images.size > 0) {
                mBigCover = images[0]
                if (images.size > 1) {
                    mSmallCover = images[1]
                } else {
                    mSmallCover = mBigCover
                }
            }
        }
    }

    val bigCover: PaperImageInfo?
        get() {
            orderCover()
            return mBigCover
        }
    val smallCover: PaperImageInfo?
        get() {
            orderCover()
            return mSmallCover
        }

}
