/*
 * Each method builds a request model, calls the matching API service endpoint, composes the shared
 * transformer, and subscribes the caller's observer. That observer is returned as the Disposable,
 * so the caller can cancel the request. The endpoints cover a paged recommend list for a
 * wallpaper, like or unlike, delete, wallpaper info, and recommendation data. getRecommendData2
 * also reads the ids cached for the wallpaper in PaperDetailCache and sends them with the page
 * count.
 */
package app.remote;

import base.rx.PaperDetailCache;

import com.rendatia.android.livephoto.http.model.DeleteWallpaperReq;
import com.rendatia.android.livephoto.http.model.GetPaperInfoReq;
import com.rendatia.android.livephoto.http.model.RecommendDataReq;
import com.rendatia.android.livephoto.http.model.WallpaperIdReq;
import com.rendatia.android.livephoto.http.model.WallpaperListReq;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.module.model.GetInfoResp;
import com.syvitia.im.core.module.model.GetWallpaperListResp;
import com.syvitia.im.core.module.model.RecommendData;

import app.billing.JsonUtils;
import app.network.ApiClient;
import app.rx.observer.BaseResponseObserver;
import app.rx.transform.ResultComposeTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Wallpaper endpoints. These compose ResultComposeTransformer, so
 * threading and result handling come from that transformer.
 */
public final class WallpaperApi {

    public static final Disposable getPaperRecommendList2(
            final long wallpaperId,
            final int page,
            BaseResponseObserver<GetWallpaperListResp> callback
    ) {
        // WallpaperListReq takes the page first and the wallpaper id second, which is the reverse
        // of this method's parameter order.
        Observable resp = ApiClient.Companion.getService()
                .getPaperRecommendList(new WallpaperListReq(page, wallpaperId))
                .compose(ResultComposeTransformer.INSTANCE);
        return (Disposable) resp.subscribeWith((Observer) callback);
    }

    public static final Disposable likeWallpaper2(
            final long wallpaperId,
            final boolean like,
            BaseResponseObserver<Object> callback
    ) {
        // Like and unlike send the same request body; the like flag only picks the endpoint.
        WallpaperIdReq req = new WallpaperIdReq(wallpaperId);
        Observable obs;
        if (like) {
            obs = ApiClient.Companion.getService().likeWallpaper(req)
                    .compose(ResultComposeTransformer.INSTANCE);
        } else {
            obs = ApiClient.Companion.getService().cancelLikeWallpaper(req)
                    .compose(ResultComposeTransformer.INSTANCE);
        }
        return (Disposable) obs.subscribeWith((Observer) callback);
    }

    public static final Disposable deleteWallpaper2(
            final long wallpaperId,
            BaseResponseObserver<Object> callback
    ) {
        // The delete request carries only the wallpaper id.
        Observable resp = ApiClient.Companion.getService()
                .deleteWallpaper(new DeleteWallpaperReq(wallpaperId))
                .compose(ResultComposeTransformer.INSTANCE);
        return (Disposable) resp.subscribeWith((Observer) callback);
    }

    public static final Disposable getPaperInfo2(
            final long wallpaperId,
            BaseResponseObserver<GetInfoResp> callback
    ) {
        // The info request carries only the wallpaper id; the observer receives a GetInfoResp.
        Observable resp = ApiClient.Companion.getService()
                .getPaperInfo(new GetPaperInfoReq(wallpaperId))
                .compose(ResultComposeTransformer.INSTANCE);
        return (Disposable) resp.subscribeWith((Observer) callback);
    }

    public static final Disposable getRecommendData2(
            final long wallpaperId,
            final int pageCount,
            BaseResponseObserver<RecommendData> callback
    ) {
        // The cached JSON for this wallpaper is parsed as a list of Long ids using
        // LongListTypeToken. That raw list is then sent together with pageCount.
        List idsList = JsonUtils.fromJsonType(
                PaperDetailCache.loadCache(AppCore.getInstance().getAppContext(), wallpaperId),
                new LongListTypeToken());
        Observable resp = ApiClient.Companion.getService()
                .getRecommendData(new RecommendDataReq(pageCount, idsList))
                .compose(ResultComposeTransformer.INSTANCE);
        // As with the other methods, the returned Disposable is the callback that was passed in.
        return (Disposable) resp.subscribeWith((Observer) callback);
    }
}
