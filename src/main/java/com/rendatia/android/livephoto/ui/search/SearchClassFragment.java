/*
 * Shows one category tab of search results as a two-column grid with pull-to-refresh and
 * load-more. The category id, tab and time interval arrive as fragment arguments set by
 * newInstance, are read in onViewCreated and are sent with every list request. loadData requests a
 * page only when the network is up and a user id is stored. Without a user id it posts a
 * request-user notification instead. The presenter's results come back through updateView, which
 * replaces or appends rows depending on the shared isRefresh flag. Wallpaper events update a
 * single row in place and save the whole list as JSON in preferences.
 */
package com.rendatia.android.livephoto.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchClassAdapter;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchClassPresenter;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.eventbus.model.NotificationEvent;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;

import app.utils.LogUtil;
import app.fragment.BasePresenterFragment;
import app.ui.widget.bridge.grid.SpacingDecoration;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.log.DisplayUtils;
import app.common.CommonUtil;
import app.search.ui.SearchClassHolderFactory;
import app.search.ui.SearchClassItemListener;
import app.search.ui.SearchClassLoadMoreHandler;
import app.search.ui.SearchClassRefreshHandler;
import app.search.presenter.SearchClassPresenterImpl;
import app.billing.AppPrefs;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchClassFragment extends BasePresenterFragment<ISearchClassPresenter> implements ISearchClassPresenter.View {
    public static final String TAG = "SearchClassFragment";

    public PtrClassicFrameLayout ptrLayout;
    public RelativeLayout errorLayout;
    public TextView noNetText;
    public RecyclerView mRecyclerView;

    public SearchClassAdapter classAdapter;
    public RecyclerAdapterWithHF headerFooterAdapter;

    public boolean isRefresh = true;
    public int page = 1;
    public long categoryId;
    public String tab;
    public int timeInterval;
    public PtrLoadMoreHelper loadMoreHelper;

    /**
     * This and the three static methods below all return the same host activity. They let code
     * holding only the fragment reach it.
     */
    public static FragmentActivity getParentActivity(SearchClassFragment fragment) {
        return fragment.getHostActivity();
    }

    public static FragmentActivity activityOf(SearchClassFragment fragment) {
        return fragment.getHostActivity();
    }

    /**
     * Gives outside code access to the adapter, whose items list may be null until it is set up.
     */
    public static SearchClassAdapter getAdapter(SearchClassFragment fragment) {
        return fragment.classAdapter;
    }

    public static FragmentActivity getOwnerActivity(SearchClassFragment fragment) {
        return fragment.getHostActivity();
    }

    public static FragmentActivity getContextActivity(SearchClassFragment fragment) {
        return fragment.getHostActivity();
    }

    /**
     * Each value goes under its own key, and onViewCreated reads them back from the same keys.
     */
    public static SearchClassFragment newInstance(long categoryId, String tab, int timeinterval) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_search_class_categoryid", categoryId);
        bundle.putString("extra_search_class_tab", tab);
        bundle.putInt("extra_search_class_timeinterval", timeinterval);
        SearchClassFragment fragment = new SearchClassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_new, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Assumes arguments set by newInstance. A missing key yields 0 for the numbers and null
        // for the tab.
        categoryId = getArguments().getLong("extra_search_class_categoryid");
        tab = getArguments().getString("extra_search_class_tab");
        timeInterval = getArguments().getInt("extra_search_class_timeinterval");
        mRecyclerView = view.findViewById(R.id.recycler_search_new);
        ptrLayout = view.findViewById(R.id.ptr_frame_search_new);
        errorLayout = view.findViewById(R.id.lay_search_new_error);
        TextView noDataText = view.findViewById(R.id.txt_search_new_no_data);
        noNetText = view.findViewById(R.id.txt_search_new_no_net);
        // This layout manager takes the recycler view and a holder factory built around this
        // fragment, so the fragment's views must exist before it is created.
        WebpGridLayoutManager gridLayoutManager = new WebpGridLayoutManager(getHostActivity(), 2, mRecyclerView, new SearchClassHolderFactory(this));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpacingDecoration(DisplayUtils.dp2px(6f)));

        // The tab is passed to the adapter so its rows know which tab they belong to.
        classAdapter = new SearchClassAdapter(getHostActivity(), tab);
        headerFooterAdapter = new RecyclerAdapterWithHF(classAdapter);
        mRecyclerView.setAdapter(headerFooterAdapter);
        classAdapter.setItemListener(new SearchClassItemListener(this));

        // The helper joins the pull layout, the refresh and load-more handlers and the adapter,
        // with preloading turned on so the next page is asked for before the last row is reached.
        loadMoreHelper = new PtrLoadMoreHelper(ptrLayout);
        loadMoreHelper.setup(new SearchClassRefreshHandler(this), new SearchClassLoadMoreHandler(this), classAdapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
        autoRefresh();
    }

    /**
     * Does nothing when the helper has not been created yet, that is, before onViewCreated.
     */
    public void autoRefresh() {
        if (loadMoreHelper != null) {
            loadMoreHelper.stopRefresh();
        }
    }

    @Override
    public ISearchClassPresenter createPresenter() {
        return new SearchClassPresenterImpl(this, getHostActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent event) {

        if (event.action == WallPaperEvent.ACTION_COMMENT) {
            int position = event.position;
            if (classAdapter != null && classAdapter.items != null && position < classAdapter.items.size()) {
                ContentListInfo item = classAdapter.items.get(position);
                WallpaperEntry wallpaperEntry = item.getContent();

                // A comment count is applied only when it is not negative and the paper id
                // matches. For example, commentCount -1 changes nothing.
                if (event.commentCount >= 0 && event.actionType == WallPaperEvent.TYPE_COMMENT
                        && wallpaperEntry.getId() == event.paperId) {
                    wallpaperEntry.setCommentCount(event.commentCount);
                }

                // A follow change is written to the author only when the entry has an author and
                // the entry's user id equals the event's user id.
                if (event.userId > 0 && event.actionType == WallPaperEvent.TYPE_USERLIKE) {
                    UserInfo userInfo = wallpaperEntry.getAuthor();
                    if (userInfo != null && wallpaperEntry.getUserId() == event.userId) {
                        userInfo.setIsFollowed(event.followType);
                    }
                }

                // The like count and liked flag are updated together, so the two values always
                // come from the same event.
                if (event.paperId > 0 && event.actionType == WallPaperEvent.TYPE_PAPER_LIKE
                        && wallpaperEntry.getId() == event.paperId) {
                    wallpaperEntry.setLikeCount(event.likeCount);
                    wallpaperEntry.setIsLiked(event.likeType);
                }
                // The changed item is sent as the payload, so only that row is rebound.
                classAdapter.notifyItemChanged(position, item);
                List<ContentListInfo> data = classAdapter.items;
                data.set(position, item);
                // The whole list is saved as JSON under the search key. Any serialization or
                // preference failure is swallowed so the event handler still finishes.
                try {
                    AppPrefs.putPocketLiveValue(getHostActivity(), "key_wallpaper_search", GsonUtil.gson.toJson(data));
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void updateView(int requestType, boolean isEndPage, int allCount, List<ContentListInfo> models, String desc) {
        // Type 0 carries list data. Any other type only closes the pull-to-refresh indicator and
        // leaves the rows unchanged.
        if (requestType == 0) {
            if (isRefresh) {
                long currentTime = System.currentTimeMillis();
                if (models != null && models.size() > 0) classAdapter.replaceItems(models);
            } else {
                if (models != null && models.size() > 0) {
                    classAdapter.items.addAll(models);
                    classAdapter.notifyDataSetChanged();
                }
            }
            // True means more pages can be loaded. For example, isEndPage false passes true to the
            // helper.
            boolean loadMoreState = isEndPage ? false : true;
            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(loadMoreState);
            }
            // After the first result, later results are appended until isRefresh is set again.
            isRefresh = false;
        } else {
            if (loadMoreHelper != null) {
                PtrFrameLayout layout = loadMoreHelper.ptrLayout;
                if (layout != null) {
                    layout.refreshComplete();
                }
            }
        }
    }

    public static boolean setRefreshing(SearchClassFragment fragment, boolean isRefresh) {
        fragment.isRefresh = isRefresh;
        return isRefresh;
    }

    /**
     * Static entry point that delegates to the instance method, for code that holds only the
     * fragment.
     */
    public static void loadData(SearchClassFragment fragment, boolean isRefresh) {
        fragment.loadData(isRefresh);
    }

    public static int setPage(SearchClassFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    /**
     * A refresh clears the rows and resets the page to 1. The presenter is then given the current
     * isRefresh field along with the stored category, tab, interval and page.
     */
    public final void loadData(boolean isRefresh) {
        LogUtil.log("--loadData isRefresh: ", isRefresh, TAG);
        if (isRefresh) {
            if (classAdapter != null) {
                classAdapter.clear();
            }
            page = 1;
        }
        // A stored user id of 0, which is the default, counts as no user.
        long userId = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
        if (CommonUtil.isNetworkConnected(getHostActivity())) {
            errorLayout.setVisibility(View.GONE);
            ptrLayout.setVisibility(View.VISIBLE);
            if (userId > 0) {
                getPresenter().getSearchClassList(this.isRefresh, categoryId, tab, timeInterval, page);
            } else {
                // With no user, no list request is made. A request-user notification is posted
                // instead while the list stays visible.
                NotificationEvent event = new NotificationEvent();
                event.action = NotificationEvent.EVENT_REQUEST_USER;
                event.activityType = 4;
                EventBus.getDefault().post(event);
            }
        } else {
            // Offline, the list is hidden and the no-network text is shown in the error panel.
            ptrLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.VISIBLE);
        }
    }
}
