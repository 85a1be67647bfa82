/*
 * Message with an album item's id, an int like flag and its like count.
 */
package com.syvitia.im.core.eventbus.model;

public class AlbumEvent {

    public long id;
    public int isLike;
    public int likeCount;

    public AlbumEvent() {
    }

    public AlbumEvent(long id, int isLike, int likeCount) {
        this.id = id;
        this.isLike = isLike;
        this.likeCount = likeCount;
    }
}
