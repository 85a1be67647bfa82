/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BitmapGetFilters (not served by a registry):
 * makes one preview picture of a bitmap for each filter of a list and hands them, in order, then the end, to its listeners on the main thread. Plain: the GL filters are not applied, so each picture is a copy of the bitmap.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;


import app.filter.FilterBase;

import java.util.ArrayList;
import java.util.List;

public class BitmapGetFilters {
    public final Bitmap source;
    public final List filters;
    public onGetFiltersOutFrameListener outFrameListener;
    public onGetFiltersCompletedListener completedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapGetFilters(Context context, Bitmap source, List filters) {
        this.source = source;
        this.filters = filters == null ? new ArrayList<FilterBase>() : filters;
    }

    public void setDrawpadOutFrameListener(onGetFiltersOutFrameListener l) { outFrameListener = l; }

    public void setGetFiltersCompletedListener(onGetFiltersCompletedListener l) { completedListener = l; }

    public void start() {
        for (int i = 0; i < filters.size(); i++) {
            final Bitmap picture = source == null ? null : source.copy(Bitmap.Config.ARGB_8888, false);
            mainHandler.post(() -> {
                if (outFrameListener != null) outFrameListener.onOutFrame(this, picture);
            });
        }
        mainHandler.post(() -> {
            if (completedListener != null) completedListener.onCompleted(this);
        });
    }
}
