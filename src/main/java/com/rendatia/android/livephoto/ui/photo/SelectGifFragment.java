/*
 * Shows device images in a three-column grid for picking a single image, keeping the pick in the
 * shared SelectionManager singleton. A GifPresenter loads albums and results come back through
 * onAlbumsLoaded, which flattens them into the adapter. Taps in the grid go to a GifSelectListener
 * built with this fragment, and the count and completion controls follow the manager's count.
 * Completing takes the first selected path, clears the manager and runs a GifDurationTask on a
 * background thread. onViewCreated must run before album results arrive, since it creates the
 * adapter and loading view that onAlbumsLoaded uses.
 */
package com.rendatia.android.livephoto.ui.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.photo.adapter.SelectPhotoAdapter;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.rendatia.android.livephoto.ui.photo.presenter.IPhotoGifPresenter;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.app.framework.wl.ui.widget.TitleBarView;
import com.syvitia.im.core.thread.ThreadManager;
import com.syvitia.widget.LoadingView;

import app.fragment.BasePresenterFragment;
import app.photo.edit.listeners.AlbumManager;
import app.photo.edit.listeners.GifAlbumView;
import app.photo.edit.listeners.GifDurationTask;
import app.photo.edit.listeners.GifPermissionCallback;
import app.photo.edit.listeners.GifSelectListener;
import app.livephoto.album.GifPresenter;
import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;
import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.image2.StoragePaths;
import app.permission.PermissionManager;
import app.ui.tracker.ToastUtil;
import app.ui.tracker.ViewUtils;
import app.log.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The static accessors below give outside code, such as the helper objects constructed with this
 * fragment, a way to reach its state and call its selection and loading steps.
 */
public class SelectGifFragment extends BasePresenterFragment<IPhotoGifPresenter> implements View.OnClickListener {

    public final String TAG = SelectGifFragment.class.getSimpleName();
    public RecyclerView albumRecyclerView;
    public SelectPhotoAdapter photoAdapter;
    public RelativeLayout errorLayout;
    public View completeView;
    public TextView completeText;
    public TextView countText;
    public LoadingView loadingView;
    /**
     * Passed to the adapter's setPhotoList together with the flattened image list.
     */
    public boolean selectable = false;
    /**
     * Chooses how finishSelection handles a cancel and whether the manager allows large files;
     * onViewCreated sets it to false.
     */
    public boolean previewMode = false;
    /**
     * Quality level pushed to every selected item by applyQualityType; a preview result can
     * replace it.
     */
    public int qualityType = 0;
    /**
     * Snapshot of the manager's items taken at the end of onViewCreated, put back into the manager
     * when a cancel happens in preview mode.
     */
    public List<SelectedImage> selectedItems = new ArrayList<SelectedImage>();
    /**
     * All images of all loaded albums in one list, rebuilt on each onAlbumsLoaded call.
     */
    public List<SelectedImage> allImages;
    public int maxCount;
    public boolean qualityEnabled;
    public boolean pendingSelect;
    /**
     * Handed unchanged to setPhotoList as the adapter's sort setting.
     */
    public String sortOrder;

    public SelectGifFragment() {
        new Handler();
    }

