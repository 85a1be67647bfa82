/*
 * Picks at most two labels for a wallpaper entry and shows them in two text views, each with a
 * background looked up through a fixed string-to-drawable map. bindLabels pulls the entry's fields
 * and the author's talent role and passes them to setLabels. excludeListed works on its own: it
 * drops items from a new list whose content id already appears in an existing list.
 */
package app.paper.detail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.language.R;

import java.util.ArrayList;
import java.util.List;

public class LabelUtils {

    /**
     * Keys are label string ids and values are background drawable ids. setLabels only adds keys
     * that are present here, so each lookup finds a drawable.
     */
    public static SparseIntArray labelResIds = new SparseIntArray();

    static {
        labelResIds.put(R.string.lp_new, com.rendatia.android.livephoto.R.drawable.bg_label_new);
        labelResIds.put(R.string.lp_txt_course, com.rendatia.android.livephoto.R.drawable.bg_label_tutorial);
        labelResIds.put(R.string.lp_txt_ads, com.rendatia.android.livephoto.R.drawable.bg_label_ad);
        labelResIds.put(R.string.label_txt_free, com.rendatia.android.livephoto.R.drawable.bg_label_free);
        labelResIds.put(R.string.lp_expert_txt_tag, com.rendatia.android.livephoto.R.drawable.bg_label_biggun);
        labelResIds.put(R.string.label_txt_original_creation, com.rendatia.android.livephoto.R.drawable.bg_label_original);
    }

    public static void bindLabels(View labelLayout, WallpaperEntry entry) {
        if (null != entry) {
            UserInfo authorInfo = entry.getAuthor();
            // The author counts as expert only when every bit of USER_ROLE_TALENT is set in the
            // role type. A missing author means not expert.
            boolean isExpert = authorInfo != null && (authorInfo.getUserRoleType() & UserInfo.USER_ROLE_TALENT) == UserInfo.USER_ROLE_TALENT;
            LabelUtils.setLabels(
                    labelLayout,
                    entry.getPublishTime(),
                    entry.getContentType(),
                    entry.getFree(),
                    entry.getIsOriginal(),
                    isExpert);
        }
    }

    public static List<ContentListInfo> excludeListed(
            List<ContentListInfo> originList,
            List<ContentListInfo> newList) {
        // Works on a copy, so neither input list is changed. A null newList yields an empty list,
        // and a null originList yields the copy unchanged.
        List<ContentListInfo> resultList = newList == null ? new ArrayList<>() : new ArrayList<>(newList);
        if (null == originList || null == newList) return resultList;
        for (ContentListInfo newInfo : newList) {
            for (ContentListInfo originInfo : originList) {
                // The break stops at the first origin item with the same id.
                if (newInfo.getContent().getId() == originInfo.getContent().getId()) {
                    resultList.remove(newInfo);
                    break;
                }
            }
        }
        return resultList;
    }

    /**
     * 按优先级取标签 最多两个显示
     */
    public static void setLabels(View labelLayout,
                                 long publishTime,
                                 long contentType,
                                 int free,
                                 int isOriginal,
                                 boolean isExpert) {
        if (labelLayout == null) return;
        // Label views may be cached as tags on the layout under their own ids; otherwise they are
        // found in the view hierarchy.
        TextView tvLabel1 = (TextView) labelLayout.getTag(com.rendatia.android.livephoto.R.id.tvLabel1);
        if (tvLabel1 == null) tvLabel1 = (TextView) labelLayout.findViewById(com.rendatia.android.livephoto.R.id.tvLabel1);
        TextView tvLabel2 = (TextView) labelLayout.getTag(com.rendatia.android.livephoto.R.id.tvLabel2);
        if (tvLabel2 == null) tvLabel2 = (TextView) labelLayout.findViewById(com.rendatia.android.livephoto.R.id.tvLabel2);
        if (tvLabel1 == null || tvLabel2 == null) return;

        List<Integer> labelTxtIds = new ArrayList<>();
        // 新
        long curTime = System.currentTimeMillis() / 1000;
        // Publish time is treated as seconds. 172800 s is 48 hours, so an entry published 100000 s
        // ago gets the new label.
        if (curTime - publishTime < 172800)
            labelTxtIds.add(R.string.lp_new);
        // 课程
        if (contentType == 7) labelTxtIds.add(R.string.lp_txt_course);
        // 广告
        if (labelTxtIds.size() < 2 && contentType == 2)
            labelTxtIds.add(R.string.lp_txt_ads);
        // 免费
        if (labelTxtIds.size() < 2 && free == 1) labelTxtIds.add(R.string.label_txt_free);
        // 达人
        if (labelTxtIds.size() < 2 && isExpert) labelTxtIds.add(R.string.lp_expert_txt_tag);
        // 原创
        if (labelTxtIds.size() < 2 && isOriginal == 1)
            labelTxtIds.add(R.string.label_txt_original_creation);
        // 显示
        tvLabel1.setVisibility(View.GONE);
        tvLabel2.setVisibility(View.GONE);
        // Both views were hidden above, so a reused layout keeps no labels from an earlier entry.
        // Only as many views as there are labels are shown again.
        if (labelTxtIds.size() > 0) {
            tvLabel1.setText(labelTxtIds.get(0));
            tvLabel1.setBackgroundResource(labelResIds.get(labelTxtIds.get(0)));
            tvLabel1.setVisibility(View.VISIBLE);
        }
        if (labelTxtIds.size() > 1) {
            tvLabel2.setText(labelTxtIds.get(1));
            tvLabel2.setBackgroundResource(labelResIds.get(labelTxtIds.get(1)));
            tvLabel2.setVisibility(View.VISIBLE);
        }
    }
}
