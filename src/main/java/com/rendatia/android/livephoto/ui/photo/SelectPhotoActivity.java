/*
 * An Android screen that shows the photos of one device album in a three-column grid and lets the
 * user pick up to a configured number of them, keeping the picks in the shared SelectionManager
 * instance. onCreate reads its options from the launching intent, builds the views and the
 * adapter, and asks for the storage permission through PhotoPermissionCallback. onAlbumLoaded then
 * chooses the album to show, restores the quality choice and the scroll position, and fills the
 * adapter. Clicks open a preview screen (request 1), reopen the album picker (request 3) or show a
 * quality menu, and onActivityResult acts on what those screens return. Every exit goes through
 * finishWithResult, which packs the outcome into a RESULT_OK intent.
 */
package com.rendatia.android.livephoto.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ui.UiHelper;

import bolts.Task;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.photo.adapter.SelectPhotoAdapter;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.rendatia.android.livephoto.ui.photo.presenter.IPhotoPresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.widget.LoadingView;
import com.syvitia.widget.PressedImageButton;

import app.photo.edit.listeners.PhotoPermissionCallback;
import app.photo.edit.listeners.SelectPhotoRefreshTask;
import app.photo.edit.listeners.PhotoPopupClickListener;
import app.photo.edit.listeners.PhotoPopupDismissListener;
import app.photo.edit.listeners.PhotoFilterClickListener;
import app.photo.edit.listeners.SelectPhotoPresenterView;
import app.livephoto.select.SelectionManager;
import app.photo.edit.listeners.AlbumManager;
import app.photo.ui.adapter.MenuItemAdapter;
import app.livephoto.album.PhotoPresenter;
import app.image2.FileSizeFormatter;
import app.ui.tracker.ViewUtils;
import app.photo.edit.listeners.SelectPhotoSaveTask;
import app.photo.edit.listeners.SelectPhotoItemListener;
import app.livephoto.select.SelectedImage;
import app.common.CommonUtil;
import app.log.DisplayUtils;
import app.log.UiLog;
import app.permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.text.StringUtils;

/**
 * Most state is public, and the static helpers below take the activity as their first argument so
 * that the listener, task and presenter-view classes built around it can read and change that
 * state.
 */
public class SelectPhotoActivity extends BaseActivity<IPhotoPresenter> implements View.OnClickListener {
    public static final String TAG = "SelectPhotoActivity";
    /**
     * Grid adapter; it is created in onCreate with the same column count as the layout manager and
     * filled by onAlbumLoaded.
     */
    public SelectPhotoAdapter adapter;
    /**
     * Album currently on screen, picked from albumList in onAlbumLoaded; it stays null when no
     * albums were loaded.
     */
    public SelectAlbumBean album;
    /**
     * Filled only by onAlbumLoaded; the preview button does nothing while this list is empty.
     */
    public List<SelectAlbumBean> albumList = new ArrayList<>();
    public View backView, completeView;
    public View bottomLayout;
    public TextView completeText;
    public TextView countText;
    /**
     * Album name passed in by the caller, used in onAlbumLoaded to find the album again when
     * albumPosition points at a different one.
     */
    public String albumName;
    //是否缓存所选图片
    public boolean isSelectCache = false;
    //是否显示拍照的图标
    public boolean isShowCamera = false;
    //是否有改动的图片
    public boolean isChangeSelect = false;
    public boolean isAlbumFragment = false;
    /**
     * When true, back opens the album picker instead of closing, the back key restores the
     * selection snapshot, an empty album opens the picker, and finishing clears AlbumManager.
     */
    public boolean isOpenNew = true;
    //是否显示图片压缩类型
    public boolean isShowQuality;
    public LoadingView loadingView;
    /**
     * Grid position to scroll back to once the album is shown, and the position stored by the
     * complete button.
     */
    public int photoPosition;
    /**
     * Index into albumList; onAlbumLoaded resets it to 0 when it is past the end and moves it when
     * the album is found by name.
     */
    public int albumPosition;
    public RecyclerView recyclerView;
    /**
     * Copy of the selection taken in onCreate; the back key puts it back when isOpenNew is set,
     * and its first item's index seeds qualityType.
     */
    public List<SelectedImage> cachedSelected = new ArrayList<>();
    public TextView editText;
    public ImageView iv_edit_new;
    public PopupWindow popupWindow;
    public LinearLayout qualityLayout;
    public TextView qualityText;
    public ImageView qualityImage;
    //质量类型
    public int qualityType = 0;
    //是否提前缓存到内存里
    public boolean precacheToMemory = false;
    public TextView previewText;
    public TextView titleText;
    /**
     * Defaults to 1 when the intent has no value; a value of 1 or less hides the right-hand
     * layout.
     */
    public int maxSelectNumber;
    /**
     * Set from the preview screen's result and passed back unchanged in finishWithResult.
     */
    public boolean needRefresh = false;
    /**
     * Guards showEditPopup so that a second call while the popup is up does nothing.
     */
    public boolean isPopupShowing = false;
    /**
     * Screen size read once in onCreate.
     */
    public int displayWidth, displayHeight;