    /**
     * Arguments bundle is empty; all settings are fixed in onViewCreated.
     */
    public static SelectGifFragment newInstance() {
        Bundle bundle = new Bundle();
        SelectGifFragment fragment = new SelectGifFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void callFinishSelection(SelectGifFragment fragment, boolean selected) {
        fragment.finishSelection(selected);
    }

    public static void callUpdateSelectCount(SelectGifFragment fragment) {
        fragment.updateSelectCount();
    }

    public static FragmentActivity hostActivityOf(SelectGifFragment fragment) {
        return fragment.getHostActivity();
    }

    public static String tagOf(SelectGifFragment fragment) {
        return fragment.TAG;
    }

    public static LoadingView getLoadingView(SelectGifFragment fragment) {
        return fragment.loadingView;
    }

    public static FragmentActivity activityOf(SelectGifFragment fragment) {
        return fragment.getHostActivity();
    }

    public static ILifePresenter presenterOf(SelectGifFragment fragment) {
        return fragment.getPresenter();
    }

    public static FragmentActivity ownerActivityOf(SelectGifFragment fragment) {
        return fragment.getHostActivity();
    }

    public static SelectPhotoAdapter getAdapter(SelectGifFragment fragment) {
        return fragment.photoAdapter;
    }

    public static int getQualityType(SelectGifFragment fragment) {
        return fragment.qualityType;
    }

    /**
     * Entry point for album results; failure and the list are passed straight through.
     */
    public static void callOnAlbumsLoaded(SelectGifFragment fragment, boolean failure, List<SelectAlbumBean> albumList) {
        fragment.onAlbumsLoaded(failure, albumList);
    }

    /**
     * Ends a selection; selected is true for completion and false for cancel.
     */
    public final void finishSelection(boolean selected) {
        if (previewMode) {
            // A cancel in preview mode puts back the snapshot from onViewCreated, dropping changes
            // made since, and returns without starting any work.
            if (!selected) {
                SelectionManager.getInstance().items = selectedItems;
                return;
            }
            Intent data = new Intent();
        } else {
            if (!selected) {
                // Outside preview mode a cancel resets the manager before its items are read
                // below.
                SelectionManager.getInstance().reset();
            }
            List<SelectedImage> selectedImages = SelectionManager.getInstance().items;
            if (selectedImages != null && selectedImages.size() > 0) {
                // The wait dialog is shown before the background task starts.
                showWaitDlgDefault(true);
                // The path is copied out before clearData, so the task keeps it whatever clearing
                // does to the manager's list.
                String path = selectedImages.get(0).path;
                SelectionManager.getInstance().clearData();
                ThreadManager.submitAsyncTask(new GifDurationTask(SelectGifFragment.this, path));
            }
        }
    }

    /**
     * Handles results from the preview screens started with request codes 1 and 3; any result
     * other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
            case 3:
                if (data != null) {
                    // The complete flag is checked first, so a result carrying both flags counts
                    // as completion.
                    if (data.getBooleanExtra("result_is_complete", false)) {
                        finishSelection(true);
                    } else if (data.getBooleanExtra("Result_IS_cancel", false)) {
                        finishSelection(false);
                        // A cancel returns early, so the quality update below does not run.
                        return;
                    }
                    data.getBooleanExtra("result_need_refresh", false);
                    if (qualityEnabled) {
                        // When the extra is absent, the current qualityType is kept as the
                        // default.
                        qualityType = data.getIntExtra("result_qualitytype", qualityType);
                        applyQualityType();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The back button resets the selection and cancels, then still goes through the switch
        // below.
        if (v.getId() == TitleBarView.BACK_VIEW_ID) {
            SelectionManager.getInstance().reset();
            finishSelection(false);
        }
        switch (v.getId()) {
            case R.id.photo_preview_txt:
                // Preview opens only when the adapter holds images; request code 1 sends its
                // result back to onActivityResult.
                int count = photoAdapter.items != null ? photoAdapter.items.size() : 0;
                if (count != 0) {
                    Intent intent = new Intent(getActivity(),
                            SelectPreviewActivity.class);
                    intent.putExtra("extra_select_list", true);
                    startActivityForResult(intent, 1);
                    break;
                } else {
                    return;
                }
            case R.id.photo_edit_txt:
                break;
            case R.id.photo_complete_view:
                trackEvent("03010015");
                finishSelection(true);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_gif, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clearing the album cache and the shared selection lets the next open of this screen start
     * empty.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumManager.clear();
        SelectionManager.getInstance().reset();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //selection settings
        {
            // Fixed settings: one item at most, no preview mode, quality off. maxCount is copied
            // into the manager so it applies the same limit.
            previewMode = false;
            maxCount = 1;
            selectable = false;
            qualityEnabled = false;
            qualityType = 0;
            pendingSelect = false;
            AppPrefs.setGifPicture(getHostActivity(), 1);
            DisplayUtils.getScreenWidth();
            DisplayUtils.getScreenHeight();
            SelectionManager.getInstance().maxCount = maxCount;
            // With previewMode false, this always takes the else branch, so large files are
            // allowed.
            if (previewMode) {
                SelectionManager.getInstance().allowLargeFiles = false;
            } else {
                SelectionManager.getInstance().allowLargeFiles = true;
            }
        }
        //get views
        {
            loadingView = (LoadingView) view.findViewById(R.id.album_loading_view);
            errorLayout = (RelativeLayout) view.findViewById(R.id.lay_error_set_gif);
            albumRecyclerView = (RecyclerView) view.findViewById(R.id.album_head_rv);
            albumRecyclerView.setNestedScrollingEnabled(false);
            int columnCount = 3;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getHostActivity(), columnCount);
            albumRecyclerView.setLayoutManager(gridLayoutManager);
            // Item size for three columns comes from ViewUtils.calculateColumnWidth and goes into
            // the adapter for cell sizing.
            int itemSize = ViewUtils.calculateColumnWidth(albumRecyclerView, columnCount);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            photoAdapter = new SelectPhotoAdapter(getHostActivity(), itemSize, columnCount);
            photoAdapter.pendingSelect = pendingSelect;
            albumRecyclerView.setAdapter(photoAdapter);
            photoAdapter.listener = new GifSelectListener(this);
            loadingView.hide();
            // Syncs the count controls with whatever the manager already holds before the snapshot
            // is taken.
            updateSelectCount();
            // Snapshot taken last, after the manager settings above are applied.
            selectedItems.addAll(SelectionManager.getInstance().items);
        }
    }

    /**
     * Reflects the manager's count on the controls. For example, a count of 2 shows "2", plays the
     * scale animation and enables completion, while 0 hides the count and disables completion.
     * Each view is null-checked, so this works when a control is not bound.
     */
    public final void updateSelectCount() {
        int count = SelectionManager.getInstance().getCount();
        if (count > 0) {
            if (countText != null) {
                countText.setVisibility(View.VISIBLE);
                countText.setText(String.valueOf(count));
                CommonUtil.playScaleAnimation(countText);
            }
            if (completeText != null) {
                completeText.setEnabled(true);
            }
            if (completeView != null) {
                completeView.setEnabled(true);
            }
        } else {
            if (countText != null) {
                countText.setVisibility(View.GONE);
            }
            if (completeText != null) {
                completeText.setEnabled(false);
            }
            if (completeView != null) {
                completeView.setEnabled(false);
            }
        }
    }

    /**
     * On failure the error layout is shown, but the list is still processed, so albumList must not
     * be null.
     */
    public final void onAlbumsLoaded(boolean failure, List<SelectAlbumBean> albumList) {
        if (failure) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        // Albums are flattened in order; albums of 3 and 5 images give a list of 8.
        allImages = new ArrayList<>();
        for (int i = 0; i < albumList.size(); i++) {
            allImages.addAll(albumList.get(i).imageList);
        }
        loadingView.hide();
        // Without write permission a tip is shown, but loading still continues.
        if (!CommonUtil.hasWriteStoragePermission(getHostActivity())) {
            ToastUtil.showTip(R.string.accessphotoes_txt_popup);
        }
        // An empty result leaves the adapter's previous list in place.
        if (allImages != null && allImages.size() > 0) {
            photoAdapter.setPhotoList(allImages, selectable,sortOrder);
        }
        applyQualityType();
    }

    /**
     * Runs only when quality is enabled. The first snapshot item's index replaces qualityType,
     * then values 0, 1 and 2 are copied to every selected item and any other value changes
     * nothing.
     */
    public final void applyQualityType() {
        if (qualityEnabled) {
            if (selectedItems != null && selectedItems.size() > 0) {
                qualityType = selectedItems.get(0).index;
            }
            switch (qualityType) {
                case 0:
                case 1:
                    SelectionManager.getInstance().setAllIndexes(qualityType);
                    break;
                case 2:
                    SelectionManager.getInstance().setAllIndexes(qualityType);
                default:
                    break;
            }
        }
    }

    @Override
    public IPhotoGifPresenter createPresenter() {
        // The presenter reports back through a GifAlbumView that wraps this fragment.
        return new GifPresenter(new GifAlbumView(this));
    }

    /**
     * Before asking for write permission, adds a MediaStore row for the app's root folder and
     * broadcasts a scan of it. Any failure there is ignored, so the permission request still runs.
     */
    public void requestStoragePermission(boolean sure, boolean noTip) {
        String folder = StoragePaths.getRootPath();
        // 这里手动为文件夹创建索引。
        {
            // Without a host activity the indexing step is skipped.
            Context context = getHostActivity() != null ? getHostActivity() : null;
            if (context != null) {
                try {
                    ContentValues values = new ContentValues(2);
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
                    values.put(MediaStore.MediaColumns.DATA, folder);
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + folder)));
                } catch (Exception e) {
                }
            }
        }
        AppPrefs.setGifPicture(getHostActivity(), 1);
        // The callback receives noTip and sure and handles the outcome of the request.
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new GifPermissionCallback(this, noTip, sure));
    }


}
