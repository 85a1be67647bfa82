/*
 * Shows a swipeable full-screen preview of local images and lets the user add or remove each one
 * from the shared SelectionManager selection, open an editor on it, or finish picking. When the
 * "extra_select_list" flag is set, the images are a copy of the current selection, loaded 100 ms
 * after creation. Otherwise storage permission is requested through a listener, and album data is
 * taken in by the static onAlbumsLoaded. Both paths end in showImages, which builds the pager and
 * applies any editor result parked in pendingIntent. onResume drops images whose files have
 * vanished, and every exit reports RESULT_OK with extras chosen from the isSelected and
 * needRefresh flags.
 */
package com.rendatia.android.livephoto.ui.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.rendatia.android.livephoto.ui.photo.presenter.IPhotoPresenter;
import com.rendatia.android.livephoto.ui.photo.util.LoadingRotateView;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.TitleBarView;
import com.syvitia.imageshow.ImageShow;

import app.photo.edit.listeners.SelectPreviewPermissionListener;
import app.photo.edit.listeners.SelectPreviewPresenterView;
import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;
import app.livephoto.album.PhotoPresenter;
import app.common.CommonUtil;
import app.permission.PermissionManager;
import app.ui.tracker.ToastUtil;
import app.ui.tracker.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/**
 * The activity is its own click and page-change listener, so one onClick handles the back,
 * complete, edit and select buttons, and every page swipe goes through onPageSelected to
 * updateCurrentItem.
 */