    /**
     * From here to onCreate, each getter returns the field as it is, and each setter stores the
     * value and returns it.
     */
    public static LoadingView getLoadingView(SelectPhotoActivity activity) {
        return activity.loadingView;
    }

    public static TextView getEditText(SelectPhotoActivity activity) {
        return activity.editText;
    }

    public static PopupWindow getPopupWindow(SelectPhotoActivity activity) {
        return activity.popupWindow;
    }

    public static int getDisplayWidth(SelectPhotoActivity activity) {
        return activity.displayWidth;
    }

    public static int getDisplayHeight(SelectPhotoActivity activity) {
        return activity.displayHeight;
    }

    public static TextView getQualityText(SelectPhotoActivity activity) {
        return activity.qualityText;
    }

    public static boolean isActivityFinished(SelectPhotoActivity activity) {
        return activity.isFinished();
    }

    public static SelectPhotoAdapter getAdapter(SelectPhotoActivity activity) {
        return activity.adapter;
    }

    public static int getQualityType(SelectPhotoActivity activity) {
        return activity.qualityType;
    }

    /**
     * Lets outside classes rerun updateSelectState after they change the selection.
     */
    public static void refreshSelectState(SelectPhotoActivity activity) {
        activity.updateSelectState();
    }

    public static List<SelectAlbumBean> getAlbumList(SelectPhotoActivity activity) {
        return activity.albumList;
    }

    public static String getAlbumName(SelectPhotoActivity activity) {
        return activity.albumName;
    }

    public static int getAlbumPosition(SelectPhotoActivity activity) {
        return activity.albumPosition;
    }

    public static boolean setChangeSelect(SelectPhotoActivity activity, boolean changeSelect) {
        activity.isChangeSelect = changeSelect;
        return changeSelect;
    }

    public static boolean setPopupShowing(SelectPhotoActivity activity, boolean popupShowing) {
        activity.isPopupShowing = popupShowing;
        return popupShowing;
    }

    public static void finishActivityWithResult(SelectPhotoActivity activity, boolean isComplete) {
        activity.finishWithResult(isComplete);
    }

    public static PopupWindow setPopupWindow(SelectPhotoActivity activity, PopupWindow window) {
        activity.popupWindow = window;
        return window;
    }

    public static int setQualityType(SelectPhotoActivity activity, int qualityType) {
        activity.qualityType = qualityType;
        return qualityType;
    }

    public static int setPhotoPosition(SelectPhotoActivity activity, int photoPosition) {
        activity.photoPosition = photoPosition;
        return photoPosition;
    }

