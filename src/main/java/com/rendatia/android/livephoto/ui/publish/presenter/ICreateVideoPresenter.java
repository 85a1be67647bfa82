/*
 * Declares a presenter contract that receives a screen's canvas, filter, text, sticker, cover and
 * effect adapters to fill, and sticker views by index to update. Cover frames go in as a bitmap
 * plus a long time value. They are read back through getCoverTimes and getCoverItem, and cleared
 * through recycleCover and resetCoverList. The nested View receives error codes and filter
 * changes.
 */
package com.rendatia.android.livephoto.ui.publish.presenter;

import android.graphics.Bitmap;

import com.rendatia.android.livephoto.ui.langson.StickerView;
import com.rendatia.android.livephoto.ui.langson.TextStickerView;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCanvasAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCoverAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoEffectAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoFilterAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoFilterTabAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoStickAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoTextAdapter;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;

import app.publish.model.BitmapItem;
import app.filter.FilterBase;

import java.util.List;

public interface ICreateVideoPresenter extends ILifePresenter {
    interface View {
        void onSystemError(int ret, String msg);
        void updateFilterSeekBar(FilterBase filter);
    }

    void setVideoPort(boolean isPort);
    void setCanvasList(VideoCanvasAdapter videoCanvasAdapter);
    /**
     * Unlike the other list setters, this one also takes a Bitmap alongside the adapter.
     */
    void setFilterList(VideoFilterAdapter videoFilterAdapter, Bitmap bitmap);
    void setTextList(VideoTextAdapter videoTextAdapter);

    void setStickerList(VideoStickAdapter videoStickAdapter);
    void updateSicker(int index, StickerView stickerView);
    void updateSickerText(int index, TextStickerView stickerView);

    void setCoverList(VideoCoverAdapter videoCoverAdapter);
    void setEffectList(VideoEffectAdapter videoEffectAdapter);

    /**
     * Takes both the filter tab adapter and the cover adapter, so a single call can update both
     * lists.
     */
    void addToCoverlist(Bitmap bitmap, long timeinms, VideoFilterTabAdapter filterTabAdapter,
                        VideoCoverAdapter coverAdapter);
    void recycleCover();
    void resetCoverList();
    List<Long> getCoverTimes();
    BitmapItem getCoverItem(int position);
}
