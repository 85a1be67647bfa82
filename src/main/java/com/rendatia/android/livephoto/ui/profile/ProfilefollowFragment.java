/*
 * Shows a paged, pull-to-refresh list of users for one follow type, with an error layout when the
 * network is down or the first page is empty. onViewCreated wraps ProfileFollowAdapter in a
 * header/footer adapter and gives PtrLoadMoreHelper refresh and load-more handlers, which reach
 * back through the static accessors. loadData asks the presenter for a page, and the presenter
 * replies through updateView, onFollowUser or onSystemError. The isRefresh and page fields are
 * shared state: loadData sets them for each request, and updateView reads isRefresh to decide
 * between replacing and appending rows.
 */
package com.rendatia.android.livephoto.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.profile.adapter.ProfileFollowAdapter;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileFollowPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.SearchUserInfo;

import app.log.UiLog;
import app.fragment.BasePresenterFragment;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.ui.tracker.ToastUtil;
import app.profile.listeners.FollowItemListener;
import app.profile.listeners.FollowLoadMoreHandler;
import app.profile.listeners.FollowRefreshHandler;
import app.profile.listeners.FollowRetryClickListener;
import app.profile.paper.ProfileFollowPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class ProfilefollowFragment extends BasePresenterFragment<IProfileFollowPresenter> implements IProfileFollowPresenter.View {
    public static final String TAG = "ProfilefollowFragment";
    public ProfileFollowAdapter adapter;
    public RecyclerAdapterWithHF hfAdapter;
    public PtrClassicFrameLayout ptrLayout;
    public PtrLoadMoreHelper loadMoreController;
    public RecyclerView mRecyclerView;
    public RelativeLayout errorLayout;
    public TextView noNetText;
    /**
     * Read from the arguments in onViewCreated, it can change later through setFollowType and is
     * sent with every presenter request.
     */
    public int followType = 0;
    public boolean isRefresh = true;
    /**
     * Pages start at 1; loadData resets the value to 1 on refresh, and setPage lets the listeners
     * move it forward.
     */
    public int page = 1;

    // Accessors used by the listener classes
    public static boolean hasNetwork(ProfilefollowFragment fragment, boolean showTip) {
        return fragment.checkNetworkAvailable(showTip);
    }

    public static boolean isNetworkReady(ProfilefollowFragment fragment, boolean showTip) {
        return fragment.checkNetworkAvailable(showTip);
    }

    public static boolean canUseNetwork(ProfilefollowFragment fragment, boolean showTip) {
        return fragment.checkNetworkAvailable(showTip);
    }

    public static boolean setRefresh(ProfilefollowFragment fragment, boolean isRefresh) {
        fragment.isRefresh = isRefresh;
        return isRefresh;
    }

    public static int setPage(ProfilefollowFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static FragmentActivity hostActivityOf(ProfilefollowFragment fragment) {
        return fragment.getHostActivity();
    }

    public static ILifePresenter presenterOf(ProfilefollowFragment fragment) {
        return fragment.getPresenter();
    }

    @Override
    public IProfileFollowPresenter createPresenter() {
        return new ProfileFollowPresenter(this);
    }

    /**
     * The follow type travels in the arguments bundle under "extra_follow_type", which
     * onViewCreated reads back.
     */
    public static ProfilefollowFragment newInstance(int followType) {
        Bundle args = new Bundle();
        args.putInt("extra_follow_type", followType);

        ProfilefollowFragment fragment = new ProfilefollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
        // Before the view exists, while the fragment is hidden or while a refresh is already
        // running, only the field changes, and the new type goes out with the next request.
        if (!isHidden() && ptrLayout != null && !ptrLayout.isRefreshing()) {
            ptrLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_follow, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This relies on the fragment having been built through newInstance, which sets the
        // arguments.
        followType = getArguments().getInt("extra_follow_type");

        mRecyclerView = view.findViewById(R.id.recycler_profile_follow);
        ptrLayout = view.findViewById(R.id.ptr_profile_follow);
        errorLayout = view.findViewById(R.id.lay_profile_follow_error);
        TextView noDataText = view.findViewById(R.id.txt_profile_follow_no_data);
        noNetText = view.findViewById(R.id.txt_profile_follow_no_net);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        UiLog.d(TAG, "manager: " + layoutManager.toString() + " mRecyclerView" + mRecyclerView.toString());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ProfileFollowAdapter(getHostActivity());
        hfAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(hfAdapter);
        // The listener is assigned before any rows are bound, because ProfileFollowAdapter hands
        // it to each holder when the holder is created.
        adapter.itemListener = new FollowItemListener(this);
        errorLayout.setOnClickListener(new FollowRetryClickListener(this));

        loadMoreController = new PtrLoadMoreHelper(ptrLayout);
        loadMoreController.setup(new FollowRefreshHandler(this), new FollowLoadMoreHandler(this),adapter);
        loadMoreController.getLoadMoreContainer().setPreloading(true);
        refreshList(this);
    }

    /**
     * Only stops any refresh in progress on the helper, and it does nothing while
     * loadMoreController is still null.
     */
    public static void refreshList(ProfilefollowFragment fragment) {
        PtrLoadMoreHelper loadMoreController = fragment.loadMoreController;
        if (loadMoreController != null) {
            loadMoreController.stopRefresh();
        }
    }

    /**
     * A refresh always asks for page 1, while a load-more request sends the page currently stored,
     * so a caller must advance page before calling with false.
     */
    public static void loadData(ProfilefollowFragment fragment, boolean isRefresh) {
        fragment.isRefresh = isRefresh;
        UiLog.d(TAG, "--loadData isRefresh: " + isRefresh);
        if (isRefresh) {
            fragment.page = 1;
        }
        // When offline, the list is hidden and the error layout shows the no-network text; tapping
        // that layout goes to FollowRetryClickListener.
        if (fragment.checkNetworkAvailable(false)) {
            fragment.ptrLayout.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.getPresenter().getFollowers(isRefresh, fragment.followType, fragment.page);
        } else {
            fragment.ptrLayout.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.noNetText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFollowUser(int errCode, boolean isFollow, int pos, SearchUserInfo userInfo) {
        if (errCode == 0) {
            int followCount = userInfo.getFollowCount();
            if (isFollow) {
                userInfo.setIsFollowed(1);
                userInfo.setFollowCount(followCount);
            } else {
                userInfo.setIsFollowed(0);
                userInfo.setFollowCount(followCount);
            }
            adapter.items.set(pos, userInfo);
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void updateView(int errCode, boolean isLastPage, int page, List<SearchUserInfo> list) {
        if (errCode == 0) {
            if (isRefresh) {
                adapter.clear();
                long currentTime = System.currentTimeMillis();
                // An empty first page hides the list and shows the error layout with the no-data
                // text.
                if (list == null || list.size() <= 0) {
                    ptrLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    noNetText.setVisibility(View.GONE);
                    getView().findViewById(R.id.txt_profile_follow_no_data).setVisibility(View.VISIBLE);
                } else {
                    adapter.replaceItems(list);
                    ptrLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            } else {
                // An empty or null later page changes nothing on screen but still reports hasMore
                // below.
                if (list != null && list.size() > 0) {
                    adapter.items.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            // For example, isLastPage false gives hasMore true, so the helper keeps load-more
            // enabled; true ends further loading.
            boolean hasMore = !isLastPage;

            if (loadMoreController != null) {
                loadMoreController.onRefreshFinished(hasMore);
            }
            // Clearing the flag after each success makes the next updateView append, unless
            // loadData is called with true again.
            isRefresh = false;

        }
    }

    @Override
    public void onSystemError(String e) {
        if (!TextUtils.isEmpty(e)) {
            ToastUtil.showMessage(e);
        }
        if (loadMoreController != null) {
            loadMoreController.onLoadMoreError();
        }
    }
}
