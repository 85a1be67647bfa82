/*
 * Feeds a grid of square video thumbnails from a VideoBean list, optionally preceded by one header
 * cell for the camera or an add button. When hasCameraItem or hasAddItem is set, getCount adds
 * one, and getItem, getView and toggleSelected all shift by that one, so adapter position 1 shows
 * list index 0. Selection lives in each VideoBean's selected flag. toggleSelected enforces
 * maxSelection, reports the change to the listener and refreshes the grid.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.bean.VideoBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.publish.pager.SelectVideoClickListener;
import app.livephoto.publish.listener.VideoThumbConfig;
import app.common.CommonUtil;
import app.ui.tracker.MathUtils;
import app.log.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<VideoBean> list;
    public int width;
    /**
     * The selection cap; a value of 1 also hides the selection overlay and icon in getView.
     */
    public int maxSelection;
    public boolean hasCameraItem;
    public boolean hasAddItem;
    public OnSelectVideoAdapterListener listener;

    // toggles the item at pos, unless the selection limit is already reached
    public static void toggleSelected(SelectVideoAdapter adapter, int pos) {
        // pos is an adapter position; the scan starts at 1 when a header is shown, so the header
        // cell can never be toggled.
        int count = adapter.getCount();
        int start = adapter.hasCameraItem || adapter.hasAddItem ? 1 : 0;
        for (int i = start; i < count; i++) {
            VideoBean bean = adapter.getItem(i);
            if (pos == i) {
                if (!bean.isSelected()) {
                    int checkedCount = 0;
                    for (int j = start; j < count; j++) {
                        if (adapter.getItem(j).isSelected()) {
                            checkedCount++;
                        }
                    }
                    // Only selecting is limited: with a maxSelection of 3 and three beans already
                    // selected, an unselected fourth pos leaves everything unchanged with no
                    // callback or refresh, while deselecting a selected bean always proceeds.
                    if (checkedCount >= adapter.maxSelection) {
                        break;
                    }
                }
                bean.setSelected(!bean.isSelected());
                if (adapter.listener != null) {
                    // The listener receives the adapter position, including the header offset.
                    adapter.listener.onSelected(pos, bean.isSelected());
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void setHasCameraItem(boolean hasCameraItem) {
        this.hasCameraItem = hasCameraItem;
    }

    public SelectVideoAdapter(Context c, VideoThumbConfig config, int maxSelection) {
        this.inflater = LayoutInflater.from(c);
        this.list = new ArrayList<>();
        // Three columns share the screen width less 20 pixels: a 1080-wide screen gives (1080 -
        // 20) / 3 = 353 per cell, with integer division dropping the remainder.
        this.width = (DisplayUtils.getScreenWidth() - 20) / 3;
        this.maxSelection = maxSelection;
    }

    @Override
    public int getCount() {
        return hasCameraItem || hasAddItem ? this.list.size() + 1 : this.list.size();
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // convertView is reused when given, so each branch below must reset whatever another
        // branch may have set on the same view.
        View view = convertView == null ? this.inflater.inflate(R.layout.video_grid_item, parent, false) : convertView;
        GlideImageView imageView = (GlideImageView) CommonUtil.findViewCached(view, R.id.video_iv_item);
        TextView durationView = (TextView) CommonUtil.findViewCached(view, R.id.video_tv_duration);
        TextView sizeTV = (TextView) CommonUtil.findViewCached(view, R.id.txt_video_size);
        ImageView selectIv = (ImageView) CommonUtil.findViewCached(view, R.id.sel_img);
        View selBg = CommonUtil.findViewCached(view, R.id.bg_view);
        ViewGroup.LayoutParams param = imageView.getLayoutParams();
        param.height = param.width = this.width;
        if (hasCameraItem && pos == 0) {
            imageView.setBackgroundResource(R.drawable.bg_camera_bg);
            imageView.setImageResource(R.drawable.ic_photo_camera);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            CommonUtil.findViewCached(view, R.id.ll_bottom).setVisibility(View.GONE);
            return view;
        } else if (hasAddItem && pos == 0) {
            imageView.setBackgroundResource(R.color.common_bg_c5);
            imageView.setImageResource(R.drawable.ic_add_cover_new);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            CommonUtil.findViewCached(view, R.id.ll_bottom).setVisibility(View.GONE);
            return view;
        } else {
            // Clearing the background and showing ll_bottom undo what a header cell leaves behind
            // when its view is recycled for a video.
            imageView.setBackgroundDrawable(null);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CommonUtil.findViewCached(view, R.id.ll_bottom).setVisibility(View.VISIBLE);
            VideoBean description = this.getItem(pos);
            ImageShow.getInstance().displayImageVideoThumb(view.getContext(), description.getPath(), imageView, R.color.black);
            durationView.setText(description.getDuration());
            double size = 1.0 * description.getSize();
            // Sizes are treated as bytes. Above 500 * 1024 = 512000 they show as megabytes, so
            // 1572864 bytes pass 1.5 to formatDecimal; otherwise they show as kilobytes truncated
            // to an int, so 307200 bytes show as 300KB.
            if (size > 500.0 * 1024) {
                sizeTV.setText(MathUtils.formatDecimal(size / 1024.0 / 1024.0) + "MB");
            } else {
                sizeTV.setText((int) (size / 1024.0) + "KB");
            }

            // Single-pick mode hides the selection overlay and icon.
            if (this.maxSelection == 1) {
                selBg.setVisibility(View.GONE);
                selectIv.setVisibility(View.GONE);
            } else {
                selectIv.setVisibility(View.VISIBLE);
                if (description.isSelected()) {
                    selBg.setVisibility(View.VISIBLE);
                    selectIv.setImageResource(R.drawable.ic_selected);
                } else {
                    selBg.setVisibility(View.GONE);
                    selectIv.setImageResource(R.drawable.ic_selected_white_no);
                }
            }
            // The icon carries its adapter position as a tag for the click listener created next
            // to it.
            selectIv.setTag(pos);
            selectIv.setOnClickListener(new SelectVideoClickListener(this));
            return view;
        }
    }

    /**
     * Copies the given videos into the adapter's own list, and a null argument leaves the list
     * empty.
     */
    public void setVideos(List<VideoBean> videos) {
        this.list.clear();
        if (videos != null) {
            this.list.addAll(videos);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public VideoBean getItem(int position) {
        // Undoes the header offset, so while a header is shown, position 0 maps to index -1 and
        // must not be passed here.
        int pos = hasCameraItem || hasAddItem ? position - 1 : position;
        return this.list.get(pos);
    }

    public void removeVideo(VideoBean bean) {
        if (bean == null) {
            return;
        }
        // List.remove(Object) removes the first element equal to bean by equals, if there is one.
        this.list.remove(bean);
        this.notifyDataSetChanged();
    }

    public interface OnSelectVideoAdapterListener {
        void onSelected(int position, boolean selected);
    }

}
