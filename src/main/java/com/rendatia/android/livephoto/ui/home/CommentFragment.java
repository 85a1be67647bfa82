/*
 * Shows the comment list for one wallpaper in a pull-to-refresh RecyclerView, with a child
 * CommentInputFragment as its input bar. Send, delete, like and report actions go to an
 * IPaperCommentPresenter, and its callbacks update the adapter and the count header. newInstance
 * attaches the fragment with the ids in its arguments. onCreateView reads them, builds the list,
 * adds or reuses the input bar and calls refreshHeader, which loads the first page. loadData sets
 * isRefresh before each request, and onList reads it to decide whether to replace the list or
 * append to it.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.CommentAdapter;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperCommentPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.constant.ErrCode;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.CommentInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.system.ConfigMng;

import app.paper.detail.CommentItemListener;
import app.paper.detail.CommentInputCallback;
import app.paper.detail.CommentRefreshHandler;
import app.paper.detail.UserInfoToken;
import app.home.paper.presenter.PaperCommentPresenter;
import app.billing.JsonUtils;
import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;
import app.common.CommonUtil;
import app.core.log.util.LogUtils;
import app.dialog.ItemListAdapter;
import app.fragment.BasePresenterFragment;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;

import androidx.fragment.app.FragmentTransaction;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentFragment extends BasePresenterFragment<IPaperCommentPresenter> implements
        IPaperCommentPresenter.View, View.OnClickListener {
    public static final String TAG = CommentFragment.class.getSimpleName();

    /**
     * Paper whose comments are listed; sent with every load, comment, delete and report request.
     */
    public long wallPaperId;
    public long authorId;
    /**
     * Header count: it rises on a successful send or retry, falls on a successful delete, and is
     * posted in the WallPaperEvent when the panel is hidden.
     */
    public long commentCount;

    public TextView commentCountText;
    public CommentInputFragment inputFragment;
    public CommentAdapter adapter;
    /**
     * Passed on to the input bar in refreshHeader; the bar posts its delayed emoji-panel step on
     * it.
     */
    public Handler mHandler;

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout ptrFrame;
    public PtrLoadMoreHelper loadMoreHelper;
    /**
     * True when the pending load is a refresh, so onList replaces the items instead of appending
     * them.
     */
    public boolean isRefresh = true;
    public View mView;
    /**
     * Position of the paper in the caller, echoed back in the WallPaperEvent.
     */
    public int mPosition;

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public IPaperCommentPresenter createPresenter() {
        return new PaperCommentPresenter(this);
    }

    /**
     * Puts the paper id, author id, count and show flag into the arguments and adds the fragment
     * to R.id.lay_comment under the given tag. commitAllowingStateLoss lets this run after the
     * host has saved its state, but the add can then be lost if the host is restored.
     */
    public static CommentFragment newInstance(FragmentManager fragmentManager, long paperId, long authorId,
                                              long commentCount, String tag, boolean isShow) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_comment_is_show", isShow);
        bundle.putLong("extra_wall_paper_id", paperId);
        bundle.putLong("extra_paper_detail_author_id", authorId);
        bundle.putLong("extra_paper_detail_count_count", commentCount);
        commentFragment.setArguments(bundle);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.lay_comment, commentFragment, tag);
        ft.commitAllowingStateLoss();
        return commentFragment;
    }

    /**
     * Points the existing fragment at another paper. The fields change even when there is no host
     * activity, but only an attached fragment reloads and shows the input bar. inputFragment is
     * set in onCreateView, so the view must already exist.
     */
    public void updateData(int position, long paperId, long authorId, long commentCount, boolean isRefresh) {
        wallPaperId = paperId;
        this.authorId = authorId;
        this.commentCount = commentCount;
        mPosition = position;
        if (getHostActivity() == null) {
            return;
        }
        refreshHeader();
        inputFragment.show();
    }


    /**
     * update paper info(comment counts)
     */
    public final void refreshHeader() {
        // mHandler is handed to the input bar again so that a later setHandler takes effect. The
        // label is then rebuilt from commentCount (for example, 12 is formatted into
        // lp_comment_counts as "12") and page one is requested.
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        if (inputFragment != null) {
            inputFragment.setHandler(mHandler);
        }
        if (commentCountText != null) {
            commentCountText.setText(activity.getString(R.string.lp_comment_counts, String.valueOf(commentCount)));
        }
        loadData(true);
    }

    public boolean isCommentVisible() {
        if (mView == null) {
            return false;
        }
        return mView.getVisibility() == View.VISIBLE;

    }

    /**
     * Showing reveals the input bar and the panel and reloads from page one. Hiding first posts a
     * WallPaperEvent (ACTION_COMMENT, TYPE_COMMENT) with the count, position and paper id, then
     * hides the input bar, which also closes the keyboard, and the panel.
     */
    public void toggleComment(boolean isShow) {
        if (isShow) {
            inputFragment.show();
            mView.setVisibility(View.VISIBLE);
            loadData(true);
        } else {
            WallPaperEvent wallPaperEvent = new WallPaperEvent();
            wallPaperEvent.action = WallPaperEvent.ACTION_COMMENT;
            wallPaperEvent.actionType = WallPaperEvent.TYPE_COMMENT;
            wallPaperEvent.commentCount = commentCount;
            wallPaperEvent.position = mPosition;
            wallPaperEvent.paperId = wallPaperId;
            EventBus.getDefault().post(wallPaperEvent);
            inputFragment.hide();
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * isRefresh is stored before the presenter call because onList reads it. When
     * checkNetworkAvailable(false) fails, no request is made, but the flag keeps its new value.
     */
    public final void loadData(boolean isRefresh) {
        if (this.isRefresh) {
            this.isRefresh = false;
        }
        LogUtils.log("--loadData isRefresh: ", isRefresh, TAG);
        this.isRefresh = isRefresh;
        if (checkNetworkAvailable(false)) {
            getPresenter().getData(wallPaperId, isRefresh);
        }
    }

    @Override
    public void onLoadMoreError() {
        if (loadMoreHelper != null) {
            loadMoreHelper.autoRefresh(0);
        }
    }

    /**
     * Adds the comment to the top of the list before the server answers. Empty text or a detached
     * fragment does nothing, a blacklisted user only gets a toast, and a stored user that fails to
     * parse stops the send silently.
     */
    public final void sendComment(String content) {
        if (TextUtils.isEmpty(content) || getHostActivity() == null) {
            return;
        }
        // A blacklisted user may not comment.
        if (AppPrefs.getBoolean2(getHostActivity(), "key_user_black", false)) {
            ToastUtil.showTip(com.syvitia.language.R.string.lp_blacklist_err_comment);
            return;
        }

        String userInfo = AppPrefs.getUserInfo(getHostActivity());
        UserInfo userInfo1 = JsonUtils.fromJsonType(userInfo, new UserInfoToken(this));
        if (userInfo1 == null) {
            return;
        }
        // Placeholder at position 0 until onComment replaces or removes it. Its id is 0 and its
        // time is in seconds (for example, 5,500 ms becomes 5).
        CommentInfo temp = new CommentInfo();
        temp.setUser(userInfo1);
        temp.setLikeCount(0L);
        temp.setIsLiked(0);
        temp.setCreateTime(System.currentTimeMillis() / 1000);
        temp.setId(0L);
        temp.setWallpaperId(wallPaperId);
        temp.setContent(content.trim());
        // When online, status 0 marks the comment as pending and the untrimmed text goes to the
        // presenter behind a wait dialog. When offline, status -1 marks it unsent, no request is
        // sent, and showCommentMenu ignores it.
        if (CommonUtil.isNetworkConnected(getHostActivity())) {
            temp.setStatus(0);
            showWaitDlgDefault(true);
            getPresenter().commentPaper(content, wallPaperId, temp);
        } else {
            temp.setStatus(-1);
        }
        // The item is inserted in both cases, and the list scrolls to the top so it is visible.
        adapter.insertFirstItem(temp);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_comment_head) {
            trackEvent("01010308");
            toggleComment(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Arguments overwrite the fields here, so values set earlier by updateData are replaced.
        // Missing keys become 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            wallPaperId = bundle.getLong("extra_wall_paper_id", 0L);
            authorId = bundle.getLong("extra_paper_detail_author_id", 0L);
            commentCount = bundle.getLong("extra_paper_detail_count_count", 0L);
        }
        View view = inflater.inflate(R.layout.fragment_commet, container, false);
        FragmentManager childFragmentManager = getChildFragmentManager();

        View root = view.findViewById(R.id.view_comment_head);
        mView = view.findViewById(R.id.lay_detail_fragment_comment);
        commentCountText = view.findViewById(R.id.txt_comment_title);
        mRecyclerView = view.findViewById(R.id.recycler_comment);
        ptrFrame = view.findViewById(R.id.ptr_frame_comment);
        root.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getHostActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new CommentAdapter(getHostActivity(), authorId);
        adapter.itemListener = new CommentItemListener(this);
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(adapterWithHF);
        loadMoreHelper = new PtrLoadMoreHelper(ptrFrame);
        // Pulling down goes to CommentRefreshHandler, and reaching the end calls loadData(false),
        // whose page onList appends.
        loadMoreHelper.setup(new CommentRefreshHandler(this), container1 ->
                loadData(false), adapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
        // Reuses an input bar that the child FragmentManager restored, so recreation does not add
        // a second one. A new bar starts visible.
        inputFragment = (CommentInputFragment) childFragmentManager.findFragmentByTag("tag_userpage_comment_input_bar");
        if (inputFragment == null) {
            inputFragment = new CommentInputFragment();
            Bundle args = new Bundle();
            args.putBoolean("extra_comment_is_show", true);
            inputFragment.setArguments(args);
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            ft.add(R.id.fl_comment_bar, inputFragment, "tag_userpage_comment_input_bar");
            ft.commit();
        }
        // Set on every onCreateView, including for a restored bar, so the callback refers to this
        // instance.
        inputFragment.setSendCallback(new CommentInputCallback(this));
        refreshHeader();
        return view;
    }

    /**
     * Offers delete for the viewer's own comment and report for anyone else's, by comparing
     * getUserId() with the stored account id (0 when none is stored). Unsent items (status -1) and
     * a detached fragment get no menu. Both actions need the network. Delete waits for
     * onDeleteComment, and report opens ReportPaperActivity with the paper id, comment id and type
     * 2.
     */
    public final void showCommentMenu(final CommentInfo item, final int currPosition) {
        long accountId = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
        String[] menuDeleteComment = new String[]{
                getResources().getString(R.string.lp_comment_button_delete),
        };
        String[] menuReportComment = new String[]{
                getResources().getString(R.string.lp_btn_against),
        };
        if (item.getStatus() == -1) {
            return;
        }
        final Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        if (item.getUserId() == accountId) { // 删除评论
            Dialog dialogDeleteComment = CommonUtil.showListDialog(activity, null,
                    new ItemListAdapter(activity, menuDeleteComment),
                    (dialog, view, position, id) -> {
                        if (position == 0) {
                            if (!checkNetworkAvailable(true)) {
                                return;
                            }
                            showWaitDlgDefault(true);
                            getPresenter().deletePaperComment(currPosition, item.getId(), wallPaperId);
                        }
                    });
            dialogDeleteComment.show();
        } else { // 举报评论
            Dialog dialogReportComment = CommonUtil.showListDialog(activity, null,
                    new ItemListAdapter(activity, menuReportComment),
                    (dialog, view, position, id) -> {
                        if (position == 0) {
                            if (!checkNetworkAvailable(true)) {
                                return;
                            }
                            ReportPaperActivity.start(activity, wallPaperId, item.getId(), 2);
                        }
                    });
            dialogReportComment.show();
        }
    }

    @Override
    public void onDeleteComment(int errorCode, int position) {
        showWaitDlgDefault(false);
        if (errorCode == 0 && position >= 0) {
            List<CommentInfo> items = adapter.items;
            if (items != null && position < items.size()) {
                commentCount--;
                commentCountText.setText(String.format(
                        getHostActivity().getString(R.string.lp_comment_counts),
                        String.valueOf(commentCount)));
                adapter.removeItem(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLikeComment(int errorCode, int position, CommentInfo item) {
        if (errorCode == 0) {
            trackEvent("01010307");
            adapter.updateItem(item, position);
        } else {
            trackEvent("01010306");
        }
    }

    @Override
    public void onRetryComment(int errorCode, CommentInfo item, int index) {
        showWaitDlgDefault(false);
        if (errorCode == 0) {
            if (item != null) {
                commentCount++;
                commentCountText.setText(String.format(
                        getHostActivity().getString(R.string.lp_comment_counts),
                        String.valueOf(commentCount)));
                adapter.updateItem(item, index);
            }
        } else {
            if (errorCode == ErrCode.MM_ERR_BLACK_USER && adapter != null) {
                adapter.removeItem(index);
                adapter.notifyDataSetChanged();
            }
            trackEvent("01010304");
        }
    }

    @Override
    public void onComment(int errorCode, CommentInfo newComment) {
        showWaitDlgDefault(false);
        if (errorCode == 0) {
            trackEvent("01010303");
            if (newComment != null) {
                commentCount++;
                commentCountText.setText(String.format(
                        getHostActivity().getString(R.string.lp_comment_counts),
                        String.valueOf(commentCount)));
                adapter.updateFirstItem(newComment);
            }
        } else {
            try {
                if (errorCode == ErrCode.MM_ERR_BLACK_USER && adapter != null) {
                    adapter.removeItem(0);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            trackEvent("01010304");
        }
    }

    @Override
    public void onList(int total, String commentId, boolean isOver, int nextOffset, List<CommentInfo> items) {
        if (total == 0) {
            final boolean lastPage = !isOver;
            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(lastPage);
            }
            if (isRefresh) {
                adapter.replaceItems(items);
            } else {
                if (items != null) {
                    adapter.items.addAll(items);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            onLoadMoreError();
        }
    }

    // Accessors for the split-out listeners (CommentItemListener, CommentInputCallback,
    // CommentRefreshHandler).

    public static void showCommentMenuStatic(CommentFragment fragment, CommentInfo item, int position) {
        fragment.showCommentMenu(item, position);
    }

    public static void sendCommentStatic(CommentFragment fragment, String content) {
        fragment.sendComment(content);
    }

    /**
     * Sets the replace/append flag without loading; the next onList uses it.
     */
    public static void setIsRefreshStatic(CommentFragment fragment, boolean isRefresh) {
        fragment.isRefresh = isRefresh;
    }

    public static void loadDataStatic(CommentFragment fragment, boolean isRefresh) {
        fragment.loadData(isRefresh);
    }
}