    /**
     * A null intent finishes the screen before any layout is inflated, so none of the view fields
     * are set in that case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_selphoto);
        // Each option falls back to the default shown here when the caller did not supply it.
        this.isOpenNew = intent.getBooleanExtra("extrs_is_open_new", true);
        this.isSelectCache = intent.getBooleanExtra("extrs_is_selectcache", false);
        this.isShowCamera = intent.getBooleanExtra("extrs_is_show_camera", false);
        this.isAlbumFragment = intent.getBooleanExtra("extrs_is_albumfragment", false);
        this.isShowQuality = intent.getBooleanExtra("extrs_isshow_qualitytype", false);
        this.qualityType = intent.getIntExtra("extrs_qualitytype", 0);
        this.maxSelectNumber = intent.getIntExtra("extrs_max_SelecteNumber", 1);
        albumName = intent.getStringExtra("extrs_album_name");
        this.photoPosition = intent.getIntExtra("extrs_photo_position", 0);
        this.albumPosition = intent.getIntExtra("extrs_album_position", 0);
        precacheToMemory = intent.getBooleanExtra("extrs_precache_to_memory", false);
        displayWidth = DisplayUtils.getScreenWidth();
        displayHeight = DisplayUtils.getScreenHeight();
        // These limits live on the shared selection instance, so they hold for any other screen
        // that reads it while this one is open.
        SelectionManager.getInstance().maxCount = maxSelectNumber;
        // Selection-cache mode disallows large files, while normal mode allows them.
        if (isSelectCache) {
            SelectionManager.getInstance().allowLargeFiles = false;
        } else {
            SelectionManager.getInstance().allowLargeFiles = true;
        }
        backView = findViewById(R.id.photo_back_view);
        previewText = (TextView) findViewById(R.id.photo_preview_txt);
        completeText = (TextView) findViewById(R.id.photo_complete_text);
        titleText = (TextView) findViewById(R.id.photo_title_txt);
        countText = (TextView) findViewById(R.id.photo_count_txt);
        this.recyclerView = ((RecyclerView) findViewById(com.rendatia.android.livephoto.R.id.photo_rv));
        this.loadingView = ((LoadingView) findViewById(R.id.photo_loading_view));
        bottomLayout = findViewById(R.id.photo_bottom_layout);
        qualityLayout = (LinearLayout) findViewById(R.id.photo_quality_layout);
        qualityText = (TextView) findViewById(R.id.photo_quality_txt);
        qualityImage = (ImageView) findViewById(R.id.photo_quality_img);
        this.editText = ((TextView) findViewById(R.id.photo_edit_txt));
        // The edit entry and its badge start hidden; nothing in this activity makes them visible
        // again.
        editText.setVisibility(View.GONE);
        iv_edit_new = (ImageView) findViewById(R.id.iv_edit_new);
        iv_edit_new.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.loadingView.setText(R.string.custom_listview_txt_loadmore);
        // The back view stays invisible, though still laid out, until onAlbumLoaded makes it
        // visible, so it cannot be tapped while loading.
        this.backView.setVisibility(View.INVISIBLE);
        this.backView.setOnClickListener(this);
        // Preview and complete start disabled; updateSelectState enables them once something is
        // selected.
        previewText.setEnabled(false);
        completeText.setEnabled(false);
        previewText.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);
        this.editText.setOnClickListener(this);
        completeView = findViewById(R.id.photo_complete_view);
        completeView.setOnClickListener(this);
        if (maxSelectNumber <= 1) {
            findViewById(R.id.right_layout).setVisibility(View.INVISIBLE);
        }
        // The column count of 3 appears three times here (layout manager, width calculation,
        // adapter), and all three must change together or the cells will not fit the grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        int columnWidth = ViewUtils.calculateColumnWidth(this.recyclerView, 3);
        this.adapter = (new SelectPhotoAdapter(this, columnWidth, 3));
        this.adapter.precacheToMemory = (precacheToMemory);
        this.recyclerView.setAdapter(this.adapter);
        qualityLayout.setVisibility(View.GONE);
        this.adapter.listener = new SelectPhotoItemListener(this);
        // Runs after every view it touches has been looked up, and before the snapshot below is
        // taken.
        updateSelectState();
        // Copies the current items into a separate list, so later additions or removals in the
        // selection do not change the snapshot.
        cachedSelected.addAll(SelectionManager.getInstance().items);
        // No album loading starts here; the outcome of the permission request is handed to
        // PhotoPermissionCallback.
        PermissionManager.getInstance().requestPermissionsFromActivity(this,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},new PhotoPermissionCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // In single-select mode the bottom bar is hidden on every resume; this method never shows
        // it again.
        if (!SelectionManager.getInstance().isMultiSelect()) {
            bottomLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            default:
                return;
            // Request 1 is the preview screen started from the preview button.
            case 1:
                if (data != null) {
                    if (data.getBooleanExtra("result_is_complete", false)) {
                        finishWithResult(true);
                        return;
                    }
                    // The extras map links an old image path to a new one; each image in the
                    // current album whose path is a key takes the path, name and tag of the image
                    // looked up by the new path. For example, a key "a.jpg" mapped to "b.jpg"
                    // makes the a.jpg cell show b.jpg's data. This relies on album having been set
                    // by onAlbumLoaded.
                    this.needRefresh = data.getBooleanExtra("result_need_refresh", false);
                    if (this.needRefresh) {
                        HashMap extra = SelectionManager.getInstance().extras;
                        for (int i = 0; i < album.imageList.size(); i++) {
                            SelectedImage mImageItem = album.imageList.get(i);

                            String path = (String) extra.get(mImageItem.path);
                            if (path != null) {
                                SelectedImage map = AlbumManager.getInstance().findImageByPath(this, path);
                                mImageItem.path = map.path;
                                mImageItem.displayName = map.displayName;
                                mImageItem.tag = map.tag;
                            }
                        }
                        this.adapter.notifyDataSetChanged();
                    }
                }
                // Runs even when data is null: the change is recorded, cells whose photos no
                // longer exist are removed, and the counters are refreshed.
                isChangeSelect = true;
                adapter.removeMissingPhotos();
                updateSelectState();
                //刷新照片
                return;
            // Request 3 is the album picker opened from the back view or from an empty album; its
            // OK result completes this screen too.
            case 3:
                finishWithResult(true);
                return;
            // Request 100 takes the camera output path from SelectionManager and clears it, so
            // each capture is handled once; a missing or empty path is dropped silently.
            case 100:
                String path = SelectionManager.capturedPath;
                SelectionManager.capturedPath = null;
                if ((!TextUtils.isEmpty(path)) && (StringUtils.fileExists(path))) {
                    showWaitDlgDefault(true);
                    // The save runs on a background thread while the wait dialog is shown.
                    Task.callInBackground(new SelectPhotoSaveTask(this, path));
                }
                return;

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_complete_view:
                // Records the album name and both positions before finishing, so the place in the
                // grid can be restored later.
                SelectionManager.getInstance().saveLastPosition(albumName, this.albumPosition, this.photoPosition);
                finishWithResult(true);
                return;
            case R.id.photo_preview_txt:
                // Preview opens only when the adapter has items and albums are loaded; otherwise
                // the tap does nothing.
                int itemCount = 0;
                if (adapter.items != null) {
                    itemCount = adapter.items.size();
                }
                if ((itemCount != 0) && (albumList != null) && (albumList.size() != 0)) {
                    Intent previewIntent = new Intent(this, SelectPreviewActivity.class);
                    previewIntent.putExtra("extra_select_list", true);
                    startActivityForResult(previewIntent, 1);
                    return;
                }
                break;

            case R.id.photo_back_view:
                // With isOpenNew, this screen stays open and the picker's result comes back as
                // request 3; otherwise it closes as not complete.
                if (isOpenNew) {
                    UiHelper.openAlbumWithQuality(this, 3, isSelectCache, isShowCamera, maxSelectNumber, null, 0, 0, false, isShowQuality, qualityType);
                    return;
                }
                finishWithResult(false);
                break;

            case R.id.photo_quality_layout:
                CharSequence menuList[] = null;
                // Adds up the file sizes of all selected images; when the total is positive, the
                // first menu label gets the formatted total appended after a space.
                long fileSize = 0;
                for (int index = 0; index < SelectionManager.getInstance().getCount(); index++) {
                    fileSize += CommonUtil.getFileSize(SelectionManager.getInstance().getItem(index).path);
                }
                if (fileSize > 0) {
                    menuList = new CharSequence[]{StringUtils.newBuilder("\u539f\u56fe", " ").append(FileSizeFormatter.formatSize(fileSize)).toString(), "\u6e05\u6670", "\u666e\u901a"};
                } else {
                    menuList = new CharSequence[]{"\u539f\u56fe", "\u6e05\u6670", "\u666e\u901a"};
                }
                // The check mark goes on row 1 for type 1, row 3 for type 2, and row 2 for any
                // other value, so the rows are ordered as types 1, 0, 2.
                int[] imageList = null;
                if (qualityType == 1) {
                    imageList = new int[]{R.drawable.ic_selected, 0, 0};
                } else if (qualityType == 2) {
                    imageList = new int[]{0, 0, R.drawable.ic_selected};
                } else {
                    imageList = new int[]{0, R.drawable.ic_selected, 0};
                }
                MenuItemAdapter adapter2 = new MenuItemAdapter(getApplicationContext(), menuList, null, Color.parseColor("#eceff4"));
                adapter2.rightIcons = imageList;
                // The menu is anchored to the quality label, and PhotoFilterClickListener handles
                // the row the user picks.
                UiHelper.showPopupMenu(this.qualityText, 2, adapter2, 0, DisplayUtils.dp2px(-10.0F), DisplayUtils.dp2px(70.0F), new PhotoFilterClickListener(this));
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key acts, not auto-repeat events.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Throws away selection changes made here by putting back the snapshot from onCreate,
            // then leaves as not complete.
            if (this.isOpenNew) {
                SelectionManager.getInstance().items = cachedSelected;
            }
            finishWithResult(false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes the start and stop lifecycle steps to the shared ImageShow instance.
        ImageShow.getInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageShow.getInstance().onStop(this);
    }

    /**
     * 相册列表加载完成后选中上次的相册并刷新界面
     */
    public static void onAlbumLoaded(SelectPhotoActivity activity, boolean ignoreList, List<SelectAlbumBean> list) {
        // When ignoreList is true, the list is not extended and the current album is kept, but the
        // rest of the screen is still updated.
        if (!ignoreList) {
            activity.albumList.addAll(list);
            // A saved position past the end falls back to the first album; for example, position 7
            // with 4 albums becomes 0.
            if (activity.albumPosition >= activity.albumList.size()) {
                activity.albumPosition = 0;
            }
            activity.album = activity.albumList.isEmpty() ? null : activity.albumList.get(activity.albumPosition);
            // The name search runs only when the album at the saved position does not carry the
            // expected name.
            if (activity.album != null && !TextUtils.isEmpty(activity.albumName) && !activity.album.content.equals(activity.albumName)) {
                //按名称找回相册，找不到 Camera 时退回 DCIM
                int size = activity.albumList.size();
                SelectAlbumBean cameraAlbum = null;
                SelectAlbumBean dcimAlbum = null;
                int cameraIndex = 0;
                int dcimIndex = 0;
                // For "Camera", the first album named camera in any letter case wins, and a DCIM
                // album seen before it is kept as a fallback; any other name needs an exact match,
                // which is taken at once. An album with empty content ends the search.
                for (int i = 0; i < size; i++) {
                    SelectAlbumBean bean = activity.albumList.get(i);
                    if (TextUtils.isEmpty(bean.content)) {
                        break;
                    }
                    if (activity.albumName.equals("Camera")) {
                        if (bean.content.equalsIgnoreCase("Camera")) {
                            cameraAlbum = bean;
                            cameraIndex = i;
                            break;
                        }
                        if (bean.content.equalsIgnoreCase("DCIM")) {
                            dcimIndex = i;
                            dcimAlbum = bean;
                        }
                    } else if (bean.content.equals(activity.albumName)) {
                        activity.albumPosition = i;
                        activity.album = bean;
                        break;
                    }
                }
                // The Camera and DCIM candidates are set only in the "Camera" branch, so this
                // fallback applies only to that name.
                if (cameraAlbum != null) {
                    activity.album = cameraAlbum;
                    activity.albumPosition = cameraIndex;
                } else if (dcimAlbum != null) {
                    activity.album = dcimAlbum;
                    activity.albumPosition = dcimIndex;
                }
            }
        }
        activity.backView.setVisibility(View.VISIBLE);
        activity.loadingView.hide();
        if (activity.isShowQuality) {
            List<SelectedImage> cached = activity.cachedSelected;
            // When a selection was carried in, the first selected image's index replaces the
            // quality type given by the intent.
            if (cached != null && cached.size() > 0) {
                activity.qualityType = activity.cachedSelected.get(0).index;
            }
            // Each known type (0, 1 or 2) is applied to every selected image and shown on the
            // label; any other value changes neither.
            switch (activity.qualityType) {
                case 0:
                    SelectionManager.getInstance().setAllIndexes(activity.qualityType);
                    activity.qualityText.setText("\u6e05\u6670");
                    break;
                case 1:
                    SelectionManager.getInstance().setAllIndexes(activity.qualityType);
                    activity.qualityText.setText("\u539f\u56fe");
                    break;
                case 2:
                    SelectionManager.getInstance().setAllIndexes(activity.qualityType);
                    activity.qualityText.setText("\u666e\u901a");
                    break;
                default:
                    break;
            }
        }
        SelectAlbumBean album = activity.album;
        if (album != null) {
            activity.titleText.setText(album.content);
            activity.adapter.setPhotoList(activity.album.imageList, false, activity.album.content);
        }
        if (activity.adapter.getItemCount() > 0) {
            int position = activity.photoPosition;
            // Scrolls only for positions from 1 to one less than the item count; 0 is already the
            // top.
            if (position > 0 && position < activity.adapter.getItemCount()) {
                activity.recyclerView.scrollToPosition(activity.photoPosition);
            }
        }
        // An empty album with isOpenNew opens the picker with request 3, whose OK result then
        // completes this screen.
        if (activity.adapter.getItemCount() == 0 && activity.isOpenNew) {
            UiHelper.openAlbum(activity, 3, activity.isSelectCache, activity.isShowCamera, activity.maxSelectNumber, null, 0, 0, false, activity.isShowQuality);
        }
    }

