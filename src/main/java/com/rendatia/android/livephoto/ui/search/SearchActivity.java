/*
 * Runs the search screen: before a query it shows saved history chips and a hot-tag list, and
 * after one it shows four result sections (tags, users, videos, albums) in a view inflated from a
 * stub. A query starts from the launching intent, the keyboard Enter/Search key, or the public
 * search methods, and ends in requestRecommendations, which sends four presenter requests with the
 * same keyword. Each result arrives through its own update…View override, which fills its section,
 * sets a has…Result flag and calls refreshResultVisibility so the flags decide between the
 * sections and a single no-result message. History lives in historyKeywords, mirrored as chips in
 * localWordFlowLayout and stored as JSON; it is saved to preferences after each recorded search.
 * onCreate must finish finding views and inflating the stub before any search runs, and it
 * registers for EventBus events that onDestroy unregisters.
 */
package com.rendatia.android.livephoto.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.igg.widget.FlowLayout;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchAlbumAdapter;
import com.rendatia.android.livephoto.ui.search.adapter.SearchGridVideoAdapter;
import com.rendatia.android.livephoto.ui.search.adapter.SearchHotTagAdapter;
import com.rendatia.android.livephoto.ui.search.adapter.SearchUserAdapter;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchResultPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.ClearEditText;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.AlbumInfo;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.SearchTagInfo;
import com.syvitia.im.core.module.model.SearchUserInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.widget.PressedImageButton;

import app.common.CommonUtil;
import app.billing.AppPrefs;
import app.search.ui.SearchActivityUserItemListener;
import app.search.ui.SearchActivityVideoItemListener;
import app.search.ui.SearchHotTagItemListener;
import app.search.ui.SearchKeyClickListener;
import app.search.ui.SearchKeyTapListener;
import app.search.ui.SearchTagClickListener;
import app.search.ui.SearchTagListTypeToken;
import app.search.ui.SearchTextWatcher;
import app.search.ui.StringListTypeToken;
import app.search.presenter.SearchResultPresenterImpl;
import app.log.DisplayUtils;
import app.ui.widget.bridge.grid.SpacingDecoration;
import app.ui.tracker.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * the search activity
 */
public class SearchActivity extends BaseActivity<ISearchResultPresenter> implements ISearchResultPresenter.View, View.OnClickListener {
    private static final String TAG = SearchActivity.class.getSimpleName();
    public LinearLayout videoResultLayout;
    public LinearLayout userResultLayout;
    public LinearLayout tagResultLayout;
    public LinearLayout searchWordLayout;
    public PressedImageButton backButton;
    public ClearEditText searchEditText;
    public FlowLayout localWordFlowLayout;
    public LinearLayout localSearchLayout;
    public ImageView historyDeleteImage;
    public RecyclerView paperRecycler;
    public RecyclerView userRecycler;
    public RecyclerView mRecyclerView;
    public FlowLayout tagFlowLayout;
    public TextView tagEmptyText;
    public TextView paperEmptyText;
    public TextView userEmptyText;
    public TextView tagMoreText;
    public TextView videoMoreText;
    public TextView userMoreText;
    /**
     * One margin/size object built in onCreate (5dp margins, 28dp high) and shared by every
     * history chip and every tag-result button.
     */
    public ViewGroup.MarginLayoutParams params;
    public TextWatcher searchTextWatcher;
    /**
     * Current query; update…View and the "more" pages use it, and it is saved across recreation
     * together with searchType.
     */
    public String keyword;
    /**
     * Search type passed in by the launcher; performSearch stores the type it is given, and it is
     * written to the saved state.
     */
    public int searchType = 0;
    public SearchUserAdapter userAdapter;
    public SearchGridVideoAdapter videoAdapter;
    public SearchHotTagAdapter hotTagAdapter;
    public RecyclerAdapterWithHF hotTagWrapperAdapter;
    public RecyclerAdapterWithHF videoWrapperAdapter;
    public RecyclerAdapterWithHF userWrapperAdapter;
    /**
     * Recent queries in display order; it is replaced by the parsed stored JSON in onCreate and
     * grows only while it holds fewer than six entries.
     */
    public List<String> historyKeywords = new ArrayList<>();
    /**
     * Hot tags read from preferences in onCreate; its contents go to hotTagAdapter, not to a flow
     * layout.
     */
    public List<SearchTagInfo> hotTags = new ArrayList<>();

