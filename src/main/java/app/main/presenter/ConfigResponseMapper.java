/*
 * An RxJava map step that saves the response's config through MainPresenter.saveConfig and passes
 * the same response on. initConfig runs it on the io scheduler, between the transformer and the
 * switch back to the main thread.
 */
package app.main.presenter;

import com.syvitia.im.core.module.model.ConfigInfo;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import io.reactivex.functions.Function;

public final class ConfigResponseMapper implements Function<BaseResponse<ConfigInfo>, BaseResponse<ConfigInfo>> {
    public static final ConfigResponseMapper INSTANCE = new ConfigResponseMapper();

    private ConfigResponseMapper() {
    }

    @Override
    public final BaseResponse<ConfigInfo> apply(BaseResponse<ConfigInfo> baseResponse) throws Exception {
        // If saving throws, RxJava sends the exception down the error path, which ends in
        // ConfigCallback.onError.
        MainPresenter.saveConfig(baseResponse);
        return baseResponse;
    }
}
