/*
 * Hosts a tab strip and a ViewPager of template categories, with a fixed recommended tab first.
 * onCreate asks the TemplateListPresenter for categories only when the network is up. The
 * presenter answers through updateView, which builds the pager adapter, binds the tab strip and
 * selects currentPage. Static helpers expose the pager adapter and let outside code set
 * currentPage.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateListPresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.module.model.TemplateCategoryInfo;

import app.publish.pager.TemplatePagerAdapter;
import app.livephoto.publish.listener.TemplateListCloseListener;
import app.livephoto.publish.listener.TemplateListPageListener;
import app.log.DisplayUtils;
import app.common.CommonUtil;
import app.publish.template.TemplateListPresenter;

import java.util.ArrayList;
import java.util.List;

public class TemplateListActivity extends BaseActivity<ITemplateListPresenter> implements ITemplateListPresenter.View {

    public ImageView backButton;
    public ViewPager viewPager;
    public TemplatePagerAdapter pagerAdapter;
    public int currentPage = 0;
    public List<TemplateCategoryInfo> mList = new ArrayList<>();

    public static void launch(Activity activity) {
        Intent i = new Intent(activity, TemplateListActivity.class);
        activity.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_template);
        backButton = findViewById(R.id.img_back_template_detail);
        backButton.setOnClickListener(new TemplateListCloseListener(this));
        viewPager = findViewById(R.id.view_pager_template);

        // When offline, no request is made and the pager stays without an adapter, because only
        // updateView sets one.
        boolean isNetworkConnected = CommonUtil.isNetworkConnected(this);
        if (isNetworkConnected) {
            getPresenter().setData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes false to hide the default wait dialog; no other error UI is shown here.
     */
    @Override
    public void onSystemError() {
        showWaitDlgDefault(false);
    }

    @Override
    public void updateView(int from, List<TemplateCategoryInfo> categoryInfos) {
        // Builds a local entry titled with the recommend string and puts it at index 0, so pager
        // index 0 is that tab and category k (counting from 0) sits at index k+1.
        TemplateCategoryInfo info = new TemplateCategoryInfo();
        info.setDisplayContent(getString(R.string.lp_recommend));
        mList.add(0,info);
        mList.addAll(categoryInfos);
        pagerAdapter = new TemplatePagerAdapter(this, getSupportFragmentManager(), mList);
        // Setting the offscreen limit to the number of titles keeps every tab's page alive while
        // switching; for example, 6 titles give a limit of 6.
        viewPager.setOffscreenPageLimit(pagerAdapter.titles.size());
        viewPager.setAdapter(pagerAdapter);

        //viewpager和tablayout绑定
        PagerSlidingTabStrip pagerSlidingTabStrip = findViewById(R.id.tab_strip_template);
        pagerSlidingTabStrip.setShouldExpand(false);
        pagerSlidingTabStrip.setAllCaps(false);//英文不全是大写
        pagerSlidingTabStrip.setIndicatorHeight(DisplayUtils.dp2px(2.0F));//线的整体高度
        pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.common_bg));//线的颜色
        pagerSlidingTabStrip.setIndicatorWidth(DisplayUtils.dp2px(15.0F));
        pagerSlidingTabStrip.setTextColorResource(R.drawable.pager_tab_strip_selector);
        pagerSlidingTabStrip.setTextSize(DisplayUtils.sp2px(getResources(), 16.0F));
        pagerSlidingTabStrip.setNeedDrawDivider(false);
        pagerSlidingTabStrip.setIndicatorSticky(true);
        pagerSlidingTabStrip.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new TemplateListPageListener(TemplateListActivity.this));
        // Selecting the page is posted 300 ms later, and currentPage is read when the post runs,
        // so a value set through setCurrentPage before then is the one used.
        viewPager.postDelayed(()-> viewPager.setCurrentItem(currentPage),300);
    }

    @Override
    public ITemplateListPresenter createPresenter() {
        return new TemplateListPresenter(this,this);
    }

    public static TemplatePagerAdapter getPagerAdapter(TemplateListActivity owner) {
        return owner.pagerAdapter;
    }

    /**
     * Only stores the index; it changes the selected tab only if it is set before the delayed
     * setCurrentItem in updateView runs.
     */
    public static void setCurrentPage(TemplateListActivity owner, int value) {
        owner.currentPage = value;
    }
}
