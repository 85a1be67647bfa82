/*
 * Serves four message pages to a ViewPager, for likes, follows, comments and notifications, and
 * builds each tab header for a PagerSlidingTabStrip. The constructor fills three parallel lists
 * (titles, fragments and unreadCounts) in the same order, so index i in each list belongs to the
 * same tab. Unread counts are read from AppPrefs once, at construction. getTabView reads a tab's
 * stored count when it builds that tab and shows a badge through bindUnreadCount. resetUnreadCount
 * zeroes a slot in memory only.
 */
package app.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.rendatia.android.livephoto.ui.setting.MsgCommentUserFragment;
import com.rendatia.android.livephoto.ui.setting.MsgFollowUserFragment;
import com.rendatia.android.livephoto.ui.setting.MsgLikeUserFragment;
import com.rendatia.android.livephoto.ui.setting.MsgNotifyFragment;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.language.R;

import app.billing.AppPrefs;
import app.log.UiLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 */

public class MessageTabsAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {
    /**
     * Log tag passed to UiLog in getTabView.
     */
    public static final String TAG = "c";

    public List<String> titles = new ArrayList<>();
    public Context mContext;
    public List<Fragment> fragments = new ArrayList<>();

    //最大显示数字,大于该数字时处理
    public int maxDisplayCount = 99;

    //保存未读数
    public List<Long> unreadCounts = new ArrayList<>();

    public MessageTabsAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        this.titles.add(mContext.getString(R.string.lp_me_txt_news_likes));
        this.titles.add(mContext.getString(R.string.lp_me_txt_fans));
        this.titles.add(mContext.getString(R.string.lp_me_txt_comment));
        this.titles.add(mContext.getString(R.string.lp_me_txt_notice));
        this.fragments.add(MsgLikeUserFragment.newInstance());
        this.fragments.add(MsgFollowUserFragment.newInstance());
        this.fragments.add(MsgCommentUserFragment.newInstance());
        this.fragments.add(MsgNotifyFragment.newInstance());


        //首次进入，获取未读数
        long likeCnt = AppPrefs.getNotificationRedType(mContext, 0);
        // The int keys 0 to 3 passed to AppPrefs follow the same order as the titles and fragments
        // added above.
        long fanCnt = AppPrefs.getNotificationRedType(mContext, 1);
        long commentCnt = AppPrefs.getNotificationRedType(mContext, 2);
        long notifyCnt = AppPrefs.getNotificationRedType(mContext, 3);

        // Appended in tab order so that unreadCounts.get(position) matches the tab at that
        // position.
        unreadCounts.add(likeCnt);
        unreadCounts.add(fanCnt);
        unreadCounts.add(commentCnt);
        unreadCounts.add(notifyCnt);
    }

    /**
     * Sets a badge from a count. For example, 150 shows "99+", 5 shows "5", and 0 or any negative
     * value hides the view. A null view is left alone.
     */
    public final void bindUnreadCount(TextView redNum, long count) {
        if (redNum == null) {
            return;
        }

        if (count > maxDisplayCount) {
            redNum.setText(maxDisplayCount + "+");
            redNum.setVisibility(View.VISIBLE);
        } else if (count > 0){
            redNum.setText(String.valueOf(count));
            redNum.setVisibility(View.VISIBLE);
        } else {
            redNum.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // The page count follows titles, which the constructor fills with four entries, as it does
        // fragments.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the list return null instead of throwing.
        if (position < 0 || fragments == null || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public View getTabView(int position) {
        // Inflated with a null parent, so layout_* attributes on the XML root are not applied
        // until the strip attaches the view.
        View nextView = LayoutInflater.from(mContext)
                .inflate(com.syvitia.app.framework.wl.R.layout.layout_pagersliding_item, null);

        TextView tv_title = (TextView) nextView.findViewById(com.rendatia.android.livephoto.R.id.tv_title);
        ImageView ivRed = (ImageView) nextView.findViewById(com.syvitia.app.framework.wl.R.id.iv_red);

        TextView redNum = (TextView) nextView.findViewById(com.syvitia.app.framework.wl.R.id.txt_red_num);


        // The title is set only when position is below the number of titles.
        if (titles != null && position < titles.size()) {
            tv_title.setText(titles.get(position));
        }

        if (unreadCounts != null) {
            UiLog.debug(TAG, "position: " + position + " count: " + unreadCounts.get(position));
        }

        // Each branch does the same lookup and badge binding. A position other than 0 to 3 leaves
        // the badge as the layout inflated it.
        if (position == 0) {
            long num = unreadCounts.get(position);
            bindUnreadCount(redNum, num);
        } else if (position == 1) {
            //粉丝未读数目
            long num = unreadCounts.get(position);
            bindUnreadCount(redNum, num);
        } else if (position == 2) {
            //评论未读数目
            long num = unreadCounts.get(position);
            bindUnreadCount(redNum, num);
        } else if (position == 3) {
            //通知未读数目
            long num = unreadCounts.get(position);
            bindUnreadCount(redNum, num);
        }

        return nextView;
    }

    /**
     * 阅读后清除未读数
     */
    public void resetUnreadCount(int pos) {
        // Only the in-memory list changes. AppPrefs is not written, and a tab view built earlier
        // keeps its badge until getTabView runs again.
        if (unreadCounts == null || pos < 0 || pos >= unreadCounts.size()) {
            return;
        }
        unreadCounts.set(pos, 0L);
    }

}
