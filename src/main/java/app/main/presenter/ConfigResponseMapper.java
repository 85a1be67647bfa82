package app.main.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import io.reactivex.functions.Function;

public final class ConfigResponseMapper implements Function {
    public static final ConfigResponseMapper INSTANCE = new ConfigResponseMapper();

    private ConfigResponseMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        BaseResponse baseResponse = (BaseResponse) obj;
        MainPresenter.saveConfig(baseResponse);
        return baseResponse;
    }
}
