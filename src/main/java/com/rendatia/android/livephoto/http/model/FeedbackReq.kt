/*
 * Holds feedback text, contact info and optional image and log-file string arrays. It overrides
 * the default data-class array equality and hashing, which compare by reference, so copies with
 * equal contents match.
 */
package com.rendatia.android.livephoto.http.model

data class FeedbackReq(
    val content: String,
    val contactInfo: String,
    val images: Array<String>?,
    val logFiles: Array<String>?,
) {
    // Arrays are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeedbackReq

        if (content != other.content) return false
        if (contactInfo != other.contactInfo) return false
        // A null array equals only another null array, and two non-null arrays must hold the same
        // elements in the same order.
        if (images != null) {
            if (other.images == null) return false
            if (!images.contentEquals(other.images)) return false
        } else if (other.images != null) return false
        if (logFiles != null) {
            if (other.logFiles == null) return false
            if (!logFiles.contentEquals(other.logFiles)) return false
        } else if (other.logFiles != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + contactInfo.hashCode()
        // Null arrays hash as 0, which keeps hashCode consistent with equals when a field is null.
        result = 31 * result + (images?.contentHashCode() ?: 0)
        result = 31 * result + (logFiles?.contentHashCode() ?: 0)
        return result
    }
}