    /**
     * Inflated once in onCreate; afterwards only resultView is used, so this reference is not
     * needed again.
     */
    public ViewStub resultViewStub;
    public View resultView;
    public TextView noDataText;
    /**
     * The four flags are set by the matching update…View method and together decide what
     * refreshResultVisibility shows.
     */
    public boolean hasTagResult = false;
    public boolean hasVideoResult = false;
    public boolean hasUserResult = false;
    public boolean hasAlbumResult = false;


    public LinearLayout albumResultLayout;
    public TextView albumEmptyText;
    public RecyclerView albumRecycler;
    public TextView albumMoreText;
    public SearchAlbumAdapter albumAdapter;
    public RecyclerAdapterWithHF albumWrapperAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent;
        if (savedInstanceState != null) {
            // After recreation the saved bundle wins, and the launching intent's extras are only
            // the fallback when a key is missing from the bundle.
            keyword = savedInstanceState.getString("extra_search_keyword", getIntent().getStringExtra("extra_search_keyword"));
            searchType = savedInstanceState.getInt("extra_search_type", getIntent().getIntExtra("extra_search_type", 0));
        } else {
            intent = this.getIntent();
            keyword = intent.getStringExtra("extra_search_keyword");
            searchType = intent.getIntExtra("extra_search_type", 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        backButton = (PressedImageButton) findViewById(R.id.search_bar_back);
        searchEditText = findViewById(R.id.edit_search_txt);
        TextView searchTitle = (TextView) findViewById(R.id.tv_search_title);
        searchWordLayout = (LinearLayout) findViewById(R.id.lay_search_word);
        localWordFlowLayout = (FlowLayout) findViewById(R.id.fl_search_local_word);
        localSearchLayout = (LinearLayout) findViewById(R.id.search_local_lay);
        historyDeleteImage = (ImageView) findViewById(R.id.img_search_history_delete);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_hot_word);
        historyDeleteImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are converted from dp, so chips keep the same spacing on every screen density.
        params.setMargins(DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), DisplayUtils.dp2px(5), DisplayUtils.dp2px(5));
        params.height = DisplayUtils.dp2px(28);
        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        hotLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(hotLayoutManager);
        hotTagAdapter = new SearchHotTagAdapter(this);
        hotTagWrapperAdapter = new RecyclerAdapterWithHF(hotTagAdapter);
        mRecyclerView.setAdapter(hotTagWrapperAdapter);
        hotTagAdapter.itemListener = new SearchHotTagItemListener(this);
        // The stub is inflated right away, so resultView and all the result views below exist for
        // the whole life of the activity, even while it is hidden.
        resultViewStub = findViewById(R.id.view_search_result);
        resultView = resultViewStub.inflate();
        noDataText = (TextView) resultView.findViewById(R.id.txt_search_class_no_data);
        tagMoreText = (TextView) resultView.findViewById(R.id.txt_tag_more);
        userMoreText = (TextView) resultView.findViewById(R.id.txt_user_more);
        videoMoreText = (TextView) resultView.findViewById(R.id.txt_more_video);
        tagResultLayout = (LinearLayout) resultView.findViewById(R.id.lay_tag_search_result);
        videoResultLayout = (LinearLayout) resultView.findViewById(R.id.lay_video_search_result);
        userResultLayout = (LinearLayout) resultView.findViewById(R.id.lay_user_search_result);
        tagEmptyText = (TextView) resultView.findViewById(R.id.txt_tag_empty_result);
        paperEmptyText = (TextView) resultView.findViewById(R.id.txt_paper_empty_result);
        userEmptyText = (TextView) resultView.findViewById(R.id.txt_user_empty_result);
        tagFlowLayout = (FlowLayout) resultView.findViewById(R.id.fl_publish_tag);
        paperRecycler = (RecyclerView) resultView.findViewById(R.id.recycle_paper_search_result);
        userRecycler = (RecyclerView) resultView.findViewById(R.id.recycle_user_search_result);


