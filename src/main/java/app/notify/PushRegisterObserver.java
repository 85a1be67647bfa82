/*
 * Receives the reply to the push-token registration call: it returns true for the base observer's
 * isSilent hook and only logs on success.
 */
package app.notify;

import app.log.UiLog;
import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;

public class PushRegisterObserver extends BaseResponseObserver<Object> {

    public PushRegisterObserver(FcmHelper helper) {
    }

    @Override
    public boolean isSilent() {
        return true;
    }

    @Override
    public void onResponse(BaseResponse<Object> baseResponse) {
        UiLog.debug("InstanceIdHelper", "pushRegister success");
    }


}
