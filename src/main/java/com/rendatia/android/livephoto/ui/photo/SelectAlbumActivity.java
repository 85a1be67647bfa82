/*
 * Lets the user pick photos from the device's albums, up to a limit taken from the launching
 * Intent, and hands the outcome back through the activity result. onCreate builds a three-column
 * header grid above a vertical album list, then requests storage permission through
 * AlbumPermissionCallback. Once albums arrive, applyAlbums fills both adapters. The chosen images
 * live in the SelectionManager singleton, which updateSelectionState reads to refresh the count
 * badge and the preview, edit and quality controls. The static accessors let helper listeners and
 * tasks read and change this activity's fields. finishWithResult either restores the starting
 * selection or clears it, depending on selectCache.
 */
package com.rendatia.android.livephoto.ui.photo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ui.UiHelper;

import bolts.Task;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.photo.adapter.SelectAlbumAdapter;
import com.rendatia.android.livephoto.ui.photo.adapter.SelectPhotoAdapter;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.rendatia.android.livephoto.ui.photo.presenter.IPhotoPresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.TitleBarView;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.widget.LoadingView;

import app.image2.FileSizeFormatter;
import app.ui.tracker.ToastUtil;
import app.ui.tracker.ViewUtils;
import app.permission.PermissionManager;
import app.log.DisplayUtils;
import app.photo.edit.listeners.AlbumFilterTask;
import app.photo.edit.listeners.AlbumItemClickListener;
import app.photo.edit.listeners.AlbumManager;
import app.photo.edit.listeners.AlbumPermissionCallback;
import app.photo.edit.listeners.AlbumPlaceholderTask;
import app.photo.edit.listeners.FilterModeClickListener;
import app.photo.edit.listeners.SaveCameraPhotoTask;
import app.photo.edit.listeners.SelectAlbumPhotoListener;
import app.photo.edit.listeners.SelectAlbumView;
import app.photo.ui.adapter.MenuItemAdapter;
import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;
import app.livephoto.album.PhotoPresenter;
import app.text.StringUtils;
import app.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片界面
 */
public class SelectAlbumActivity extends BaseActivity<IPhotoPresenter> implements View.OnClickListener {
    public final String TAG = SelectAlbumActivity.class.getSimpleName();
    /**
     * Albums shown in the list. applyAlbums appends to it, onResume drops albums with no first
     * image, and onDestroy sets it to null, which is why later code null-checks it.
     */
    public List<SelectAlbumBean> albums = new ArrayList<>();
    public RecyclerView headRecyclerView;
    public SelectPhotoAdapter photoAdapter;
    public WrapRecyclerView albumRecyclerView;
    public SelectAlbumAdapter albumAdapter;
    public LoadingView loadingView;
    public TextView previewText;
    public TextView editText;
    public LinearLayout qualityLayout;
    public ImageView qualityImg;
    public TextView qualityText;
    public TextView countText;
    public View completeView;
    public View bottomLayout;
    public TextView completeText;
    public ImageView editNewImg;
    public int screenWidth;

    /**
     * Rebuilt on every applyAlbums call. It holds at most 8 cells, counting the camera placeholder
     * when showCamera is set.
     */
    public List<SelectedImage> headPhotos;
    public String albumContent;
    public int screenHeight;
    /**
     * Copy of SelectionManager's items taken at the end of onCreate. A cancelled selectCache
     * session restores it, and its first item's index overrides qualityType in updateQualityLabel.
     */
    public List<SelectedImage> initialSelectList = new ArrayList<>();
    /**
     * Runs AlbumFilterTask 400 ms after each onResume.
     */
    public Handler mHandler = new Handler();
    /**
     * Defaults to 1 when the extra is absent. Values above 1 add the count and complete controls
     * to the title bar.
     */
    public int maxSelectNumber;
    public boolean showCamera = false;
    public boolean selectCache = false;
    public boolean needRefresh = true;
    public boolean showQualityType;
    /**
     * Matches the labels set in updateQualityLabel: 0 is clear, 1 is original and 2 is normal.
     * Other values leave the label unchanged.
     */
    public int qualityType = 0;
    public boolean precacheToMemory;