public class SelectPreviewActivity extends BaseActivity<IPhotoPresenter> implements View.OnClickListener,
        ViewPager.OnPageChangeListener
{

    private static final String TAG = SelectPreviewActivity.class.getSimpleName();


    public HackyViewPager pager;
    public LinearLayout selectLayout;
    public ImageView selectImage;
    public LinearLayout editLayout;
    public PreviewPagerAdapter adapter;

    /**
     * Album data is appended here by onAlbumsLoaded, and albumPosition picks one entry; an index
     * past the end leaves album null.
     */
    public List<SelectAlbumBean> albums = new ArrayList<>();
    public int albumPosition;
    /**
     * Stays null until images are loaded; onActivityResult, the edit click and onResume test for
     * null to tell whether loading has finished.
     */
    public List<SelectedImage> imageList;
    public String albumName;
    public SelectAlbumBean album;
    /**
     * Index of the page on show, kept in step with the pager by onPageSelected and adjusted by
     * handleEditResult and onResume.
     */
    public int currentPosition;

    public Handler mHandler;
    public LoadingRotateView loadingView;

    /**
     * Set once the selection or an image has changed; both back paths call setResult(RESULT_OK)
     * only when it is true.
     */
    public boolean isSelected = false;
    /**
     * Set only by handleEditResult, and adds "result_need_refresh" to the back result.
     */
    public boolean needRefresh = false;
    /**
     * Read by the delayed runnable in onCreate so it does nothing once the activity is gone.
     */
    public boolean destroyed = false;
    public boolean selectList = false;
    public TextView countText;
    public TextView completeText;
    public View completeView;

    @Override
    public IPhotoPresenter createPresenter() {
        return new PhotoPresenter(new SelectPreviewPresenterView(this));
    }

    public SelectPreviewActivity() {
        // The no-argument Handler binds to the Looper of the constructing thread, so the runnable
        // posted in onCreate runs on that thread.
        mHandler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selphoto_preview);

        // Saved state takes priority over the launch intent, so a recreated activity keeps its
        // page and source; onSaveInstanceState writes the same four keys.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("extra_select_position");
            albumPosition = savedInstanceState.getInt("extra_select_album");
            albumName = savedInstanceState.getString("extra_album_name");
            selectList = savedInstanceState.getBoolean("extra_select_list");
        } else {
            currentPosition = getIntent().getIntExtra("extra_select_position", 0);
            albumPosition = getIntent().getIntExtra("extra_select_album", 0);
            albumName = getIntent().getStringExtra("extra_album_name");
            selectList = getIntent().getBooleanExtra("extra_select_list", false);
        }
        pager = (HackyViewPager) findViewById(R.id.hackyViewPager);
        selectLayout = (LinearLayout) findViewById(R.id.sel_layout);
        editLayout = (LinearLayout) findViewById(R.id.edit_layout);
        selectImage = (ImageView) findViewById(R.id.sel_img);
        loadingView = (LoadingRotateView) findViewById(R.id.loading_view);

        ImageView ivEditNew = findViewById(R.id.iv_edit_new);

        getTitleBarView().setBackClickListener(this);
        getTitleBarView().setTitleBarResId(R.color.select_photo_bottom_bg);
        selectLayout.setOnClickListener(this);
        // Hidden until updateCurrentItem finds that the page's image is flagged.
        selectLayout.setVisibility(View.INVISIBLE);
        editLayout.setOnClickListener(this);
        //for completing selections
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_photo_ok, null);
        countText = (TextView)rootView.findViewById(R.id.photo_count_txt);
        completeText = (TextView)rootView.findViewById(R.id.photo_complete_text);
        completeView = (View)rootView.findViewById(R.id.photo_complete_view);
        getTitleBarView().setRightCustomView(rootView);
        completeView.setOnClickListener(this);
        // Disabled until updateSelectCount first runs, which enables it whatever the count.
        completeView.setEnabled(false);
        countText.setVisibility(View.GONE);
        setTitle(albumName);

        if (!selectList) {
            PermissionManager.getInstance().requestPermissionsFromActivity(this,
                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new SelectPreviewPermissionListener(this));
        } else {
            // The 100 ms delay runs the load after onCreate returns; the destroyed check keeps the
            // runnable away from the views of a finished activity.
            mHandler.postDelayed(() -> {
                if (destroyed) return;
                loadingView.hide();
                imageList = new ArrayList<>();
                // imageList is a new list holding the manager's current items, so later removeAll
                // calls on imageList leave the manager's own collection unchanged, while the
                // SelectedImage objects stay shared.
                imageList.addAll(SelectionManager.getInstance().items);
                showImages();
            }, 100);
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first, non-repeated back press is handled here, with the same result rules
            // as the title-bar back button; returning false after finish skips the default
            // handling.
            if (event.getRepeatCount() == 0) {
                if (isSelected)
                {
                    if (needRefresh)
                    {
                        Intent intent0 = new Intent();
                        intent0.putExtra("result_need_refresh", true);
                        setResult(RESULT_OK, intent0);
                    }
                    else {
                        setResult(RESULT_OK);
                    }
                }
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only these four values are written and the super call is skipped (hence the SuppressLint),
     * so onCreate rebuilds everything else from them.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putInt("extra_select_position", currentPosition);
        outState.putInt("extra_select_album", albumPosition);
        outState.putString("extra_album_name", albumName);
        outState.putBoolean("extra_select_list", selectList);
    }

    /**
     * Holds an editor result that arrived while imageList was still null; showImages applies it
     * once and then clears it.
     */
    public Intent pendingIntent;


    /**
     * Replaces the original image with its edited copy in the selection and the pager.
     */
    public final void handleEditResult(Intent edit)
    {
        if (edit != null) {
            String tmpPath = edit.getStringExtra("edit_tmp_file_");
            String path = edit.getStringExtra("edit_org_file_");
            SelectionManager manager = SelectionManager.getInstance();
            // The original path leaves the selection and the edited copy is added in its place,
            // with "drawboard" as its album name.
            manager.removeItem(path);
            manager.addItemDefault(this, tmpPath, "drawboard");
            // After the loop currentIndex is the index of the matching image, or imageList.size()
            // if nothing matched. With three images and the match at 1 it is 1; with no match it
            // is 3, so updateCurrentItem returns early and the page and title stay unchanged.
            int currentIndex;
            for (currentIndex = 0; currentIndex < imageList.size(); currentIndex++) {
                SelectedImage image = imageList.get(currentIndex);
                if (image.path.equals(path)) {
                    image.path = tmpPath;
                    break;
                }
            }
            // Records in the manager's extras that the original path now maps to the edited copy.
            SelectionManager.getInstance().extras.put(path, tmpPath);
            // A fresh adapter makes the pager inflate its pages again, so the edited file is
            // shown.
            adapter = new PreviewPagerAdapter();
            pager.setAdapter(adapter);
            this.currentPosition = currentIndex;
            if (imageList.size() > 0) {
                updateCurrentItem();
                updateSelectCount();
            }
            isSelected = true;
            needRefresh = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1391 is the request code used when the edit button starts PhotoEditActivity.
        if (requestCode == 1391) {
            if (resultCode == RESULT_OK && data != null) {
                // the edit result is applied once the images have been loaded
                if (imageList == null) {
                    pendingIntent = data;
                } else {
                    handleEditResult(data);
                }
            }
        }
    }


    /**
     * Handles three cases. A parked edit result is applied first, and handleEditResult sets the
     * adapter itself, so only the page listener is added here. A non-empty list gets a new
     * adapter. A null or empty list shows a tip and closes the screen.
     */
    public final void showImages() {
        if (pendingIntent != null) {
            handleEditResult(pendingIntent);
            pendingIntent = null;
            pager.addOnPageChangeListener(this);
        } else if (imageList != null && imageList.size() > 0) {
            adapter = new PreviewPagerAdapter();
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(this);
            updateCurrentItem();
            updateSelectCount();
        } else {
            ToastUtil.showTip(R.string.lp_txt_tips_access7);
            finish();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Swiping makes the new page current, which updates the select icon, the button visibility
        // and the "n/total" title.
        currentPosition = position;
        updateCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onClick(View v)
    {
        // The back button sets the result and finishes, then the switch runs with an id that
        // matches none of its cases.
        if (v.getId() == TitleBarView.BACK_LAYOUT_ID) {
            if (isSelected) {
                if (needRefresh) {
                    Intent intent = new Intent();
                    intent.putExtra("result_need_refresh", true);
                    setResult(RESULT_OK, intent);
                }
                else {
                    setResult(RESULT_OK);
                }
            }
            finish();
        }
        switch (v.getId()) {
            case R.id.photo_complete_view:
            {
                // When nothing is selected, the page on show is added first, so completing returns
                // that image rather than an empty selection if the add succeeds.
                if (SelectionManager.getInstance().getCount() == 0) {
                    SelectedImage image = imageList.get(currentPosition);
                    SelectionManager.getInstance().addItemDefault(this, image.path, image.albumName);
                }
                Intent intent = new Intent();
                intent.putExtra("result_is_complete", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.edit_layout: {
                // The editor hands the edited copy back under 1391 (onActivityResult).
                if (imageList == null) {
                    break;
                }
                Intent edit = new Intent(this, PhotoEditActivity.class);
                edit.putExtra("select_path", imageList.get(currentPosition).path);
                startActivityForResult(edit, 1391);
                break;
            }
            case R.id.sel_layout: {
                SelectedImage image = imageList.get(currentPosition);
                // In single-select mode a successful add completes the pick at once; a refused add
                // leaves the screen as it is.
                if (!SelectionManager.getInstance().isMultiSelect()) {
                    boolean add = SelectionManager.getInstance().addItemDefault(this, image.path, image.albumName);
                    if (add) {
                        selectImage.setImageResource(R.drawable.ic_selected);
                        Intent intent = new Intent();
                        intent.putExtra("result_is_complete", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // In multi-select mode the button toggles the current image in and out of the
                    // selection.
                    if (image.isSelected) {
                        selectImage.setImageResource(R.drawable.ic_selected_white_no);
                        SelectionManager.getInstance().removeItem(image.path);
                        image.isSelected = !image.isSelected;
                    } else {
                        if (!SelectionManager.getInstance().isMultiSelect() && SelectionManager.getInstance().getCount() == 1) {
                            SelectionManager.getInstance().items.clear();
                        }

                        // At the cap a toast showing maxCount is shown and nothing is added, but
                        // the method still goes on to set isSelected and refresh the count.
                        if (!SelectionManager.getInstance().canSelectMore()) {
                            String tips = "\u6700\u591a\u53ea\u80fd\u9009\u62e9\u7167\u7247" + String.valueOf(SelectionManager.getInstance().maxCount);
                            if(!SelectionManager.getInstance().isMultiSelect()){
                                tips = "\u6700\u591a\u53ea\u80fd\u9009\u62e9\u7167\u7247" + String.valueOf(SelectionManager.getInstance().maxCount);
                            }
                            ToastUtil.showMessage(tips);
                        } else if(SelectionManager.getInstance().addItemDefault(this, image.path, image.albumName)) {
                            selectImage.setImageResource(R.drawable.ic_selected);
                            image.isSelected = !image.isSelected;
                        } else {
                            // A refused add returns early, so neither isSelected nor the count
                            // badge changes.
                            return;
                        }
                    }
                    isSelected = true;
                    updateSelectCount();

                }
                break;
            }

        }
    }



    /**
     * Shows the selection count on the badge with a scale animation when it is above zero, and
     * hides the badge otherwise. Both branches enable the complete button, so it works even with
     * zero selected, and onClick then adds the current image.
     */
    public final void updateSelectCount() {
        int count = SelectionManager.getInstance().getCount();
        if (count > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(count));
            completeText.setEnabled(true);
            completeView.setEnabled(true);
            CommonUtil.playScaleAnimation(countText);
        }
        else {
            countText.setVisibility(View.GONE);
            completeText.setEnabled(true);
            completeView.setEnabled(true);
        }
    }

    public final void updateCurrentItem() {
        // Guards against an index past the end, such as the no-match index left by
        // handleEditResult.
        if (currentPosition >= imageList.size()) {
            return;
        }
        SelectedImage selectedImage = imageList.get(currentPosition);
        // The image's flag is re-read from the manager because the selection can change elsewhere,
        // for example when an edit result swaps paths.
        selectedImage.isSelected = SelectionManager.getInstance().containsPath(selectedImage.path);
        if (selectedImage.isSelected) {
            selectImage.setImageResource(R.drawable.ic_selected);
        } else {
            selectImage.setImageResource(R.drawable.ic_selected_white_no);
        }
        pager.setCurrentItem(currentPosition);
        // The select button is shown only for images whose flagged field is true.
        if (selectedImage.flagged) {
            selectLayout.setVisibility(View.VISIBLE);
        } else {
            selectLayout.setVisibility(View.INVISIBLE);
        }
        // Replaces the album name set in onCreate with a page counter; position 2 of 10 images
        // reads "3/10".
        setTitle((currentPosition + 1) + "/" + imageList.size());
    }

    /**
     * Picks the current album and drops images whose file no longer exists.
     */
    public static void onAlbumsLoaded(SelectPreviewActivity act, boolean isError, List data) {
        // The spinner is hidden whether or not loading failed; on error albums keeps only what it
        // already held.
        act.loadingView.hide();
        if (!isError) {
            act.albums.addAll(data);
        }
        if (!act.albums.isEmpty() && act.albumPosition < act.albums.size()) {
            act.album = act.albums.get(act.albumPosition);
        }
        if (act.album != null) {
            List<SelectedImage> list = act.album.imageList;
            if (list != null && list.size() > 0) {
                List<SelectedImage> images = act.album.imageList;
                List<SelectedImage> removedImages = new ArrayList<>();
                // Missing files are gathered first and removed after the loop, so the index loop
                // never runs over a list it is shrinking.
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    SelectedImage image = images.get(i);
                    if (TextUtils.isEmpty(image.path) || !CommonUtil.isFilePathExists(image.path)) {
                        removedImages.add(image);
                        // A vanished file is also dropped from the shared selection, so it cannot
                        // be returned as picked.
                        SelectionManager.getInstance().removeItem(image.path);
                    }
                }
                if (size > 0) {
                    images.removeAll(removedImages);
                }
                // imageList is the album's own list object, so later removals in onResume also
                // shrink album.imageList.
                act.imageList = images;
            }
        }
        // showImages runs in every case; with no album or no images, and no parked edit result, it
        // shows the tip and finishes.
        act.showImages();
    }

    public static LoadingRotateView getLoadingView(SelectPreviewActivity act) {
        return act.loadingView;
    }

    /**
     * The adapter reads the list through this accessor on every call, so getCount follows removals
     * made in onResume.
     */
    public static List getImageList(SelectPreviewActivity act) {
        return act.imageList;
    }

    public static boolean isActivityFinished(SelectPreviewActivity act) {
        return act.isFinished();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The ImageShow singleton is told about onStart and onStop in matching pairs.
        ImageShow.getInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageShow.getInstance().onStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null list means the images have not loaded yet, so there is nothing to check.
        if (imageList != null) {
            List<SelectedImage> removedImages = new ArrayList<>();
            int size = imageList.size();
            // Counts the removed images that came before the current page, so the page on show
            // stays the same image after removal.
            int removedBefore = 0;
            for (int i = 0; i < size; i++) {
                SelectedImage image = imageList.get(i);
                if (TextUtils.isEmpty(image.path) || !CommonUtil.isFilePathExists(image.path)) {
                    removedImages.add(image);
                    if (i < currentPosition) {
                        removedBefore++;
                    }
                }
            }
            if (removedImages.size() > 0) {
                for (int i = 0; i < removedImages.size(); i++) {
                    SelectionManager.getInstance().removeItem(removedImages.get(i).path);
                }
                // When every shown file has disappeared, the screen closes instead of
                // rebuilding an empty pager.
                imageList.removeAll(removedImages);
                if (imageList.size() > 0) {
                    // The position moves back by the number of removed images before it,
                    // and is clamped at 0. For example, with position 4 and 2 earlier files gone, it
                    // becomes 2. With position 1 and the file at 0 gone, it becomes 0.
                    currentPosition -= removedBefore;
                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }
                    // Clamps a position that now lies past the end. For example, with five images,
                    // position 4 and only the last file gone, removedBefore is 0 and the position
                    // becomes 3.
                    if (currentPosition >= imageList.size()) {
                        currentPosition = imageList.size() - 1;
                    }
                    // Removing all views and setting the same adapter again makes the pager build
                    // its pages afresh from the shortened list.
                    pager.removeAllViews();
                    pager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    updateCurrentItem();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Builds one page per image on demand. Each page inflates item_preview_photo, sets its
     * PhotoView to fit-centre and loads the local file through ImageShow, reading the activity's
     * current imageList each time.
     */
    private class PreviewPagerAdapter extends PagerAdapter
    {
        public LayoutInflater layoutInflater;

        public PreviewPagerAdapter()
        {
            layoutInflater = getLayoutInflater();
        }

        @Override
        public Object instantiateItem(ViewGroup viewgroup, int position)
        {
            View pageView = layoutInflater.inflate(R.layout.item_preview_photo, viewgroup, false);
            PhotoView imageView = (PhotoView) pageView.findViewById(R.id.iv_pic);
            ViewUtils.setHardwareLayer(imageView, false);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            SelectedImage image = (SelectedImage) getImageList(SelectPreviewActivity.this).get(position);
            ImageShow.getInstance().displayLocalImageByBrowse(SelectPreviewActivity.this, image.path, imageView);
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares the view with that object.
            viewgroup.addView(pageView, 0);
            return pageView;
        }

        @Override
        public int getCount()
        {
            return getImageList(SelectPreviewActivity.this).size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view.equals(object);
        }

        /**
         * No adapter state is saved or restored; position restore relies on the activity's own
         * saved extras.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader)
        {
        }

        @Override
        public Parcelable saveState()
        {
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Drops the page view once the pager no longer keeps that position.
            container.removeView((View) object);
        }

    }
}