        albumResultLayout = (LinearLayout) resultView.findViewById(R.id.lay_album_search_result);
        albumEmptyText = (TextView) resultView.findViewById(R.id.txt_album_empty_result);
        albumRecycler = (RecyclerView) resultView.findViewById(R.id.recycle_album_search_result);
        albumMoreText = (TextView) resultView.findViewById(R.id.txt_album_more);
        userAdapter = new SearchUserAdapter(this, "");
        videoAdapter = new SearchGridVideoAdapter(this, "");
        // Despite its name, this manager is given to the user result list, not to the tags, which
        // use tagFlowLayout.
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tagLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userRecycler.setLayoutManager(tagLayoutManager);
        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Built as vertical, then switched to horizontal, so the video results scroll sideways in
        // one row.
        videoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        paperRecycler.setLayoutManager(videoLayoutManager);
        userWrapperAdapter = new RecyclerAdapterWithHF(userAdapter);
        videoWrapperAdapter = new RecyclerAdapterWithHF(videoAdapter);
        userRecycler.setAdapter(userWrapperAdapter);
        paperRecycler.setAdapter(videoWrapperAdapter);
        userResultLayout.setOnClickListener(this);
        videoResultLayout.setOnClickListener(this);
        tagResultLayout.setOnClickListener(this);

