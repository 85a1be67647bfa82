/*
 * Shows one wallpaper search result: a title with the search key highlighted, a view count, a
 * rounded cover, the like state and count, labels and an optional hot icon. The constructor finds
 * the views and stores the listener and the showHot flag, and bind fills them from a content item
 * whose wallpaper entry carries the data. Taps on the item layout go through a PaperClickListener
 * to the adapter's listener.
 */
package app.search.holders;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchPaperAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

import app.billing.AppPrefs;
import app.paper.detail.LabelUtils;
import app.ui.tracker.TimeFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaperViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fixed per holder at construction; when false bind hides the hot icon, and when true bind
     * leaves its visibility as the layout set it.
     */
    public boolean showHot = false;

    public ImageView coverView;

    public TextView titleView;

    public TextView countView;

    public FrameLayout itemLayout;

    public ImageView likeIcon;

    public TextView likeView;

    public ImageView hotIcon;

    public SearchPaperAdapter.IItemListener listener;

    public PaperViewHolder(View itemView, Context context, SearchPaperAdapter.IItemListener listener, boolean showHot, int num) {
        super(itemView);

        this.showHot = showHot;

        coverView = itemView.findViewById(R.id.img_item_search_cover);
        titleView = itemView.findViewById(R.id.txt_item_search_name);
        likeView = itemView.findViewById(R.id.txt_item_search_like);
        countView = itemView.findViewById(R.id.txt_item_search_count);
        itemLayout = itemView.findViewById(R.id.lay_item_search_wallpaper);
        likeIcon = itemView.findViewById(R.id.img_item_search_like);
        hotIcon = itemView.findViewById(R.id.img_item_search_hot);
        this.listener = listener;

        itemView.findViewById(R.id.txt_point_num);
    }

    /**
     * Both a null item and an item with a null entry leave every view and the click listener
     * unchanged from the previous bind.
     */
    public void bind(ContentListInfo info, int pos, String key) {
        if (info == null) {
            return;
        }
        WallpaperEntry entry = info.getContent();
        AppPrefs.getUserSubType(itemView.getContext());
        if (entry != null) {
            String title = entry.getTitle();
            if (TextUtils.isEmpty(key)) {
                titleView.setText(title);
            } else {
                SpannableString spannable = new SpannableString(title);
                String tmpKey = key;
                // Pattern.quote makes the key match as literal text and the search ignores case:
                // key "sea" on title "Seaside sea" colors spans [0,3) and [8,11).
                Pattern pattern = Pattern.compile(Pattern.quote(tmpKey), Pattern.CASE_INSENSITIVE);
                Matcher matches = pattern.matcher(spannable);
                // Every non-overlapping match gets its own red span; exclusive-exclusive spans do
                // not grow when text is inserted at their edges.
                while (matches.find()) {
                    int start = matches.start();
                    int end = matches.end();
                    spannable.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.comment_search_red_key)), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                titleView.setText(spannable);
            }

            // TimeFormatter.formatCount turns the counts into display text, here for the enter
            // count and below for the like count.
            countView.setText(TimeFormatter.formatCount(entry.getEnterCount()));

            PaperImageInfo paperImageInfo = entry.getSmallCover();
            // When there is no small cover, the cover view shows the placeholder.
            if (paperImageInfo != null) {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), paperImageInfo.getUrl(), coverView, 6, R.drawable.bg_paper);
            } else {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), null, coverView, 6, R.drawable.bg_paper);
            }
            // Only the value 1 marks the wallpaper as liked; any other value shows the unliked
            // icon.
            if (entry.getIsLiked() == 1) {
                likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like_1);
            } else {
                likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like);
            }
            likeView.setText(TimeFormatter.formatCount(entry.getLikeCount()));

            itemLayout.setOnClickListener(new PaperClickListener(this, pos, info));

            if (!showHot) {
                hotIcon.setVisibility(View.GONE);
            }
            // Labels are bound last, from the same entry, through LabelUtils on the whole item
            // view.
            LabelUtils.bindLabels(itemView, info.getContent());
        }
    }

    public static SearchPaperAdapter.IItemListener getListener(PaperViewHolder holder) {
        return holder.listener;
    }
}