    public boolean isChangeSelect;

    /**
     * Static accessors and setters from here on take the activity explicitly, so code outside the
     * class can reach its state. The setters return the value they store.
     */
    public static boolean setChangeSelect(SelectAlbumActivity activity, boolean changeSelect) {
        activity.isChangeSelect = changeSelect;
        return changeSelect;
    }

    public static SelectAlbumAdapter getAlbumAdapter(SelectAlbumActivity activity) {
        return activity.albumAdapter;
    }

    public static SelectPhotoAdapter getPhotoAdapter(SelectAlbumActivity activity) {
        return activity.photoAdapter;
    }

    public static List<SelectAlbumBean> getAlbums(SelectAlbumActivity activity) {
        return activity.albums;
    }

    public static boolean isActivityFinished(SelectAlbumActivity activity) {
        return activity.isFinished();
    }

    public static List<SelectedImage> getHeadPhotos(SelectAlbumActivity activity) {
        return activity.headPhotos;
    }

    public static String getAlbumContent(SelectAlbumActivity activity) {
        return activity.albumContent;
    }

    public static int getScreenWidth(SelectAlbumActivity activity) {
        return activity.screenWidth;
    }

    public static int getScreenHeight(SelectAlbumActivity activity) {
        return activity.screenHeight;
    }

    public static TextView getQualityText(SelectAlbumActivity activity) {
        return activity.qualityText;
    }

    public static String getTag(SelectAlbumActivity activity) {
        return activity.TAG;
    }

    public static LoadingView getLoadingView(SelectAlbumActivity activity) {
        return activity.loadingView;
    }

    public static boolean isSelectCache(SelectAlbumActivity activity) {
        return activity.selectCache;
    }

    public static boolean hasActivityFinished(SelectAlbumActivity activity) {
        return activity.isFinished();
    }

    public static boolean isShowCamera(SelectAlbumActivity activity) {
        return activity.showCamera;
    }

    public static int getMaxSelectNumber(SelectAlbumActivity activity) {
        return activity.maxSelectNumber;
    }

    public static boolean isShowQualityType(SelectAlbumActivity activity) {
        return activity.showQualityType;
    }

    public static int getQualityType(SelectAlbumActivity activity) {
        return activity.qualityType;
    }

    public static boolean isPrecacheToMemory(SelectAlbumActivity activity) {
        return activity.precacheToMemory;
    }

    public static void refreshSelectionState(SelectAlbumActivity activity) {
        activity.updateSelectionState();
    }

    public static int setQualityType(SelectAlbumActivity activity, int qualityType) {
        activity.qualityType = qualityType;
        return qualityType;
    }

    public static void finishSelection(SelectAlbumActivity activity, boolean complete) {
        activity.finishWithResult(complete);
    }

