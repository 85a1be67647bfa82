/*
 * Shows album search results as a list: each row gets the album title with every case-insensitive
 * occurrence of the search keyword coloured, a rounded cover image, a like icon chosen by the
 * liked flag, and optionally like and enter counts. `keyword`, `showCounts`, `maxSize` and
 * `itemListener` are public fields the caller sets. `keyword` is read on every bind, while
 * `showCounts` and `itemListener` are read only when a holder is created. `getItemCount` caps how
 * many of the inherited `items` are shown when `maxSize` is positive.
 */
package com.rendatia.android.livephoto.ui.search.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.AlbumInfo;
import com.syvitia.imageshow.ImageShow;

import app.search.holders.SearchAlbumViewHolder;
import app.ui.tracker.TimeFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchAlbumAdapter extends BaseRecyclerAdapter<AlbumInfo, RecyclerView.ViewHolder> {

    /**
     * Passed to each holder at creation, so it must be assigned before the list first lays out
     * rows.
     */
    public IItemListener itemListener;
    /**
     * Read on every bind; null or empty leaves titles unhighlighted.
     */
    public String keyword;
    /**
     * Copied into each new holder, which keeps its own `showStats`; holders built before a change
     * keep the old value.
     */
    public boolean showCounts = false;
    /**
     * Any value of zero or below, including the default -1, means no cap.
     */
    public int maxSize = -1;

    public SearchAlbumAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_albump, parent, false);
        return new SearchAlbumViewHolder(itemView, mContext, itemListener, showCounts);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchAlbumViewHolder) {
            final SearchAlbumViewHolder holder1 = (SearchAlbumViewHolder) holder;
            final AlbumInfo item = items.get(position);
            final String kw = keyword;
            // Uses the holder's own flag rather than `showCounts`, so a recycled holder shows
            // counts exactly as it did when it was built.
            if (holder1.showStats) {
                holder1.layoutShadeBar.setVisibility(View.VISIBLE);
                holder1.tvLikeCount.setText(TimeFormatter.formatCount(item.getLikeCount()));
                holder1.tvEnterCount.setText(TimeFormatter.formatCount(item.getEnterCount()));
            } else {
                holder1.layoutShadeBar.setVisibility(View.GONE);
            }
            String search = item.getTitle();
            Context context = holder1.itemRoot.getContext();
            SpannableString wordtoSpan = null;
            // With no keyword the title is wrapped unchanged, so no colour spans are added.
            if (TextUtils.isEmpty(kw)) {
                wordtoSpan = new SpannableString(search);
            } else {
                try {
                    wordtoSpan = new SpannableString(search);

                    // the keyword is matched literally, not as a regular expression
                    Pattern p = Pattern.compile(Pattern.quote(kw), Pattern.CASE_INSENSITIVE);
                    Matcher m = p.matcher(wordtoSpan);
                    // Each non-overlapping match gets its own span; for keyword "sky" and title
                    // "Sky skyline", spans cover 0–3 and 4–7.
                    while (m.find()) {
                        int start = m.start();
                        int end = m.end();
                        wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_search_red_key)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (PatternSyntaxException e) {
                    e.printStackTrace();
                    wordtoSpan = new SpannableString(search);
                }

            }
            holder1.tvAlbumpTitle.setText(wordtoSpan);
            // An album without images loads no url, so the placeholder replaces an earlier row's
            // cover, and a cover still loading for that row is cancelled.
            if (item.getImages().size() > 0) {
                ImageShow.getInstance().displayImageByRound(holder1.itemRoot.getContext(), item.getSmallCover().getUrl(), holder1.ivCover, 6, R.drawable.bg_paper);
            } else {
                ImageShow.getInstance().displayImageByRound(holder1.itemRoot.getContext(), null, holder1.ivCover, 6, R.drawable.bg_paper);
            }
            if (item.isLiked() == 1) {
                holder1.likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like_1);
            } else {
                holder1.likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like);
            }
            // The listener receives the position captured at this bind, not one looked up at click
            // time.
            holder1.itemRoot.setOnClickListener(v -> holder1.onItemClick(position, item, v));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // For `maxSize` 10 and 25 items this returns 10; with 5 items, or `maxSize` -1, it returns
        // the real size, and a null list gives 0.
        if (maxSize > 0 && (items != null ? items.size() : 0) > maxSize)
            return maxSize;
        else
            return items == null ? 0 : items.size();
    }

    /**
     * Implemented by the caller and handed to holders, which report row clicks through it.
     */
    public interface IItemListener {
        void onItemClick(int pos, AlbumInfo item);
    }
}
