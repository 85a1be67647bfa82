/*
 * Grid cell holder for wallpaper search results. The constructor caches the cell's views and sets
 * the wallpaper frame to half the screen width. bindData fills in the title, counts, cover, like
 * state, hot badge and labels from a ContentListInfo. Taps on the frame go through a
 * GridVideoClickListener to the holder's listener. Compared with SearchClassViewHolder, the key is
 * highlighted as literal text, and a missing cover is set straight to the placeholder drawable.
 */
package app.search.holders;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchGridVideoAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

import app.ui.tracker.TimeFormatter;
import app.paper.detail.LabelUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 壁纸列表
 */
public class SearchGridVideoViewHolder extends RecyclerView.ViewHolder {
	public boolean showHot = false;
	public SearchGridVideoAdapter.IItemListener listener;

	/**
	 * mContext must be an Activity, because it is cast to one to read the display metrics; any
	 * other Context throws ClassCastException.
	 */
	public SearchGridVideoViewHolder(View itemView, Context mContext, SearchGridVideoAdapter.IItemListener listener, boolean showHot) {
		super(itemView);
		this.showHot = showHot;
		coverImage = (ImageView) itemView.findViewById(R.id.img_item_search_cover);
		nameText = (TextView) itemView.findViewById(R.id.txt_item_search_name);
		likeCountText = (TextView) itemView.findViewById(R.id.txt_item_search_like);
		enterCountText = (TextView) itemView.findViewById(R.id.txt_item_search_count);
		wallpaperLayout = (FrameLayout) itemView.findViewById(R.id.lay_item_search_wallpaper);
		likeIcon = (ImageView) itemView.findViewById(R.id.img_item_search_like);
		hotIcon = itemView.findViewById(R.id.img_item_search_hot);
		this.listener = listener;
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Half the display width in pixels, with nothing subtracted for spacing: on a 1080 px wide
		// screen each frame is 540 px wide.
		int w = (dm.widthPixels - 0) / 2;
		// Changes the existing layout params object in place, so the frame must already have
		// params from the inflated layout.
		wallpaperLayout.getLayoutParams().width = w;
	}

	/**
	 * Static accessor that GridVideoClickListener reads when a tap happens.
	 */
	public static SearchGridVideoAdapter.IItemListener getListener(SearchGridVideoViewHolder holder) {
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
		// A null item leaves the recycled views showing whatever the previous bind set.
		if (item == null) {
			return;
		}

		WallpaperEntry content = item.getContent();
		if (content != null) {
			String s = content.getTitle();
			SpannableString spannableString = null;
			if (TextUtils.isEmpty(key)) {
				nameText.setText(s);
			} else {
				try{
				spannableString = new SpannableString(s);
				// The key is matched as literal text, case-insensitively; key "abc" highlights "ABC".
				Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
				Matcher matcher = pattern.matcher(spannableString);
				// Each occurrence gets its own span: title "Blue sky blue" with key "blue" gets
				// two red spans.
				while (matcher.find()) {
					int start = matcher.start();
					int end = matcher.end();
					ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.comment_search_red_key));
					spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				nameText.setText(spannableString);

				} catch (PatternSyntaxException e) {
				e.printStackTrace();
				// Falls back to the plain title, as SearchClassViewHolder does.
				nameText.setText(s);
			}
			}

			// Enter and like counts are both formatted by TimeFormatter.formatCount.
			enterCountText.setText(TimeFormatter.formatCount(content.getEnterCount()));

			PaperImageInfo smallCover = content.getSmallCover();
			// With no small cover, the cover shows the placeholder image.
			if (smallCover != null) {
				ImageShow.getInstance().displayImageByRound(itemView.getContext(), smallCover.getUrl(), coverImage, 6, R.drawable.bg_paper);
			} else {
				coverImage.setImageResource(R.drawable.bg_paper);
			}
			// Like state 1 selects ic_card_icon_like_1; any other value, including 0, selects
			// ic_card_icon_like.
			if (content.getIsLiked() == 1) {
				likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like_1);
			} else {
				likeIcon.setBackgroundResource(R.drawable.ic_card_icon_like);
			}
			likeCountText.setText(TimeFormatter.formatCount(content.getLikeCount()));
			// The listener is rebuilt on each bind so the tap carries this bind's position and
			// item.
			wallpaperLayout.setOnClickListener(new GridVideoClickListener(this, position, item));

			// This only hides the badge; when showHot is true the layout's own visibility stands.
			if (!showHot)
				hotIcon.setVisibility(View.GONE);

			LabelUtils.bindLabels(itemView, item.getContent());
		}
	}
}
