/*
 * Turns taps on a wallpaper detail page into actions: a double tap asks the holder's listener to
 * like the entry, and a confirmed single tap shows or hides the page's overlay views, saves that
 * choice, posts a WallPaperEvent and refreshes neighbouring items. Both gestures are ignored when
 * no network is available. Entry, position and adapter are fixed when the listener is built, while
 * the views are read from the holder on every tap.
 */
package app.home.paper.holder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rendatia.android.livephoto.ui.home.adapter.DetailPaperAdapter;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.WallpaperEntry;

import app.billing.AppPrefs;
import app.common.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class WallpaperGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final DetailPaperHolder  holder;
    private final WallpaperEntry      entry;
    private final int                position;
    private final DetailPaperAdapter adapter;

    public WallpaperGestureListener(DetailPaperHolder holder, WallpaperEntry entry, int position, DetailPaperAdapter adapter) {
        this.holder = holder;
        this.entry = entry;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // don't return false here or else none of the other gestures will work
        return true;
    }

    /**
     * The like is requested only for entries with status 1 and content type 0 or 1; the return
     * value is always the superclass result.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!CommonUtil.isNetworkAvailable(holder.itemView.getContext())) {
            return super.onDoubleTap(e);
        }
        if (holder.getListener() != null && entry.getStatus() == 1
                && (entry.getContentType() == 1 || entry.getContentType() == 0)) {
            holder.getListener().doubleLikeClick(position);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // When offline, or for content types 7 and 2, the tap changes nothing and posts no event.
        if (!CommonUtil.isNetworkAvailable(holder.itemView.getContext())
                || (entry.getContentType() == 7) || entry.getContentType() == 2) {
            return super.onSingleTapConfirmed(e);
        }
        boolean isShowDetail;
        // For status 1 the current visibility of the content layout decides the direction, and the
        // new state is stored under key_show_detail_content.
        if (entry.getStatus() == 1) {
            if (holder.getContentLayout().getVisibility() == View.VISIBLE) {
                holder.getContentLayout().setVisibility(View.GONE);
                holder.getBottomBar().setVisibility(View.GONE);
                holder.getUserLayout().setVisibility(View.GONE);
                holder.getBottomLine().setVisibility(View.GONE);
                holder.getVoiceCheckBox().setVisibility(View.GONE);
                holder.getBottomBg().setVisibility(View.GONE);
                AppPrefs.putPocketLiveValue(holder.itemView.getContext(), "key_show_detail_content", false);
                isShowDetail = false;
            } else {
                holder.getContentLayout().setVisibility(View.VISIBLE);
                holder.getBottomBar().setVisibility(View.VISIBLE);
                holder.getUserLayout().setVisibility(View.VISIBLE);
                holder.getBottomLine().setVisibility(View.VISIBLE);
                // The voice toggle stays hidden only when a video exists with voiced 0; an entry
                // without video shows it.
                holder.getVoiceCheckBox().setVisibility(entry.getVideo() != null && entry.getVideo().getVoiced() == 0 ? View.GONE : View.VISIBLE);
                holder.getBottomBg().setVisibility(View.VISIBLE);
                AppPrefs.putPocketLiveValue(holder.itemView.getContext(), "key_show_detail_content", true);
                isShowDetail = true;
            }
        } else {
            // Other statuses keep just the bottom bar visible and still report the detail as
            // shown.
            holder.getContentLayout().setVisibility(View.GONE);
            holder.getUserLayout().setVisibility(View.GONE);
            holder.getContentLayout().setVisibility(View.GONE);
            holder.getBottomBar().setVisibility(View.VISIBLE);
            holder.getUserLayout().setVisibility(View.GONE);
            holder.getBottomLine().setVisibility(View.GONE);
            holder.getVoiceCheckBox().setVisibility(View.GONE);
            holder.getBottomBg().setVisibility(View.GONE);
            isShowDetail = true;
        }
        WallPaperEvent wallPaperEvent = new WallPaperEvent();
        wallPaperEvent.action = WallPaperEvent.ACTION_SHOW_DETAIL;
        wallPaperEvent.isShow = isShowDetail;
        wallPaperEvent.title = entry.getTitle();
        EventBus.getDefault().post(wallPaperEvent);
        // Two items on each side are refreshed and the tapped one is skipped: at position 5 the
        // ranges are 3-4 and 6-7, so the views just toggled are left as set.
        adapter.notifyItemRangeChanged(position - 2, 2);
        adapter.notifyItemRangeChanged(position + 1, 2);
        return super.onSingleTapConfirmed(e);
    }

}