    /**
     * 显示图片编辑的弹窗
     */
    public static void showEditPopup(SelectPhotoActivity activity, View view) {
        // The flag is set before the popup is built, so repeated taps cannot stack popups.
        if (activity.isPopupShowing == false) {
            activity.isPopupShowing = true;
            View popupView = activity.getLayoutInflater().inflate(R.layout.layout_popup_edit_photo, null);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int width = view.getWidth();
            int popwidth;
            //弹窗超出屏幕左边时按按钮中心宽度收窄
            if (width / 2 + x - DisplayUtils.dp2px(113.0F) < 0) {
                popwidth = (width / 2 + x) * 2;
            } else {
                popwidth = DisplayUtils.dp2px(226.0F);
            }
            // Any earlier popup is dismissed so that only one is kept in the field.
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
            }
            // Created focusable, with a transparent background drawable, so outside touches can
            // dismiss it.
            activity.popupWindow = new PopupWindow(popupView, popwidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            ((PressedImageButton) popupView.findViewById(R.id.iv_cancel)).setOnClickListener(new PhotoPopupClickListener(activity));
            activity.popupWindow.setTouchable(true);
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            activity.popupWindow.setAnimationStyle(R.style.animation_pophint);
            activity.popupWindow.setOnDismissListener(new PhotoPopupDismissListener(activity));
            // Measuring with unspecified sizes gives the content's natural height, which is needed
            // below to place the popup above the button.
            popupView.measure(0, 0);
            // A view of zero width or height has no usable position, so the popup is not shown and
            // an error is logged.
            if (view.getHeight() == 0 || view.getWidth() == 0) {
                UiLog.e(TAG + " mPopupWindow.showAtLocation Exception");
            } else {
                // x is the button's center minus half the popup width, and y is the button's top minus
                // the popup height, which places the popup above the button.
                activity.popupWindow.showAtLocation(view, 0, (view.getWidth() / 2 + location[0]) - popwidth / 2, location[1] - popupView.getMeasuredHeight());
            }
        }
    }

