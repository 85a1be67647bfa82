/*
 * Presenter for the message list that starts three kinds of requests: a page of messages, a
 * wallpaper's detail and a follow or unfollow of a message's author. Each subscription is handed
 * to trackDisposable from ModulePresenter. Results come back through MessageListCallback,
 * PaperDetailCallback and FollowUserCallback, which read mView at reply time.
 */
package app.setting.feedback;

import com.rendatia.android.livephoto.ui.setting.presenter.IMessageListPresenter;
import com.syvitia.im.core.module.model.MessageEntry;

import app.presenter.ModulePresenter;
import app.remote.MessageListApi;
import app.remote.UserModule;
import app.remote.WallpaperApi;

import io.reactivex.disposables.Disposable;

/**
 * 消息列表
 */
public class MessageListPresenter extends ModulePresenter implements IMessageListPresenter {
    public IMessageListPresenter.View mView;
    public int pageIndex = 1;

    public MessageListPresenter(View view) {
        mView = view;
    }

    @Override
    public void getList(boolean isFirstGet, String ts) {
        if (isFirstGet) {
            // A first load goes back to page 1; otherwise the current pageIndex is sent with the
            // caller's ts.
            pageIndex = 1;
        }
        Disposable subscription = MessageListApi.getMessageList2(pageIndex, ts, new MessageListCallback(this));
        trackDisposable(subscription);
    }

    @Override
    public void getPaperDetail(long wallpaperId) {
        Disposable subscription = WallpaperApi.getPaperInfo2(wallpaperId, new PaperDetailCallback(this));
        trackDisposable(subscription);
    }


    @Override
    public void setFollow(int position, MessageEntry entry, boolean followStatus) {
        // A null entry is ignored without a request or a view callback.
        if (entry == null) {
            return;
        }
        // The entry's user must be non-null here, or this line throws.
        long userId = entry.getUser().getId();
        Disposable subscription = UserModule.followUser2(userId, followStatus,
                new FollowUserCallback(this, followStatus, position, entry));
        trackDisposable(subscription);
    }
}