    @Override
    public IPhotoPresenter createPresenter() {
        // The presenter talks to this activity through a SelectAlbumView that wraps it.
        return new PhotoPresenter(new SelectAlbumView(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // All options are read from Intent extras before the layout is set, under the key strings
        // exactly as they appear here.
        selectCache = intent.getBooleanExtra("extrs_is_select_cache", false);
        maxSelectNumber = intent.getIntExtra("extrs_max_SelecteNumber", 1);
        showCamera = intent.getBooleanExtra("extrs_is_show_camera", false);
        showQualityType = intent.getBooleanExtra("extrs_isshow_qualitytype", false);
        qualityType = intent.getIntExtra("extrs_qualitytype", 0);
        needRefresh = intent.getBooleanExtra("extrs_is_fresh", true);
        precacheToMemory = intent.getBooleanExtra("extrs_precache_to_memory", false);
        setContentView(R.layout.activity_sel_album);
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeight();
        // The shared selection limit must be set before any item can be selected. allowLargeFiles
        // is the inverse of selectCache.
        SelectionManager.getInstance().maxCount = maxSelectNumber;
        if (selectCache) {
            SelectionManager.getInstance().allowLargeFiles = false;
        } else {
            SelectionManager.getInstance().allowLargeFiles = true;
        }
        albumRecyclerView = (WrapRecyclerView) findViewById(R.id.album_rv);
        loadingView = (LoadingView) findViewById(R.id.album_loading_view);
        previewText = (TextView) findViewById(R.id.photo_preview_txt);
        editText = findViewById(R.id.photo_edit_txt);
        qualityLayout = findViewById(R.id.photo_quality_layout);
        qualityText = findViewById(R.id.photo_quality_txt);
        qualityImg = findViewById(R.id.photo_quality_img);
        bottomLayout = findViewById(R.id.photo_bottom_layout);
        editNewImg = findViewById(R.id.iv_edit_new);
        editNewImg.setVisibility(View.GONE);
        // The header grid lives inside the album list's header view. Nested scrolling is turned
        // off so the outer list does all the scrolling.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_album_head, null);
        headRecyclerView = (RecyclerView) headView.findViewById(R.id.album_head_rv);
        headRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        headRecyclerView.setLayoutManager(gridLayoutManager);
        // The width of one cell in a 3-column grid sizes the header thumbnails. The album adapter
        // gets the same width plus 1 dp.
        int gridWidth = ViewUtils.calculateColumnWidth(headRecyclerView, 3);
        albumRecyclerView.addHeaderView(headView);
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_photo_footer, null);
        albumRecyclerView.addFooterView(footView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        albumRecyclerView.setLayoutManager(linearLayoutManager);
        albumAdapter = new SelectAlbumAdapter(this, DisplayUtils.dp2px(1.0F) + gridWidth);
        photoAdapter = new SelectPhotoAdapter(this, gridWidth, 3);
        photoAdapter.precacheToMemory = precacheToMemory;
        headRecyclerView.setAdapter(photoAdapter);
        albumRecyclerView.setAdapter(albumAdapter);
        getTitleBarView().setBackClickListener(this);
        setTitle(R.string.album);
        // Preview and edit start disabled, and updateSelectionState enables them once a selection
        // exists.
        previewText.setEnabled(false);
        editText.setEnabled(false);
        previewText.setOnClickListener(this);
        editText.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);
        albumAdapter.itemClickListener = new AlbumItemClickListener(this);
        photoAdapter.listener = new SelectAlbumPhotoListener(this);
        // Stays hidden unless showQualityType is set, in which case updateSelectionState makes it
        // visible.
        qualityLayout.setVisibility(View.GONE);
        loadingView.hide();

        // countText, completeText and completeView exist only in multi-select mode, so every later
        // use of them is null-checked.
        if (maxSelectNumber > 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_photo_ok, null);
            countText = view.findViewById(R.id.photo_count_txt);
            completeText = view.findViewById(R.id.photo_complete_text);
            completeView = view.findViewById(R.id.photo_complete_view);
            getTitleBarView().setRightCustomView(view);
            completeView.setOnClickListener(this);
            completeView.setEnabled(false);
            countText.setVisibility(View.GONE);
        }
        // The snapshot is taken after the labels are refreshed, so initialSelectList holds
        // whatever selection the caller passed in.
        updateSelectionState();
        initialSelectList.addAll(SelectionManager.getInstance().items);
        // The second argument lands in checkStoragePermission's showCamera parameter, not the
        // showCamera field.
        checkStoragePermission(needRefresh, false);
    }

