/*
 * Shows a vertical list of recommended content categories, with a header of album cards that is
 * added above it once albums arrive. onCreateView builds the list inside a header-capable wrapper
 * and calls loadData, which scrolls to the top and, when online, asks the presenter for both
 * albums and recommendations. The presenter answers through two callbacks. updateAlbumView builds
 * the album header on first use and afterwards only swaps its items. updateView appends an extra
 * blank-typed entry to each category's wallpaper list and passes the categories to
 * refreshRankedList, which reorders them by a saved or supplied id list before they reach the
 * adapter.
 */
package com.rendatia.android.livephoto.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchAlbumAdapter;
import com.rendatia.android.livephoto.ui.search.adapter.SearchRecommendAdapter;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchRecommendPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.module.model.AlbumInfo;
import com.syvitia.im.core.module.model.ContentCategoryInfo;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.fragment.BasePresenterFragment;
import app.ui.widget.bridge.grid.SpacingDecoration;
import app.log.DisplayUtils;
import app.common.CommonUtil;
import app.billing.AppPrefs;
import app.search.ui.SearchRecommendItemListener;
import app.search.ui.SearchRecommendWordsTypeToken;
import app.search.presenter.RecommendPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendFragment extends BasePresenterFragment<ISearchRecommendPresenter> implements
        ISearchRecommendPresenter.View {
    public static final String TAG = SearchRecommendFragment.class.getSimpleName();
    public RecyclerView mRecyclerView;
    /**
     * Wraps recommendAdapter so that updateAlbumView can insert the album header above the
     * categories.
     */
    public RecyclerAdapterWithHF wrapperAdapter;

    /**
     * Stays null until the first non-empty album list arrives; together with the wrapper's header
     * count it decides whether the header must be built.
     */
    public View albumHeaderView;
    public SearchAlbumAdapter albumAdapter;

    public SearchRecommendAdapter recommendAdapter;

    @Override
    public ISearchRecommendPresenter createPresenter() {
        return new RecommendPresenterImpl(this, getHostActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_recommend, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_search_recommend);
        recommendAdapter = new SearchRecommendAdapter(getHostActivity());
        // The listener is given this fragment, so item clicks can reach the fragment's public
        // members.
        recommendAdapter.itemListener = new SearchRecommendItemListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The wrapper must be the adapter set on the list, or addHeader in updateAlbumView would
        // have no effect.
        wrapperAdapter = new RecyclerAdapterWithHF(recommendAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // Runs after mRecyclerView is assigned, so the scroll in loadData always has a list to act
        // on.
        loadData();
        return view;
    }

    /**
     * Scrolls to the top even when nothing is requested; returns early with no host activity, and
     * when offline it requests nothing and shows no wait dialog.
     */
    public void loadData() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }

        if (CommonUtil.isNetworkConnected(activity)) {
            // Only updateView hides this dialog, so it stays up until the recommendation reply
            // arrives, whatever happens to the album request.
            showWaitDlgDefault(true);
            getPresenter().getAlbumList(true);
            getPresenter().getRecommendList(true);
        }
    }


    @Override
    public void updateView(int status, boolean hasNext, int isHot, List<ContentCategoryInfo> list, int index) {
        showWaitDlgDefault(false);
        if (status == 0) {
            if (list == null) {
                return;
            }
            // mCount is the number of categories as received, set before refreshRankedList
            // reorders or filters anything; 5 categories give 5.
            recommendAdapter.mCount = list.size();
            // Each category's wallpaper list gains one ContentListInfo with type "" at its end, so
            // 3 wallpapers become 4; a category whose list is null gets nothing.
            for (ContentCategoryInfo item : list) {
                List<ContentListInfo> categoryLists = item.getWallpaperList();
                ContentListInfo contentListInfo = new ContentListInfo();
                contentListInfo.setType("");
                if (categoryLists != null) {
                    categoryLists.add(contentListInfo);
                }
            }
            // Passing null for fromEvent makes refreshRankedList use the rank list stored in
            // preferences.
            refreshRankedList(list, null);
        }
    }


    @Override
    public void updateAlbumView(int status, boolean hasNext, int isHot, List<AlbumInfo> list, int index) {
        // A null or empty album list leaves any existing header and its items as they are.
        if (list==null || list.size()==0){
            return;
        }
        // The header is rebuilt when it was never made or when the wrapper no longer holds any
        // header; otherwise the else branch reuses albumAdapter, which is set whenever the header
        // is built.
        if (albumHeaderView == null || wrapperAdapter.getHeadSize() == 0) {
            // set header
            albumHeaderView = getLayoutInflater().inflate(R.layout.layout_album_paper, null);
            wrapperAdapter.addHeader(albumHeaderView);

            View mShowMore = albumHeaderView.findViewById(R.id.tvAlbumMore);
            RecyclerView mRecyclerHeader = albumHeaderView.findViewById(R.id.recyclerAlbum);
            // The "more" view is shown only for more than two albums, the same count assigned to
            // albumAdapter.maxSize below; with 3 albums it is visible, and with 2 it is gone.
            if (list.size() > 2) {
                mShowMore.setVisibility(View.VISIBLE);
                mShowMore.setOnClickListener(v -> {
                    trackEvent("03040306");
                    // Navigation runs only while the host activity exists and is not finishing,
                    // since the click can come after the fragment is detached.
                    if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                        SearchAlbumActivity.start(getHostActivity(), null);
                    }
                });
            } else {
                mShowMore.setVisibility(View.GONE);
            }
            GridLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 2);
            mRecyclerHeader.setLayoutManager(layoutManager);
            albumAdapter = new SearchAlbumAdapter(getHostActivity());
            albumAdapter.maxSize = 2;
            albumAdapter.itemListener = (position, item) -> {
                if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                    AlbumDetailsActivity.start(getHostActivity(), item);
                }
            };
            // 8 dp is converted to pixels for the gap between the two columns of album cards.
            int with = DisplayUtils.dp2px(8.0F);
            SpacingDecoration spacingDecoration = new SpacingDecoration(with);
            mRecyclerHeader.addItemDecoration(spacingDecoration);

            // The header grid's adapter and its first items are set in a task posted to the main
            // list, so they run only after the header has been added to the wrapper.
            mRecyclerView.post(() -> {
                mRecyclerHeader.setAdapter(albumAdapter);
                albumAdapter.replaceItems(list);
                albumAdapter.notifyDataSetChanged();
            });
        } else {
            albumAdapter.replaceItems(list);
            albumAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns 0 when the adapter or its item list is null, otherwise the number of categories
     * currently shown.
     */
    public int getRecommendCount() {
        if (recommendAdapter == null) {
            return 0;
        }
        return recommendAdapter.items == null ? 0 : recommendAdapter.items.size();
    }


    // Puts the categories whose ids are in the saved or given rank list first, the rest follow in their own order.
    public final void refreshRankedList(List<ContentCategoryInfo> fromServer, List<String> fromEvent) {
        List<ContentCategoryInfo> lists = new ArrayList<>();
        // The saved ranking is a JSON array of id strings; an empty default means no saved
        // ranking.
        String localWordsIds = AppPrefs.getString2(getHostActivity(), "key_search_recommend_rank", "");
        // Reordering happens when either source exists, and a non-null fromEvent is used instead
        // of the saved string.
        if (!TextUtils.isEmpty(localWordsIds) || fromEvent != null) {
            try {
                List<String> wordsIds = fromEvent == null ? GsonUtil.gson.fromJson(localWordsIds, new SearchRecommendWordsTypeToken(this).getType())
                        : fromEvent;
                List<Integer> positions = new ArrayList<>();
                if (wordsIds != null && wordsIds.size() > 0) {
                    // The outer loop walks the rank ids, so ranked categories keep the rank order:
                    // ids ["7","3"] with server ids [3,5,7] give [7,3,5], where 7 and 3 are
                    // flagged rankTop and 5 is not. A rank id listed twice adds its category
                    // twice.
                    for (String item : wordsIds) {
                        for (int i = 0; i < fromServer.size(); i++) {
                            // Ids are matched as strings, so each rank entry must equal the
                            // decimal form of getId().
                            if (item.equals(String.valueOf(fromServer.get(i).getId()))) {
                                ContentCategoryInfo info = fromServer.get(i);
                                info.setRankTop(true);
                                lists.add(info);
                                positions.add(i);
                            }
                        }
                    }
                    for (int i = 0; i < fromServer.size(); i++) {
                        if (!positions.contains(i)) {
                            ContentCategoryInfo info = fromServer.get(i);
                            info.setRankTop(false);
                            lists.add(info);
                        }
                    }
                } else {
                    // With an empty rank list the server order is kept and the rankTop flags are
                    // left unchanged.
                    lists.addAll(fromServer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fromServer = lists;
        }
        // Only a non-empty result replaces the adapter's items, so an empty reply never blanks the
        // list.
        if (fromServer != null && fromServer.size() > 0) {
            recommendAdapter.replaceItems(fromServer);
        }
    }

    /**
     * Static access to the adapter and the ranking method for code that holds a fragment
     * reference.
     */
    public static SearchRecommendAdapter getRecommendAdapter(SearchRecommendFragment owner) {
        return owner.recommendAdapter;
    }

    public static void refreshRankedList(SearchRecommendFragment owner, List<ContentCategoryInfo> fromServer, List<String> fromEvent) {
        owner.refreshRankedList(fromServer, fromEvent);
    }

}
