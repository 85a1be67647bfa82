package base.rx;

import android.content.Context;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import app.billing.AppPrefs;
import app.rx.transform.RxTransforms;

import io.reactivex.ObservableTransformer;

/**
 * Schedulers and caches for the API calls.
 */
public class RxSchedulers {

    /**
     * Checks the response code, then runs the call on the io thread and delivers on the main
     * thread.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> ioToMain() {
        return RxTransforms.resultIoMainTransformer();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> applySchedulers() {
        return ioToMain();
    }

    /**
     * The JSON list of wallpaper ids kept for the user's recommendations, or "" when none is kept.
     */
    public static String loadCache(Context context, long userId) {
        return AppPrefs.getString2(context, "key_paper_recommend_list_" + userId, "");
    }
}