    /**
     * The given albums are appended only when isFresh is false. With isFresh true, the list
     * already held is used as it is. The first album supplies the header photos and albumContent.
     */
    public static void applyAlbums(SelectAlbumActivity activity, boolean isFresh, List albums) {
        if (!isFresh) {
            activity.albums.addAll(albums);
        }
        List<SelectedImage> photos;
        if (activity.albums.size() > 0) {
            photos = activity.albums.get(0).imageList;
            activity.albumContent = activity.albums.get(0).content;
        } else {
            photos = new ArrayList<>();
        }
        activity.headPhotos = new ArrayList<>();
        int size = photos.size();
        // With the camera tile, the header gets 1 placeholder plus up to 7 photos, so an album of
        // 20 gives 8 cells and an album of 3 gives 4. Without the tile, up to 8 photos are shown.
        if (activity.showCamera) {
            //第一个照片位置放相机
            SelectedImage image = new SelectedImage();
            image.displayName = "Camera";
            image.isSelected = false;
            size = (size > 7) ? 7 : size;
            activity.headPhotos.add(image);
        } else {
            size = (size > 8) ? 8 : size;
        }
        for (int i = 0; i < size; i++) {
            activity.headPhotos.add(photos.get(i));
        }
        activity.loadingView.hide();
        List<SelectAlbumBean> degenerationAlbums = activity.albums;
        // With no albums, the toast depends on whether write-storage permission is held, and the
        // list adapter keeps its old data.
        if (null == degenerationAlbums || degenerationAlbums.size() == 0) {
            if (CommonUtil.hasWriteStoragePermission(activity)) {
                ToastUtil.showMessage("您的手机还没有照片");
            } else {
                ToastUtil.showMessage("抱歉，LivePhoto没有权限访问你的照片，请先到系统中设置");
            }
        } else {
            if (null != activity.albumAdapter) {
                activity.albumAdapter.replaceData(activity.albums);
            }
        }
        if (null != activity.headPhotos && activity.headPhotos.size() > 0) {
            activity.photoAdapter.setPhotoList(activity.headPhotos, activity.showCamera, activity.albumContent);
        }
        // Runs last so the quality label reflects the loaded state.
        activity.updateQualityLabel();
    }

