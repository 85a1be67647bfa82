/*
 * Receives the recommended wallpaper list without UI noise and shows the recommendation dialog
 * through WallpaperRecommendHelper no earlier than 2 seconds after the helper's requestTime. The
 * startTime given at construction is passed on.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetWallpaperListResp;

import app.rx.observer.BaseResponseObserver;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WallpaperListObserver extends BaseResponseObserver<GetWallpaperListResp> {

    public final WallpaperRecommendHelper helper;
    public final long startTime;

    public WallpaperListObserver(WallpaperRecommendHelper helper, long startTime) {
        this.helper = helper;
        this.startTime = startTime;
    }

    @Override
    public boolean isSilent() {
        return true;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> response) {
        // A response without data shows nothing.
        GetWallpaperListResp data = response.getData();
        if (null != data) {
            // 推荐弹窗至少在请求发出 2 秒后显示
            long costTime = System.currentTimeMillis() - helper.requestTime;
            // For example, a reply after 500 ms waits 1500 ms on the main thread, while one after
            // 2500 ms gives -500 and shows at once.
            long delayTime = 2000L - costTime;
            // A local copy so the lambda captures a plain local value.
            long startTime = this.startTime;
            if (delayTime <= 0) {
                WallpaperRecommendHelper.showRecommendDialog(helper, data.getList(), startTime);
            } else {
                Observable
                        .timer(delayTime, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnNext((Consumer<Long>) time -> WallpaperRecommendHelper.showRecommendDialog(helper, data.getList(), startTime))
                        .subscribe();
            }
        }
    }
}
