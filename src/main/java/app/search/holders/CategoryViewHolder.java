/*
 * Binds one search-recommendation category row: a name, a wallpaper count, an icon, a top-ranking
 * toggle and a horizontal strip of wallpapers fed by its own scroll adapter. The constructor looks
 * up the views and wires the strip once, and bind refills them from a category model each time the
 * row is shown. Taps on the row and the top icon go to the listener passed in, while taps on strip
 * items go through a RecommendItemListener built from this holder.
 */
package app.search.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchRecommendAdapter;
import com.rendatia.android.livephoto.ui.search.adapter.SearchRecommendScrollAdapter;
import com.syvitia.im.core.module.model.ContentCategoryInfo;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.imageshow.ImageShow;

import java.util.ArrayList;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;

    public ImageView classIcon;

    public TextView nameView;

    public ImageView topIcon;

    public TextView countView;

    public FrameLayout classLayout;

    public View bottomEmpty;

    /**
     * Created once per row view in the constructor; bind only swaps its items, so the inner list
     * and its layout manager are never rebuilt.
     */
    public SearchRecommendScrollAdapter scrollAdapter;

    public SearchRecommendAdapter.IItemListener listener;

    /**
     * Set by each bind call with a non-null model and returned by getCategoryInfo; it stays null
     * until the first such bind.
     */
    public ContentCategoryInfo categoryInfo;

    /**
     * Row count given at construction and never updated, so bind's last-row test compares against
     * the count known when this holder was created.
     */
    public int mCount;

    public CategoryViewHolder(View itemView, Context context, SearchRecommendAdapter.IItemListener listener, int count) {
        super(itemView);
        this.mContext = context;
        this.listener = listener;

        classIcon = itemView.findViewById(R.id.img_search_recommend_class);
        nameView = itemView.findViewById(R.id.txt_search_recommend_name);
        topIcon = itemView.findViewById(R.id.txt_search_recommend_top);
        countView = itemView.findViewById(R.id.txt_search_recommend_count);
        classLayout = itemView.findViewById(R.id.lay_search_recommend_class);
        RecyclerView recycler = itemView.findViewById(R.id.recycler_search_recommend_scroll);
        bottomEmpty = itemView.findViewById(R.id.lay_bottom_empty);

        this.listener = listener;
        this.mCount = count;

        scrollAdapter = new SearchRecommendScrollAdapter(itemView.getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The inner list scrolls sideways and does not take part in nested scrolling with the
        // enclosing list.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(scrollAdapter);
        scrollAdapter.itemListener = new SearchRecommendScrollAdapter.IItemListener() {
            @Override
            public void onItemClick(int pos, ContentListInfo info) {
                // This checks the constructor's listener argument, not the field, so a null
                // argument turns off strip clicks for this holder.
                if (listener != null) {
                    new RecommendItemListener(CategoryViewHolder.this, itemView).onItemClick(pos, info);
                }
            }
        };
    }

    /**
     * Static accessors that return the given holder's fields as they are at call time.
     */
    public static Context getContext(CategoryViewHolder holder) {
        return holder.mContext;
    }

    public static ContentCategoryInfo getCategoryInfo(CategoryViewHolder holder) {
        return holder.categoryInfo;
    }

    public static SearchRecommendScrollAdapter getScrollAdapter(CategoryViewHolder holder) {
        return holder.scrollAdapter;
    }

    public static SearchRecommendAdapter.IItemListener getListener(CategoryViewHolder holder) {
        return holder.listener;
    }

    /**
     * A null model returns at once and leaves the previous content, listeners and categoryInfo in
     * place.
     */
    public void bind(final ContentCategoryInfo info, int pos) {
        if (info == null) {
            return;
        }
        categoryInfo = info;
        if (!TextUtils.isEmpty(info.getDisplayContent())) {
            nameView.setText(info.getDisplayContent());
        } else {
            nameView.setText("");
        }
        // Zero or negative counts leave the count blank instead of showing 0.
        if (info.getWallpaperTotalCount() > 0) {
            countView.setText(String.valueOf(info.getWallpaperTotalCount()));
        } else {
            countView.setText("");
        }
        ImageShow.getInstance().displayImage(itemView.getContext(), info.getIcon(), classIcon, R.drawable.ic_wallpaperlibrary_default);

        // Click listeners are set again on every bind so they carry this bind's pos and info; a
        // tap goes to the field listener only when it is not null.
        classLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(pos, info);
                }
            }
        });

        // getRankTop picks the topped drawable; the icon's click calls onItemTopClick with the
        // same pos and info, leaving any change of state to the listener.
        if (info.getRankTop()) {
            topIcon.setImageResource(R.drawable.ic_wallpaperlibrary_topped);
        } else {
            topIcon.setImageResource(R.drawable.ic_wallpaperlibrary_icon_topped_1);
        }
        topIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemTopClick(pos, info);
                }
            }
        });
        // A null or empty wallpaper list clears the strip's current items.
        if (info.getWallpaperList() != null) {
            scrollAdapter.replaceItems(info.getWallpaperList());
        } else {
            scrollAdapter.replaceItems(new ArrayList<>());
        }
        scrollAdapter.notifyDataSetChanged();

        // Only the last row shows the bottom spacer: with mCount 5, pos 4 makes it visible and
        // positions 0 to 3 hide it.
        if (pos == mCount - 1) {
            bottomEmpty.setVisibility(View.VISIBLE);
        } else {
            bottomEmpty.setVisibility(View.GONE);
        }
    }


}