    /**
     * With at least one selection, this shows the count with an animation and enables preview,
     * complete and quality; editing is enabled only for exactly one image. With none, all of them
     * are disabled.
     */
    public final void updateSelectState() {
        int count = SelectionManager.getInstance().getCount();
        if (count > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(count));
            previewText.setEnabled(true);
            completeText.setEnabled(true);
            completeView.setEnabled(true);
            qualityLayout.setEnabled(true);
            qualityText.setEnabled(true);
            qualityImage.setEnabled(true);
            CommonUtil.playScaleAnimation(this.countText);
            if (count == 1) {
                editText.setEnabled(true);
                // The first time a single image is ever selected, the flag is saved synchronously
                // and SelectPhotoRefreshTask is posted to the edit label, so it runs on a later
                // pass of the main thread.
                if (!ConfigMng.getInstance().loadBooleanKey("photo_edit_first", false)) {
                    ConfigMng.getInstance().saveBooleanKey("photo_edit_first", true);
                    ConfigMng.getInstance().commitSync();
                    editText.post(new SelectPhotoRefreshTask(this));
                }
            } else {
                editText.setEnabled(false);
            }
        } else {
            countText.setVisibility(View.GONE);
            previewText.setEnabled(false);
            completeText.setEnabled(false);
            completeView.setEnabled(false);
            qualityLayout.setEnabled(false);
            qualityText.setEnabled(false);
            qualityImage.setEnabled(false);
            editText.setEnabled(false);
        }
        // Only makes the quality control visible; this method never hides it.
        if (isShowQuality) {
            qualityLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public IPhotoPresenter createPresenter() {
        // The presenter talks back to this screen through a SelectPhotoPresenterView built around
        // it.
        return new PhotoPresenter(new SelectPhotoPresenterView(this));
    }

    /**
     * The result code is always RESULT_OK; cancel and complete are told apart only by the extras.
     */
    public final void finishWithResult(boolean complete) {
        Intent result = new Intent();
        if (complete == false) {
            //查询是否有图片被选择
            boolean hasSelected = false;
            // A cancel still counts as a change when any cell in the grid is selected, even if
            // isChangeSelect was never set.
            for (int j = 0; j < adapter.getItemCount(); j++) {
                if (adapter.getItem(j).isSelected) {
                    hasSelected = true;
                    break;
                }
            }
            if (hasSelected) isChangeSelect = true;
            result.putExtra("result_is_change_select", isChangeSelect);
            result.putExtra("Result_IS_cancel", false);
        } else {
            // A completed result carries only the complete flag, not the change-select extras.
            result.putExtra("result_is_complete", complete);
        }
        if (isOpenNew) {
            // AlbumManager is cleared only in isOpenNew mode.
            AlbumManager.clear();
        }
        if (isShowQuality) {
            result.putExtra("result_qualitytype", qualityType);
        }
        // needRefresh is passed back on every path, including when no preview ever returned.
        result.putExtra("result_need_refresh", this.needRefresh);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

}
