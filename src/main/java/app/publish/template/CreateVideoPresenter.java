/*
 * Fills the video editor's adapters with fixed canvas, text background and effect entries, and
 * keeps the cover bitmaps captured from the video along with their timestamps. Covers enter
 * through addToCoverlist, are read through getCoverItem, getCoverTimes and setCoverList, and are
 * released by recycleCover, which onDestroy also runs. Across state saving only the timestamps
 * survive: onSaveInstanceState stores them under "cover_times" and onRestoreInstanceState puts
 * them back, while the bitmap list is left as it is.
 */
package app.publish.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.langson.StickerView;
import com.rendatia.android.livephoto.ui.langson.TextStickerView;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCanvasAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCoverAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoEffectAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoFilterAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoFilterTabAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoStickAdapter;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoTextAdapter;
import com.rendatia.android.livephoto.ui.publish.presenter.ICreateVideoPresenter;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;

import app.publish.model.BitmapItem;
import app.publish.model.IconItem;
import app.publish.model.NamedIconItem;
import app.publish.model.EmptyItem;
import app.publish.model.ColorItem;
import app.presenter.ModulePresenter;
import app.log.UiLog;
import app.ui.tracker.ViewUtils;
import base.video.VideoEditorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义视频生成
 *
 */
public class CreateVideoPresenter extends ModulePresenter implements ICreateVideoPresenter {
    public static final String TAG = "k";
    /**
     * addToCoverlist appends to coverItems and coverTimes together, so index i in both is the same
     * cover. recycleCover clears both lists.
     */
    public List<BitmapItem> coverItems = new ArrayList<>();
    /**
     * Counts calls to addToCoverlist since construction. recycleCover and resetCoverList leave it
     * unchanged, and it limits adapter refreshes to the first nine additions.
     */
    public int coverCount = 0;
    public List<Long> coverTimes = new ArrayList<Long>();
    public Activity activity;

    /**
     * The view argument is not kept; only the activity is stored.
     */
    public CreateVideoPresenter(ICreateVideoPresenter.View view, Activity activity) {
        this.activity = activity;
    }

    /**
     * 添加封面
     */
    @Override
    public void addToCoverlist(Bitmap bitmap, long time, VideoFilterTabAdapter filtertabcovertAdapter, VideoCoverAdapter coverAdapter) {
        BitmapItem item = new BitmapItem();
        item.bitmap = bitmap;
        new BitmapDrawable(activity.getResources(), bitmap);
        coverItems.add(item);
        coverTimes.add(time);
        // Only additions made while coverCount is 0 to 8 refresh the adapter. The tenth call sees
        // coverCount 9, so it only stores its bitmap and time, which reach the adapter on a later
        // setCoverList. The adapter is handed coverItems itself.
        if (coverAdapter != null && coverCount < 9) {
            UiLog.debug(TAG, "" + " filterNum: " + coverCount);
            coverAdapter.replaceItems(coverItems);
        }
        coverCount++;
    }

    /**
     * 取得封面对象
     */
    @Override
    public BitmapItem getCoverItem(int position) {
        // Returns null when there are no covers or position is at or past the end, so callers must
        // handle a missing cover.
        if (coverItems != null && coverItems.size() > 0 && position < coverItems.size()) {
            return coverItems.get(position);
        }
        return null;
    }

    /**
     * 取得封面时间列表
     */
    @Override
    public List<Long> getCoverTimes() {
        // Returns the stored list itself, so callers see later additions and the clearing done by
        // recycleCover.
        return coverTimes;
    }

    /**
     * 回收封面位图
     *
     */
    @Override
    public void recycleCover() {
        // Recycled bitmaps cannot be drawn again, so the list is cleared afterwards. Cover times
        // are cleared with it.
        for (BitmapItem item : coverItems) {
            if (item != null && item.bitmap != null) {
                item.bitmap.recycle();
            }
        }
        coverItems.clear();
        coverTimes.clear();
    }

    /**
     * 重置封面列表
     *
     */
    @Override
    public void resetCoverList() {
        // Recycles and clears both lists through recycleCover; coverCount is kept.
        recycleCover();
        coverItems.clear();
    }

    /**
     * 设置画布列表
     *
     * @param canvasAdapter
     */
    @Override
    public void setCanvasList(VideoCanvasAdapter canvasAdapter) {
        List<IconItem> items = new ArrayList<IconItem>();
        // Eight canvas entries, indexes 0 to 7. For each index, canvasIcon is asked for the icon
        // drawable with false and for the title resource id with true.
        int canvasLength = 8;
        for (int i = 0; i < canvasLength; i++) {
            IconItem item = new IconItem();
            item.drawable = VideoEditorHelper.canvasIcon(i, false);
            item.titleResId = VideoEditorHelper.canvasIcon(i, true);
            items.add(item);
        }
        canvasAdapter.replaceItems(items);
    }

    @Override
    public void setTextList(final VideoTextAdapter textAdapter) {
        if (textAdapter == null) return;

        final List<ColorItem> items = new ArrayList<ColorItem>();

        // Ten items are built and item i takes entry i of the sixteen-entry list, so the
        // backgrounds used are up01 to up08, then down01 and down02.
        for (int i = 0; i < 10; i++) {
            ColorItem item = new ColorItem();
            item.color = i < 10 ? Arrays.asList(
                    R.drawable.bg_video_text_up01, R.drawable.bg_video_text_up02, R.drawable.bg_video_text_up03,
                    R.drawable.bg_video_text_up04, R.drawable.bg_video_text_up05, R.drawable.bg_video_text_up06,
                    R.drawable.bg_video_text_up07, R.drawable.bg_video_text_up08,
                    R.drawable.bg_video_text_down01, R.drawable.bg_video_text_down02, R.drawable.bg_video_text_down03,
                    R.drawable.bg_video_text_down04, R.drawable.bg_video_text_down05, R.drawable.bg_video_text_down06,
                    R.drawable.bg_video_text_down07, R.drawable.bg_video_text_down08).get(i) : 0;

            items.add(item);
        }
        textAdapter.replaceItems(items);
    }

