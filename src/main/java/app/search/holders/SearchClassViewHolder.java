/*
 * Binds one wallpaper search result into a list cell. The constructor caches the cell's views.
 * bindData fills in the title with the search key highlighted, the enter and like counts, the
 * rounded cover, the like state, the hot badge and the labels. A WallpaperClickListener built in
 * bindData carries the position and item to the holder's listener on tap. bindData does nothing
 * for a null item or an item without content.
 */
package app.search.holders;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchClassAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

import app.billing.AppPrefs;
import app.paper.detail.LabelUtils;
import app.ui.tracker.TimeFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 壁纸列表
 */
public class SearchClassViewHolder extends RecyclerView.ViewHolder {
	public boolean showHot = false;
	public SearchClassAdapter.IItemListener listener;

	/**
	 * Views are looked up once per holder, and each bindData call reuses them when the holder is
	 * recycled.
	 */
	public SearchClassViewHolder(View itemView, Context mContext, SearchClassAdapter.IItemListener listener, boolean showHot, int columns) {
		super(itemView);
		this.listener = listener;
		this.showHot = showHot;
		coverImage = (ImageView) itemView.findViewById(R.id.img_item_search_cover);
		nameText = (TextView) itemView.findViewById(R.id.txt_item_search_name);
		likeCountText = (TextView) itemView.findViewById(R.id.txt_item_search_like);
		enterCountText = (TextView) itemView.findViewById(R.id.txt_item_search_count);
		wallpaperLayout = (FrameLayout) itemView.findViewById(R.id.lay_item_search_wallpaper);
		likeIcon = (ImageView) itemView.findViewById(R.id.img_item_search_like);
		hotIcon = itemView.findViewById(R.id.img_item_search_hot);
	}

	/**
	 * Static accessor that WallpaperClickListener uses to read the listener at click time.
	 */
	public static SearchClassAdapter.IItemListener getListener(SearchClassViewHolder holder) {
		return holder.listener;
	}

	/**
	 * 列表
	 */
	public ImageView coverImage;
	public TextView nameText;
	public TextView likeCountText;
	public TextView enterCountText;
	public FrameLayout wallpaperLayout;
	public ImageView hotIcon;

	/**
	 * 状态
	 */
	public ImageView likeIcon;

	/**
	 * 数据绑定
	 */
	public void bindData(ContentListInfo item, int position, String key) {
		if (item == null) {
			return;
		}
		AppPrefs.getUserSubType(itemView.getContext());
		WallpaperEntry content = item.getContent();
		if (content != null) {
			String s = content.getTitle();
			SpannableString spannableString = null;
			// A null or empty key shows the title unchanged.
			if (TextUtils.isEmpty(key)) {
				nameText.setText(s);
			} else {
				try {
				spannableString = new SpannableString(s);
				// The key is compiled as a regular expression, not quoted, with case-insensitive
				// matching: key "a.c" matches both "abc" and "AXC" in the title, and each match
				// gets its own red span.
				Pattern pattern = Pattern.compile(key, Pattern.CASE_INSENSITIVE);
				Matcher matcher = pattern.matcher(spannableString);
				while (matcher.find()) {
					int start = matcher.start();
					int end = matcher.end();
					ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.comment_search_red_key));
					spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				nameText.setText(spannableString);
				} catch (PatternSyntaxException e) {
					e.printStackTrace();
					nameText.setText(s);
				}
			}
			// Counts go through TimeFormatter.formatCount before display.
			enterCountText.setText(TimeFormatter.formatCount(content.getEnterCount()));

			PaperImageInfo smallCover = content.getSmallCover();
			// Without a small cover, the cover shows the placeholder.
			if (smallCover != null) {
				ImageShow.getInstance().displayImageByRound(itemView.getContext(), smallCover.getUrl(), coverImage, 6, R.drawable.bg_paper);
			} else {
				ImageShow.getInstance().displayImageByRound(itemView.getContext(), null, coverImage, 6, R.drawable.bg_paper);
			}
			// Only getIsLiked() == 1 selects the ic_card_icon_like_1 background; any other value
			// gets ic_card_icon_like.
			if (content.getIsLiked() == 1) {
				likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like_1);
			} else {
				likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like);
			}
			likeCountText.setText(TimeFormatter.formatCount(content.getLikeCount()));
			// A new listener is created on every bind, so a tap carries this bind's position and
			// item rather than a recycled one's.
			wallpaperLayout.setOnClickListener(new WallpaperClickListener(this, position, item));

			// The badge is only ever hidden here; when showHot is true its visibility is whatever
			// the layout set.
			if (!showHot)
				hotIcon.setVisibility(View.GONE);

			// Labels are bound on the whole item view from the same content entry.
			LabelUtils.bindLabels(itemView, item.getContent());
		}
	}
}