        albumAdapter = new SearchAlbumAdapter(this);
        albumWrapperAdapter = new RecyclerAdapterWithHF(albumAdapter);
        // 8dp spacing between the cells of the two-column album grid; two columns match the cap of
        // two albums in updateAlbumView.
        int padding = DisplayUtils.dp2px(8);
        SpacingDecoration decoration = new SpacingDecoration(padding);
        albumRecycler.addItemDecoration(decoration);
        albumRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        albumRecycler.setAdapter(albumWrapperAdapter);
        albumResultLayout.setOnClickListener(this);
        userAdapter.itemListener = new SearchActivityUserItemListener(this);
        videoAdapter.itemListener = new SearchActivityVideoItemListener(this);
        // Album taps open the detail page directly instead of going through a listener class.
        albumAdapter.itemListener = (index, item) -> {
            AlbumDetailsActivity.start(SearchActivity.this, item);
        };
        searchTextWatcher = new SearchTextWatcher(this);
        searchEditText.addTextChangedListener(searchTextWatcher);
        // Only ACTION_DOWN triggers a search, so one key press does not search twice on down and
        // up. Returning false in every case leaves the key to the edit text's default handling.
        searchEditText.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                BaseActivity.reportEvent("03040000");
                performSearch(searchType);
            }
            return false;
        });
        String localData = AppPrefs.getSearchLocal(this);
        String hotTagData = AppPrefs.getString2(this, "key_search_hot_word", "");

        // The lists are emptied first, so if parsing throws below, the screen starts with no
        // history or hot tags instead of stale entries.
        if (hotTags != null) {
            hotTags.clear();
        }
        if (historyKeywords != null) {
            historyKeywords.clear();
        }
        localSearchLayout.setVisibility(View.GONE);
        try {
            // Parse failures are swallowed; Gson may also return null for blank data, which the
            // null checks further down allow for.
            hotTags = GsonUtil.gson.fromJson(hotTagData, new SearchTagListTypeToken(this).getType());
        } catch (Exception e) {

        }
        try {
            historyKeywords = GsonUtil.gson.fromJson(localData, new StringListTypeToken(this).getType());
        } catch (Exception e) {

        }
        if (historyKeywords != null && historyKeywords.size() > 0) {
            // Chips rebuilt from storage use SearchKeyTapListener, while chips added during this
            // session use SearchKeyClickListener in addHistoryItem.
            for (String keyword : historyKeywords) {
                TextView textView = createTagView(keyword, true);
                textView.setOnClickListener(new SearchKeyTapListener(this, keyword));
                localWordFlowLayout.addView(textView);
                localWordFlowLayout.postInvalidate();
            }
            localSearchLayout.setVisibility(View.VISIBLE);
        }
        if (hotTags != null && hotTags.size() > 0 && hotTagAdapter != null) {
            hotTagAdapter.replaceItems(hotTags);
        }

        // A keyword supplied by the launcher searches at once and hides the suggestion panel; with
        // no keyword the panel is shown and the results stay hidden until the first search.
        if (!TextUtils.isEmpty(keyword)) {
            searchWordLayout.setVisibility(View.GONE);
            searchEditText.setText(keyword);
            searchEditText.setSelection(searchEditText.length());
            this.performSearch(searchType);
        } else {
            searchWordLayout.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
        }

        // Registered last, after every view exists, so onEventMainThread can safely use
        // userAdapter when an event arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the intent extras, so onCreate reads both sources the same
        // way.
        outState.putString("extra_search_keyword", keyword);
        outState.putInt("extra_search_type", searchType);
    }

    /**
     * Started for a result, so the calling activity gets a callback with requestCode when this
     * screen finishes.
     */
    public static void start(Activity activity, String keyword, int searchType, int requestCode) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("extra_search_keyword", keyword);
        intent.putExtra("extra_search_type", searchType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Guards against views without an id, whose getId() is View.NO_ID (-1).
        if (id > 0) {
            switch (id) {
                case R.id.search_bar_back: {
                    finish();
                    break;
                }
                case R.id.img_search_history_delete: {
                    if (historyKeywords != null) {
                        historyKeywords.clear();
                    }
                    // The list, the stored value and the chips in localWordFlowLayout are all
                    // emptied, and the container is hidden.
                    localWordFlowLayout.removeAllViews();
                    // Clears the stored history by writing an empty value; historyKeywords, the
                    // stored history and the chips are all emptied.
                    AppPrefs.putPocketLiveValue(this, "key_search_local", "");
                    localSearchLayout.setVisibility(View.GONE);
                    break;
                }
                case R.id.lay_tag_search_result: {
                    // Each section opens its full list page only when online and only when its
                    // "more" text is visible, which update…View sets only when that section has
                    // results.
                    if (!CommonUtil.isNetworkConnected(this)) {
                        ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                        return;
                    }
                    if (tagMoreText.getVisibility() == View.VISIBLE) {
                        SearchTagActivity.start(this, keyword);
                    }
                    break;
                }
                case R.id.lay_video_search_result: {
                    if (!CommonUtil.isNetworkConnected(this)) {
                        ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                        return;
                    }
                    if (videoMoreText.getVisibility() == View.VISIBLE) {
                        SearchVideoActivity.start(this, keyword);
                    }
                    break;
                }
                case R.id.lay_user_search_result: {
                    if (!CommonUtil.isNetworkConnected(this)) {
                        ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                        return;
                    }
                    if (userMoreText.getVisibility() == View.VISIBLE) {
                        SearchUserActivity.start(this, keyword);
                    }
                    break;
                }
                case R.id.lay_album_search_result:
                    // Unlike the other sections, the album tap is reported before the network
                    // check, so it is counted even when offline.
                    BaseActivity.reportEvent("03040306");
                    if (!CommonUtil.isNetworkConnected(this)) {
                        ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                        return;
                    }
                    if (albumMoreText.getVisibility() == View.VISIBLE) {
                        SearchAlbumActivity.start(this, keyword);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * perform search
     *
     * @param type
     */
    public final void performSearch(int type) {
        // The query comes from the keyword field when it is set, else from the edit text; a blank
        // or whitespace-only query returns before anything changes.
        CommonUtil.hideKeyboard(searchEditText);
        String key = keyword;
        if (TextUtils.isEmpty(keyword)) {
            key = searchEditText.getText().toString();
        }
        if (TextUtils.isEmpty(key) || key.trim().length() == 0) {
            return;
        }
        searchType = type;
        // The request uses the trimmed edit-text content, while history uses the trimmed key
        // chosen above; the two differ when keyword was already set and the user typed something
        // else.
        String text = searchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            requestRecommendations(text);
        }
        // Switches from the suggestion panel to the result view and hides the keyboard again,
        // whatever state the panel was in.
        if (searchWordLayout.getVisibility() != View.GONE) {
            searchWordLayout.setVisibility(View.GONE);
        }
        if (resultView.getVisibility() == View.GONE) {
            resultView.setVisibility(View.VISIBLE);
        }
        CommonUtil.hideKeyboard(searchEditText);
        resultView.setVisibility(View.VISIBLE);
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
        }
        // History only grows while it holds fewer than six entries. Example: with five entries a
        // new query "cat" is added as the sixth; after that, new queries are neither added nor
        // written back, though the search itself still runs. A query already in the list is not
        // added again.
        if (historyKeywords != null && historyKeywords.size() < 6) {
            if (historyKeywords.size() > 0 && historyKeywords.size() < 6) {
                boolean hasContain = false;
                for (String keywordForEach : historyKeywords) {
                    if (keywordForEach.equals(key.trim())) {
                        hasContain = true;
                    }
                }
                if (!hasContain) {
                    addHistoryItem(key.trim());
                    historyKeywords.add(key.trim());
                }
                localSearchLayout.setVisibility(View.VISIBLE);
            } else if (historyKeywords.size() == 0) {
                addHistoryItem(key.trim());
                historyKeywords.add(key.trim());
                localSearchLayout.setVisibility(View.VISIBLE);
            }
            // Write failures are ignored, so the in-memory list and chips can differ from what was
            // saved.
            try {
                AppPrefs.putPocketLiveValue(this, "key_search_local", GsonUtil.gson.toJson(historyKeywords));
            } catch (Exception e) {
            }
        }
    }

    public final void searchAndRecord(String key) {
        // Offline, nothing changes, not even the edit text; only a tip is shown.
        if (!CommonUtil.isNetworkConnected(this)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        keyword = key;
        // setText also fires the text watcher added in onCreate before the request below is sent.
        searchEditText.setText(key);
        searchEditText.setSelection(searchEditText.length());
        if (!TextUtils.isEmpty(key)) {
            searchWordLayout.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
        }
        // Called even for an empty key, in which case requestRecommendations falls back to the
        // edit text or to the previous keyword.
        requestRecommendations(key);
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(key)) {
            // Same six-entry rule as performSearch, but the key is compared and stored without
            // trimming, so " cat" and "cat" count as different entries.
            if (historyKeywords != null && historyKeywords.size() < 6) {
                if (historyKeywords.size() > 0 && historyKeywords.size() < 6) {
                    boolean hasContain = false;
                    for (String keywordForEach : historyKeywords) {
                        if (keywordForEach.equals(key)) {
                            hasContain = true;
                        }
                    }
                    if (!hasContain) {
                        addHistoryItem(key);
                        historyKeywords.add(key);
                    }
                } else if (historyKeywords.size() == 0) {
                    addHistoryItem(key);
                    historyKeywords.add(key);
                }
                localSearchLayout.setVisibility(View.VISIBLE);
                try {
                    AppPrefs.putPocketLiveValue(this, "key_search_local", GsonUtil.gson.toJson(historyKeywords));
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * Same steps as searchAndRecord up to the request, but the query is never added to history or
     * saved.
     */
    public final void searchWithoutHistory(String key) {
        if (!CommonUtil.isNetworkConnected(this)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        keyword = key;
        searchEditText.setText(key);
        searchEditText.setSelection(searchEditText.length());
        if (!TextUtils.isEmpty(key)) {
            searchWordLayout.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
        }
        requestRecommendations(key);
    }

    /**
     * add history item
     */
    public final void addHistoryItem(String keyword) {
        // Adds only the chip; the caller adds the keyword to historyKeywords and saves it.
        TextView textView1 = createTagView(keyword, true);
        textView1.setOnClickListener(new SearchKeyClickListener(this, keyword));
        if (localWordFlowLayout != null) {
            localWordFlowLayout.addView(textView1);
        }
    }


    /**
     * Shows the no-result text when every result section is empty, else shows the sections.
     */
    public final void refreshResultVisibility() {
        // All four section layouts are shown or hidden together: if any one has results, all four
        // appear and the empty sections show their own empty text instead of rows.
        if (!hasTagResult && !hasUserResult && !hasVideoResult && !hasAlbumResult) {
            // Because every update…View ends with this call, the message reflects whichever
            // responses have arrived so far; sections that have not answered yet count as empty.
            noDataText.setText(String.format(getString(R.string.lp_search_txt_result4), keyword));
            noDataText.setVisibility(View.VISIBLE);
            userResultLayout.setVisibility(View.GONE);
            videoResultLayout.setVisibility(View.GONE);
            tagResultLayout.setVisibility(View.GONE);
            albumResultLayout.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            userResultLayout.setVisibility(View.VISIBLE);
            videoResultLayout.setVisibility(View.VISIBLE);
            tagResultLayout.setVisibility(View.VISIBLE);
            albumResultLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies follow-state changes posted for users shown in the result list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent event) {
        // Only comment-action events about liking a user change data, and only when the event's
        // userId matches the row at that position; the row is redrawn either way.
        if (event.action == WallPaperEvent.ACTION_COMMENT) {
            int position = event.position;
            // Positions at or beyond the current user list size are ignored, for example after the
            // list was replaced by a shorter result.
            if (userAdapter != null && userAdapter.items != null && position < userAdapter.items.size()) {
                SearchUserInfo itemBean = userAdapter.items.get(position);
                if (event.userId > 0 && event.actionType == WallPaperEvent.TYPE_USERLIKE) {
                    if (itemBean.getId() == event.userId) {
                        itemBean.setIsFollowed(event.followType);
                    }
                }
                userAdapter.updateItem(position, itemBean);
            }
        }
    }

    @Override
    public void onFollowUser(int retCode, boolean isLove, int position, SearchUserInfo userInfo) {
        showWaitDlgDefault(false);
        // A non-zero retCode leaves the row unchanged; on success the row at position is replaced
        // with the updated object and redrawn.
        if (retCode == 0) {
            int fanCount = userInfo.getFollowCount();
            if (isLove) {
                userInfo.setIsFollowed(1);
                userInfo.setFollowCount(fanCount);
            } else {
                userInfo.setIsFollowed(0);
                userInfo.setFollowCount(fanCount);
            }
            userAdapter.items.set(position, userInfo);
            userAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSystemError(String error) {
        showWaitDlgDefault(false);
        ToastUtil.showMessage(error);
    }

    @Override
    public void updateAlbumView(int retCode, boolean success, int totalPage, List<AlbumInfo> result, String msg) {
        if (result != null && result.size() > 0) {
            // At most two albums are shown, matching the two-column grid.
            if (result.size() > 2) {
                albumMoreText.setVisibility(View.VISIBLE);
            } else {
                albumMoreText.setVisibility(View.GONE);
            }
            List<AlbumInfo> newAlbumList = new ArrayList<>();
            // Copies into a new list so the adapter never holds the list passed in by the caller.
            for (int i = 0; i < result.size() && i < 2; i++) {
                newAlbumList.add(result.get(i));
            }
            hasAlbumResult = true;
            albumAdapter.replaceItems(newAlbumList);
            // The adapter gets the keyword after its items are replaced.
            albumAdapter.keyword = keyword;
            albumRecycler.setVisibility(View.VISIBLE);
            albumEmptyText.setVisibility(View.GONE);
            albumMoreText.setVisibility(View.VISIBLE);
            albumMoreText.setVisibility(View.VISIBLE);
        } else {
            hasAlbumResult = false;
            albumRecycler.setVisibility(View.GONE);
            // The empty text is built from the current keyword, so it names the query that gave no
            // albums.
            String text = String.format(getString(R.string.lp_search_txt_result4), keyword);
            albumEmptyText.setText(text);
            albumEmptyText.setVisibility(View.VISIBLE);
            albumMoreText.setVisibility(View.GONE);
        }
        refreshResultVisibility();
    }

    @Override
    public void updateTagView(int retCode, boolean success, int totalPage, List<SearchTagInfo> result, String msg) {
        if (result != null && result.size() > 0) {
            hasTagResult = true;
            BaseActivity.reportEvent("03040201");
            tagEmptyText.setVisibility(View.GONE);
            // Old buttons are removed first, so repeated searches do not stack tags from earlier
            // queries.
            tagFlowLayout.removeAllViews();
            for (int i = 0; i < result.size(); i++) {
                String displayContent = result.get(i).getDisplayContent();
                TextView tagBtn = new TextView(SearchActivity.this);
                tagBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tagBtn.setGravity(Gravity.CENTER);
                SpannableString displaySB = new SpannableString(displayContent);
                // Pattern.quote makes the keyword match literally, so characters like "." or "+"
                // are not treated as regex. Example: keyword "cat" on "Cats & CAT" highlights the
                // ranges 0–3 and 7–10, because the match ignores case.
                Pattern pt = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
                Matcher mc = pt.matcher(displaySB);
                while (mc.find()) {
                    int bI = mc.start();
                    int eI = mc.end();
                    ForegroundColorSpan mSpan = new ForegroundColorSpan(SearchActivity.this.getResources().getColor(R.color.comment_search_red_key));
                    // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                    // either edge of a match.
                    displaySB.setSpan(mSpan, bI, eI, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tagBtn.setText(displaySB);
                tagBtn.setMaxLines(1);
                tagBtn.setEllipsize(TextUtils.TruncateAt.END);
                tagBtn.setPadding(DisplayUtils.dp2px(12), 0, DisplayUtils.dp2px(12), 0);
                // Shares the one params object from onCreate, so every tag button has the same
                // 28dp height and 5dp margins.
                tagBtn.setLayoutParams(params);
                styleTagView(tagBtn, false);
                SearchTagInfo mInfo = result.get(i);
                tagBtn.setOnClickListener(new SearchTagClickListener(this,mInfo));
                tagFlowLayout.addView(tagBtn);
            }
            tagFlowLayout.setVisibility(View.VISIBLE);
            tagMoreText.setVisibility(View.VISIBLE);
        } else {
            BaseActivity.reportEvent("03040202");
            hasTagResult = false;
            tagFlowLayout.removeAllViews();
            tagFlowLayout.setVisibility(View.GONE);
            String text = String.format(getString(R.string.lp_search_txt_result2), keyword);
            tagEmptyText.setText(text);
            tagEmptyText.setVisibility(View.VISIBLE);
            tagMoreText.setVisibility(View.GONE);
        }
        refreshResultVisibility();
    }

    @Override
    public void updateUserView(int retCode, boolean success, int totalPage, List<SearchUserInfo> result, String msg) {
        if (result != null && result.size() > 0) {
            List<SearchUserInfo> newResult = new ArrayList<>();
            // Only the first five users are shown; the full list is on the page opened from the
            // user section.
            for (int i = 0; i < result.size() && i < 5; i++) {
                newResult.add(result.get(i));
            }
            hasUserResult = true;
            userAdapter.replaceItems(newResult);
            userAdapter.keyword = keyword;
            userRecycler.setVisibility(View.VISIBLE);
            userEmptyText.setVisibility(View.GONE);
            userMoreText.setVisibility(View.VISIBLE);
        } else {
            BaseActivity.reportEvent("03040302");
            hasUserResult = false;
            userRecycler.setVisibility(View.GONE);
            String text = String.format(getString(R.string.lp_search_txt_result3), keyword);
            userEmptyText.setText(text);
            userEmptyText.setVisibility(View.VISIBLE);
            userMoreText.setVisibility(View.GONE);
        }
        refreshResultVisibility();
    }

    @Override
    public void updateVideoView(int retCode, boolean success, int totalPage, List<ContentListInfo> result, String msg) {
        if (result != null && result.size() > 0) {
            BaseActivity.reportEvent("03040101");
            hasVideoResult = true;
            // The whole video list is shown, with no cap, in the horizontal row.
            videoAdapter.replaceItems(result);
            videoAdapter.keyword = keyword;
            paperRecycler.setVisibility(View.VISIBLE);
            paperEmptyText.setVisibility(View.GONE);
            videoMoreText.setVisibility(View.VISIBLE);
        } else {
            BaseActivity.reportEvent("03040102");
            hasVideoResult = false;
            paperRecycler.setVisibility(View.GONE);
            String text = String.format(getString(R.string.lp_search_txt_result1), keyword);
            paperEmptyText.setText(text);
            paperEmptyText.setVisibility(View.VISIBLE);
            videoMoreText.setVisibility(View.GONE);
        }
        refreshResultVisibility();
    }

    public final void styleTagView(TextView textView, boolean isSelect) {
        // Gives tag-result buttons the same colour and background as history chips.
        textView.setTextColor(getResources().getColor(R.color.text_color_t2));
        textView.setBackgroundResource(R.drawable.bg_search_tag_btn);
    }

    /**
     * Builds a 14sp single-line chip that cuts long text with an ellipsis and uses the shared
     * params; callers attach the click listener.
     */
    public final TextView createTagView(String keyword, boolean isSelect) {
        TextView textView = new TextView(SearchActivity.this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setText(keyword);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(DisplayUtils.dp2px(12), 0, DisplayUtils.dp2px(12), 0);
        textView.setLayoutParams(params);
        textView.setTextColor(SearchActivity.this.getResources().getColor(R.color.text_color_t2));
        textView.setBackgroundResource(R.drawable.bg_search_tag_btn);
        return textView;
    }

    public final void requestRecommendations(String keyword) {
        // Requests are sent only when shouldSkipLaunch(true) returns true; otherwise the call does
        // nothing.
        if (!shouldSkipLaunch(true)) {
            return;
        }
        // A non-empty argument replaces the keyword; otherwise the trimmed edit text does. If both
        // are empty, the previous keyword is requested again.
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
        } else {
            String text = searchEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
               this.keyword = text;
            }
        }
        // Four requests for page 1 with the same keyword; the update…View overrides above render
        // the tag, user, video and album lists.
        getPresenter().getRecommendTagList(true, this.keyword, 1);
        getPresenter().getRecommendUserList(true, this.keyword, 1);
        getPresenter().getRecommendVideoList(true, this.keyword, 1);
        getPresenter().getSearchAlbumListList(  true, this.keyword, 1);
    }

    public final void openTagPage(SearchTagInfo mInfo) {
        // Offline, the tag page is not opened and only a tip is shown.
        if (!CommonUtil.isNetworkConnected(this)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }

        SearchTagPaperActivity.start(this, mInfo.getId(), mInfo.getDisplayContent());
    }

    @Override
    public ISearchResultPresenter createPresenter() {

        // The presenter gets this activity twice, as the context and as the view it reports to.
        return new SearchResultPresenterImpl(this, this);
    }




    //#######################################################################################################
    /**
     * Static accessors
     */

    public static ClearEditText getSearchEditText(SearchActivity activity) {
        // These static helpers let code outside the class read views and run searches through a
        // SearchActivity reference.
        return activity.searchEditText;
    }

    public static LinearLayout getSearchWordLayout(SearchActivity activity) {
        return activity.searchWordLayout;
    }

    public static void openTagOf(SearchActivity activity, SearchTagInfo mInfo) {
        activity.openTagPage(mInfo);
    }

    /**
     * Returns its argument unchanged after storing it, so a caller can assign and use the value in
     * one expression.
     */
    public static String assignKeyword(SearchActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    public static void searchByKeyword(SearchActivity activity, String key) {
        activity.searchAndRecord(key);
    }

    public static View getResultView(SearchActivity activity) {
        return activity.resultView;
    }

    /**
     * Runs the search without adding the query to history or saving it.
     */
    public static void searchWithoutHistoryOf(SearchActivity activity, String key){activity.searchWithoutHistory(key);}

    /**
     * Passes the code on to BaseActivity.reportEvent unchanged.
     */
    public static void callReportEvent(String code) {
        BaseActivity.reportEvent(code);
    }

    /**
     * Changes only the keyword field; it sends no request and does not touch the edit text.
     */
    public static void setKeyword(SearchActivity owner, String value) {
        owner.keyword = value;
    }
}