    /**
     * 设置封面列表
     *
     * @param coverAdapter
     */
    @Override
    public void setCoverList(VideoCoverAdapter coverAdapter) {
        // With no adapter or no covers yet, the adapter keeps its current items instead of being
        // given an empty list.
        if (coverAdapter == null || coverItems == null || !(coverItems.size() > 0)) {
            return;
        }
        coverAdapter.replaceItems(coverItems);
    }

    /**
     * 设置特效列表
     *
     * @param effectAdapter
     */
    @Override
    public void setEffectList(VideoEffectAdapter effectAdapter) {
        if (effectAdapter == null) return;

        final List<Integer> drawables = Arrays.asList(
                R.drawable.ic_pic_effects_1, R.drawable.ic_pic_effects_2, R.drawable.ic_pic_effects_3,
                R.drawable.ic_pic_effects_4, R.drawable.ic_pic_effects_5, R.drawable.ic_pic_effects_6,
                R.drawable.ic_pic_effects_7,
                R.drawable.ic_pic_effects_8);

        List<NamedIconItem> items = new ArrayList<>();
        int drawablesCount = 8;
        for (int i = 0; i < drawablesCount; i++) {
            NamedIconItem item = new NamedIconItem();
            item.drawable = drawables.get(i);
            Context context = getAppContext();
            // Drawables and names are paired by index for eight effects. Index 0 gets the
            // localized none string, indexes 1 to 3 other localized strings, and indexes 4 to 7
            // fixed English names, so index 4 shows Mirror.
            item.name = i < 8 ? Arrays.asList(
                    context.getString(com.syvitia.language.R.string.lp_do_txt_none),
                    context.getString(com.syvitia.language.R.string.lp_do_txt_astral_trip),
                    context.getString(com.syvitia.language.R.string.lp_do_txt_tremble),
                    context.getString(com.syvitia.language.R.string.lp_do_txt_disc),
                    "Mirror", "Stretch", "Pinch", "Bulge").get(i) : null;
            items.add(item);
        }
        effectAdapter.replaceItems(items);
    }


    /**
     * 设置贴图
     *
     * @param stickerAdapter
     */
    @Override
    public void setStickerList(VideoStickAdapter stickerAdapter) {
        if (stickerAdapter == null) return;

        List<EmptyItem> items = new ArrayList<EmptyItem>();

        int sickLength = 8;
        for (int i = 0; i < sickLength; i++) {
            EmptyItem item = new EmptyItem();
            if (i < 7) {
                Arrays.asList(
                        R.drawable.ic_emoties_01,
                        R.drawable.ic_emoties_02,
                        R.drawable.ic_jack_01,
                        R.drawable.ic_jack_05,
                        R.drawable.ic_shibo_01,
                        R.drawable.ic_shibo_08,
                        R.drawable.ic_shibo_20).get(i).intValue();
            }
            items.add(item);
        }
        // 列表不交给适配器，总是抛出空指针异常
        throw new NullPointerException();
    }


    /**
     * @param stickId
     * @param cropSticker
     */
    @Override
    public void updateSicker(int stickId, StickerView cropSticker) {
        if (cropSticker == null) return;
        // The sticker resource id is passed with the application context to
        // ViewUtils.decodeResource, and the result is added to the view as a new sticker. A null
        // view makes this a no-op.
        final Context context = getAppContext();
        cropSticker.addSticker(ViewUtils.decodeResource(context, stickId));
    }

    @Override
    public void updateSickerText(int currentPosition, TextStickerView textView) {
        if (textView == null) return;
        textView.setTextColor(currentPosition);
    }

    @Override
    public void setFilterList(VideoFilterAdapter filterAdapter, Bitmap bitmap) {
    }

    @Override
    public void setVideoPort(boolean mIsCrop) {
    }


    @Override
    public void onDestroy() {
        // Teardown order: the presenter's own onRecycle, then the tracked subscriptions are
        // cleared, then child presenters are destroyed and their list emptied, and the covers are
        // recycled last.
        onRecycle();

        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

        if (presenters != null && !presenters.isEmpty()) {
            for (ILifePresenter presenter : presenters) {
                presenter.onDestroy();
            }
            presenters.clear();
        }


        super.activity = null;
        recycleCover();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written when there are no times. Bundle takes a primitive long array, so the
        // boxed list is copied element by element: times [0, 1500] are saved as {0, 1500}.
        if (outState != null && coverTimes.size() > 0) {
            long[] threadContainer = new long[coverTimes.size()];
            for (int i = 0, j = coverTimes.size(); i < j; i++) {
                threadContainer[i] = coverTimes.get(i);
            }
            outState.putLongArray("cover_times", threadContainer);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            long[] longData = savedInstanceState.getLongArray("cover_times");
            // A missing or empty array leaves the current times untouched; otherwise they are
            // replaced. Bitmaps are not restored, so afterwards coverTimes can hold entries that
            // have no matching coverItems entry.
            if (longData != null && longData.length > 0) {
                coverTimes.clear();
                for (long l :longData) {
                    coverTimes.add(l);
                }
            }
        }
    }
}
