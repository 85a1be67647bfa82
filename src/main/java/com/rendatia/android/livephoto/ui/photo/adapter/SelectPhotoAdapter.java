/*
 * Fills a photo grid from SelectedImage models and keeps each cell's check mark in step with the
 * shared SelectionManager singleton. An entry whose displayName is "Camera" is drawn as a camera
 * tile that is never selectable. setPhotoList and removeMissingPhotos rebuild each model's
 * isSelected from the manager. onBindViewHolder sizes cells, tags views with their holder, and
 * routes taps to one of two shared listeners depending on multi-select mode. toggleSelect updates
 * the model, the icon and the manager together, then notifies listener.onFresh.
 */
package com.rendatia.android.livephoto.ui.photo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.imageshow.ImageShow;

import app.photo.ui.adapter.PhotoItemClickListener;
import app.photo.ui.adapter.PhotoPreviewClickListener;
import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;
import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;
import app.log.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoAdapter extends BaseRecyclerAdapter<SelectedImage, RecyclerView.ViewHolder> {
    public boolean selectable;//图片是否可以选择
    /**
     * Passed to SelectionManager.addItemDefault whenever an image from this list is added.
     */
    public String albumName;
    /**
     * Taken from the constructor's width argument and used as each cell's height and minimum
     * height.
     */
    public int itemHeight;
    public int columnCount;
    /**
     * One dp in pixels, used as the top margin of every cell and as the left margin of every
     * column except the first.
     */
    public int spacing;
    public boolean pendingSelect = false;
    public boolean precacheToMemory;
    /**
     * Optional; when it is null, toggleSelect skips the onFresh callback.
     */
    public SelectPhotoListener listener;

    /**
     * Each model's isSelected is recomputed from the manager, so a selection made earlier survives
     * a reload. The same model objects are stored, and every entry must be non-null because its
     * path is read.
     */
    public void setPhotoList(List<SelectedImage> list, boolean selectable, String albumName) {
        this.selectable = selectable;
        this.albumName = albumName;
        items.clear();
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                SelectedImage model = list.get(i);
                model.isSelected = SelectionManager.getInstance().containsPath(model.path);
            }
            items.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    public SelectPhotoAdapter(Activity activity, int width, int column) {
        super(activity);
        SelectPhotoAdapter.class.getSimpleName();
        itemHeight = width;
        spacing = DisplayUtils.dp2px(1.0F);
        columnCount = column;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selphoto, parent, false);
        view.setTag(new SelectPhotoViewHolder(view));
        return new SelectPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectPhotoViewHolder selItemViewHolder = (SelectPhotoViewHolder) holder;
        selItemViewHolder.itemView.getLayoutParams().height = itemHeight;
        selItemViewHolder.itemView.setMinimumHeight(itemHeight);
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) selItemViewHolder.itemView.getLayoutParams();
        // columnCount must be positive. With 4 columns, positions 0, 4 and 8 get no left margin
        // and the rest get spacing.
        lp.leftMargin = (position % columnCount == 0 ? 0 : spacing);
        lp.topMargin = spacing;
        // 当前对象
        SelectedImage model = items.get(position);
        // The holder records its current position and is set as the tag on both the cell and the
        // check icon, so the shared click listeners can recover it from whichever view was tapped.
        selItemViewHolder.position = position;
        selItemViewHolder.itemView.setTag(selItemViewHolder);
        selItemViewHolder.selImage.setTag(selItemViewHolder);

        // A single preference decides the GIF label for every cell alike, whatever the image is.
        final int gif = AppPrefs.getGifPicture(mContext);
        if (gif == 1) {
            selItemViewHolder.gifText.setVisibility(View.VISIBLE);
        } else {
            selItemViewHolder.gifText.setVisibility(View.GONE);
        }
        // The check mark shows as selected only if the model is selected, multi-select is on, and
        // the cell is not the camera tile.
        boolean selected = model.isSelected && SelectionManager.getInstance().isMultiSelect() && !"Camera".equals(model.displayName);
        selItemViewHolder.selImage.setImageResource(selected ? R.drawable.ic_selected : R.drawable.ic_selected_white_no);

        if ("Camera".equals(model.displayName)) {
            selItemViewHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageShow.getInstance().displayLocalImageByCenterInside(mContext, R.drawable.ic_photo_camera, selItemViewHolder.itemImage);
            selItemViewHolder.itemView.setBackgroundResource(R.drawable.bg_camera_bg);
            selItemViewHolder.selImage.setVisibility(View.GONE);
            selItemViewHolder.funText.setVisibility(View.GONE);
        } else {
            selItemViewHolder.funText.setVisibility(View.GONE);
            selItemViewHolder.itemView.setBackgroundResource(R.color.transparent);
            if(SelectionManager.getInstance().isMultiSelect()){
                selItemViewHolder.selImage.setVisibility(View.VISIBLE);
            }else{
                selItemViewHolder.selImage.setVisibility(View.GONE);
            }
            selItemViewHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageShow.getInstance().displayLocalImage(mContext, model.path, selItemViewHolder.itemImage);
        }

        // In multi-select mode the check icon toggles selection and a cell tap goes to the preview
        // listener. In single-select mode the camera tile still uses the preview listener, while
        // any other cell tap goes straight to selection.
        if (SelectionManager.getInstance().isMultiSelect()) {
            selItemViewHolder.selImage.setOnClickListener(selectClickListener);
            selItemViewHolder.itemView.setOnClickListener(itemClickListener);
        } else if ("Camera".equals(model.displayName)) {
            selItemViewHolder.itemView.setOnClickListener(itemClickListener);
        } else {
            selItemViewHolder.itemView.setOnClickListener(selectClickListener);
        }
    }

    /**
     * One instance of each listener, built with this adapter, is shared by all cells.
     */
    public View.OnClickListener selectClickListener = new PhotoItemClickListener(this);
    public View.OnClickListener itemClickListener = new PhotoPreviewClickListener(this);


    public SelectedImage getItem(int position) {
        return items.get(position);
    }

    /**
     * 删除列表，被视为丢失的图片
     */
    public void removeMissingPhotos() {
        // Missing entries are collected first and removed afterwards, so the index loop never runs
        // over a list that is shrinking.
        List<SelectedImage> missingList = new ArrayList<>();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            SelectedImage im = items.get(i);
            // The camera tile has no file, so it is never treated as missing.
            if (!"Camera".equals(im.displayName)) {
                if (TextUtils.isEmpty(im.path) || !CommonUtil.isFilePathExists(im.path)) {
                    missingList.add(im);
                    continue;
                }
                // 判断当前是否已经选择
                im.isSelected = SelectionManager.getInstance().containsPath(im.path);
            }
        }

        if (missingList.size() > 0) {
            size = missingList.size();
            for (int i = 0; i < size; i++) {
                SelectedImage missingPath = missingList.get(i);
                // Each missing path is also dropped from the shared selection, so the manager
                // keeps no file that has vanished.
                SelectionManager.getInstance().removeItem(missingPath.path);
            }
            items.removeAll(missingList);
        }
        this.notifyDataSetChanged();
    }

    public interface SelectPhotoListener {
        // 预览照片
        public void onPreview(int position);

        // 刷新改变选择的照片
        public void onFresh(int position);
    }

    public class SelectPhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Rewritten on every bind, so a recycled holder reports its latest position.
         */
        public int position;
        public ImageView itemImage;
        public ImageView selImage;
        public TextView funText;
        public TextView gifText;

        public SelectPhotoViewHolder(View itemView) {
            super(itemView);
            itemImage = (ImageView) itemView.findViewById(R.id.item_img);
            selImage = (ImageView) itemView.findViewById(R.id.sel_img);
            funText = itemView.findViewById(R.id.tv_fun);
            gifText = itemView.findViewById(R.id.tv_gif);
        }
    }


    /**
     * 当前选择
     */
    public final void toggleSelect(int position, final SelectedImage model, final ImageView selImage) {
        SelectionManager manager = SelectionManager.getInstance();
        if(!manager.isMultiSelect()){//单选
            //添加到选择中
            selImage.setVisibility(View.GONE);
            manager.addItemDefault(mContext,model.path,albumName);
            if (listener != null) {
                listener.onFresh(position);
            }
            return;
        }
        if (model.isSelected) {//点击取消
            model.isSelected = false;
            selImage.setImageResource(R.drawable.ic_selected_white_no);
            selImage.setVisibility(View.VISIBLE);
            //移除
            manager.removeItem(model.path);
        } else {//点击选择
            if(!manager.canSelectMore()){//判断能否继续添加
                // The manager's maxCount is formatted into the limit message, so a maxCount of 9
                // becomes "9".
                ToastUtil.showMessage(mContext.getString(R.string.dynamic_photo_single_max, String.valueOf(manager.maxCount)));
                return;
            }
            //添加到选择中
            boolean canAdd = manager.addItemDefault(mContext,model.path,albumName);
            // If the manager rejects the path, the model, the icon and the listener are all left
            // as they were.
            if(!canAdd){
                return;
            }
            boolean pending = pendingSelect;
            model.isSelected = true;
            selImage.setImageResource(R.drawable.ic_selected);
            selImage.setVisibility(View.VISIBLE);
            manager.isMultiSelect();
        }
        //刷新当前数据
        if (listener != null) {
            listener.onFresh(position);
        }
    }

}
