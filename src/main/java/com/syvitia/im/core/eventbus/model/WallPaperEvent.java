/*
 * Message for actions on a feed of content items: action selects the step and the remaining fields
 * carry ids, counts, flags or a list of ContentListInfo for it. The TYPE_ constants run 1 to 5 and
 * the ACTION_ constants 100 to 115, so the two sets never share a value. setPaperId returns this,
 * so a call such as new WallPaperEvent(ACTION_ITEM).setPaperId(42) builds an event with action 103
 * and paperId 42 in one expression.
 */
package com.syvitia.im.core.eventbus.model;

import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

public class WallPaperEvent {

    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_PAPER_LIKE = 2;
    public static final int TYPE_USERLIKE = 3;
    public static final int TYPE_POINT_BUY = 4;
    public static final int TYPE_COMMENT_DETAIL = 5;
    // 评论
    public static final int ACTION_COMMENT = 100;
    // 下载
    public static final int ACTION_DOWNLOADED = 101;
    // 关注
    public static final int ACTION_FOLLOW = 102;

    public static final int ACTION_ITEM = 103;
    public static final int ACTION_ADD_LIST = 104;
    public static final int ACTION_SET_COMMENT = 105;
    public static final int ACTION_OPEN_COMMENT = 106;
    public static final int ACTION_CLOSE_DETAIL = 107;
    public static final int ACTION_DELETE_DETAIL = 108;
    public static final int ACTION_SHOW_DETAIL = 109;
    public static final int ACTION_CLOSE_PROFILE = 110;

    /**
     * ACTION_REPEAT_PAPER is 111, the same value as RepeatPaperEvent.ACTION_REPEAT_PAPER.
     */
    public static final int ACTION_REPEAT_PAPER = 111, ACTION_SHARE_PAPER = 112, ACTION_PLAY_VIDEO = 113, ACTION_PAUSE_VIDEO_VOICE = 114, ACTION_OPEN_VIDEO_VOICE = 115;


    public int action;
    public int position;
    public long userId;
    public long contentType;
    public long paperId;
    public int actionType;
    public int followType;
    /**
     * Assigning this field stores the caller's list reference, so later changes to that list are
     * visible through the event.
     */
    public List<ContentListInfo> list;
    public long commentCount;
    public long likeCount;
    public int likeType;
    /**
     * The explicit 0 is the same as Java's default for an int field.
     */
    public int autoplayShow = 0;
    public int purchaseStatus;
    public boolean isShow;
    public String title;

    public WallPaperEvent() {
    }

    public WallPaperEvent setPaperId(long paperId) {
        this.paperId = paperId;
        return this;
    }

    public WallPaperEvent(int action) {
        this.action = action;
    }
}