    @Override
    public void onDestroy() {
        // AlbumManager is cleared and albums becomes null, so static getters called after
        // destruction return null.
        super.onDestroy();
        AlbumManager.clear();
        if (null != albums) {
            albums.clear();
            albums = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled. It clears the selection, finishes as cancelled
        // and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SelectionManager.getInstance().reset();
            finishWithResult(false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A complete result calls finishWithResult(true) without returning, so the refresh and
            // quality steps below still run. A cancel result finishes and returns at once.
            case 3:
                if (null != data) {
                    boolean complete = data.getBooleanExtra("result_is_complete", false);
                    if (complete) {
                        finishWithResult(true);
                    } else if (data.getBooleanExtra("Result_IS_cancel", false)) {
                        finishWithResult(false);
                        return;
                    }
                    if (data.getBooleanExtra("result_need_refresh", false)) {
                        checkStoragePermission(true, true);
                    }
                    if (showQualityType) {
                        // The returned quality falls back to the current value. updateQualityLabel
                        // may still replace it with the first initially selected item's index.
                        qualityType = data.getIntExtra("result_qualitytype", qualityType);
                        updateQualityLabel();
                    }
                }
                break;
            // The camera path is read from the singleton and cleared, so it cannot be reused. A
            // missing or empty path ends here. Otherwise a wait dialog is shown and
            // SaveCameraPhotoTask runs on a Bolts background thread.
            case 100:
                String path = SelectionManager.capturedPath;
                SelectionManager.capturedPath = null;
                if (TextUtils.isEmpty(path) || !StringUtils.fileExists(path)) {
                    return;
                }
                showWaitDlgDefault(true);
                Task.callInBackground(new SaveCameraPhotoTask(this, path));
                break;
            // This is the result of the preview screen started from onClick with request code 1.
            // The photo grid and selection controls are redrawn because the preview may have
            // changed the selection.
            case 1:
                if (null != data) {
                    boolean complete = data.getBooleanExtra("result_is_complete", false);
                    if (complete) {
                        finishWithResult(true);
                        return;
                    }
                    if (data.getBooleanExtra("result_need_refresh", false)) {
                        checkStoragePermission(true, true);
                    }
                }
                photoAdapter.notifyDataSetChanged();
                updateSelectionState();
                break;
            default:
                break;
        }
    }

    /**
     * 检查是否有权限
     */
    public final void checkStoragePermission(final boolean fresh, final boolean showCamera) {
        // Only READ_EXTERNAL_STORAGE is requested. The callback gets both flags and carries on the
        // album loading once permission is decided.
        PermissionManager.getInstance().requestPermissionsFromActivity(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, new AlbumPermissionCallback(this, showCamera, fresh));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Single-select mode hides the bottom bar on every resume.
        if (!SelectionManager.getInstance().isMultiSelect()) {
            bottomLayout.setVisibility(View.GONE);
        }
        // Walks the adapter's items, not the albums list. It marks albums whose firstImg is empty
        // for removal and resets each count to its imageList size, so an album with 5 images
        // reports 5.
        List<SelectAlbumBean> filterList = new ArrayList<>();
        int count = albumAdapter.getItemCount();
        if (null != albums && count > 0) {
            for (int i = 0; i < count; i++) {
                SelectAlbumBean bean = albumAdapter.getItem(i);
                if (TextUtils.isEmpty(bean.firstImg)) {
                    filterList.add(bean);
                }
                if (null != bean.imageList) {
                    bean.count = bean.imageList.size();
                }
            }
        }
        if (filterList.size() > 0) {
            albums.removeAll(filterList);
            albumAdapter.replaceData(albums);
        }
        mHandler.postDelayed(new AlbumFilterTask(this), 400L);
    }

    /**
     * Always finishes with RESULT_OK. With selectCache, a cancel restores the initial selection
     * and a completion attaches an empty Intent. Without selectCache, a cancel clears the data and
     * reset runs in both cases.
     */
    public final void finishWithResult(boolean complete) {
        if (selectCache) {
            if (!complete) {
                SelectionManager.getInstance().items = initialSelectList;
                setResult(RESULT_OK);
            } else {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
            }
        } else {
            if (!complete) {
                SelectionManager.getInstance().clearData();
            }
            SelectionManager.getInstance().reset();
            setResult(RESULT_OK);
        }
        finish();
    }

    public final void updateQualityLabel() {
        if (showQualityType) {
            // An existing selection wins. Its first item's index replaces the quality from the
            // Intent or from a returned result.
            if (null != initialSelectList && initialSelectList.size() > 0) {
                qualityType = initialSelectList.get(0).index;
            }
            // Each case also writes the chosen index to every selected item through setAllIndexes.
            // Values outside 0 to 2 change nothing.
            switch (qualityType) {
                case 1://原图
                    SelectionManager.getInstance().setAllIndexes(qualityType);
                    qualityText.setText("原图");
                    break;
                case 0://清晰度
                    SelectionManager.getInstance().setAllIndexes(qualityType);
                    qualityText.setText("清晰");
                    break;
                case 2:
                    SelectionManager.getInstance().setAllIndexes(qualityType);
                    qualityText.setText("普通");
                    break;
            }
        }
    }

    public final void updateSelectionState() {
        // The singleton's count drives every control below. Zero disables the count, complete,
        // preview, edit and quality controls.
        int count = SelectionManager.getInstance().getCount();
        if (count > 0) {
            if (null != countText) {
                countText.setVisibility(View.VISIBLE);
                countText.setText(String.valueOf(count));
                CommonUtil.playScaleAnimation(countText);
            }
            if (null != completeText) {
                completeText.setEnabled(true);
            }
            if (null != completeView) {
                completeView.setEnabled(true);
            }
            previewText.setEnabled(true);
            // Edit is enabled only when exactly one item is selected. The guide flag is saved and
            // committed synchronously before AlbumPlaceholderTask is posted, so the guide shows
            // once.
            if (count == 1) {
                editText.setEnabled(true);
                //弹引导
                if (!ConfigMng.getInstance().loadBooleanKey("photo_edit_first", false)) {
                    ConfigMng.getInstance().saveBooleanKey("photo_edit_first", true);
                    ConfigMng.getInstance().commitSync();
                    editText.post(new AlbumPlaceholderTask(this));
                }
            } else {
                editText.setEnabled(false);
            }
            qualityLayout.setEnabled(true);
            qualityText.setEnabled(true);
            qualityImg.setEnabled(true);
        } else {
            if (null != countText) {
                countText.setVisibility(View.GONE);
            }
            if (null != completeText) {
                completeText.setEnabled(false);
            }
            if (null != completeView) {
                completeView.setEnabled(false);
            }
            previewText.setEnabled(false);
            editText.setEnabled(false);
            qualityLayout.setEnabled(false);
            qualityText.setEnabled(false);
            qualityImg.setEnabled(false);
        }
        // This only ever shows the quality layout and never hides it.
        if (showQualityType) {
            qualityLayout.setVisibility(View.VISIBLE);
        }
        // The album list is redrawn on every call, whatever the count.
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The title bar's back button clears the selection and finishes as cancelled, just like
        // the back key.
        if (v.getId() == TitleBarView.titleBarBackLayoutId) {
            SelectionManager.getInstance().reset();
            finishWithResult(false);
        }
        switch (v.getId()) {
            case R.id.photo_preview_txt://预览全部数据源
                // The preview opens only when the header grid has items and at least one album is
                // loaded.
                int len = null != photoAdapter.items ? photoAdapter.items.size() : 0;
                if (len == 0 || null == albums || albums.size() == 0) {
                    return;
                }
                Intent headIntent = new Intent(this, SelectPreviewActivity.class);
                headIntent.putExtra("extra_select_list", true);
                // Request code 1 routes the preview's result to the matching case in
                // onActivityResult.
                startActivityForResult(headIntent, 1);
                break;
            case R.id.photo_complete_view://完成
                // The selection is reset before finishWithResult(true) runs, so finishWithResult
                // sees the reset singleton.
                SelectionManager.getInstance().reset();
                trackEvent("03010015");
                finishWithResult(true);
                break;
            case R.id.photo_quality_layout://清晰度选择菜单
                trackEvent("03010013");
                // Adds up the file sizes of all selected items for the original-quality entry. If
                // the total is 0, the entry shows only its plain label.
                int selectCount = SelectionManager.getInstance().getCount();
                long sum = 0;
                for (int i = 0; i < selectCount; i++) {
                    sum += CommonUtil.getFileSize(SelectionManager.getInstance().getItem(i).path);
                }
                CharSequence[] items = {
                        sum > 0 ? StringUtils.newBuilder("原图", " ").append(FileSizeFormatter.formatSize(sum)).toString() : "原图",
                        "清晰（质量高）",
                        "普通（省流量）"
                };
                // Menu rows are ordered original, clear, normal, which differs from the type
                // numbers 1, 0, 2. The tick goes on row 0 for type 1, row 2 for type 2, and row 1
                // for 0 or any other value.
                int[] icos;
                if (qualityType == 2) {
                    icos = new int[]{0, 0, R.drawable.ic_selected};
                } else if (qualityType == 1) {
                    icos = new int[]{R.drawable.ic_selected, 0, 0};
                } else {//默认清晰度
                    icos = new int[]{0, R.drawable.ic_selected, 0};
                }
                MenuItemAdapter adapter = new MenuItemAdapter(getApplicationContext(), items, null, Color.parseColor("#eceff4"));
                adapter.rightIcons = icos;
                // The popup is anchored under qualityText and offset by the dp values given.
                // FilterModeClickListener handles the chosen row.
                UiHelper.showPopupMenu(qualityText, 2, adapter,
                        0, DisplayUtils.dp2px(-10.0F), DisplayUtils.dp2px(70.0F),
                        new FilterModeClickListener(this));
                break;
            case R.id.photo_edit_txt://编辑
                if (editNewImg.getVisibility() == View.VISIBLE) {
                    break;
                }
                break;
            default:
                break;
        }
    }

}
