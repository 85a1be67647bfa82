/*
 * Obtains a Firebase messaging token and sends it to the server through the pushRegister API.
 * getInstance keeps one process-wide helper built on the application context. registerFcm acts
 * only when Play services are available and no registration id is stored; it then asks Firebase
 * for the instance id asynchronously. The success callback rechecks Play services and clears the
 * stored push keys, then posts the token unless registering is set, and PushRegisterObserver
 * receives the reply.
 */
package app.notify;

import android.content.Context;
import android.text.TextUtils;


import com.rendatia.android.livephoto.http.model.PushRegisterReq;
import com.google.firebase.iid.FirebaseInstanceId;
import com.syvitia.im.core.module.system.ConfigMng;

import app.common.CommonUtil;
import app.image2.ConfigStore;
import app.log.UiLog;
import app.network.ApiClient;

import com.google.android.gms.common.GoogleApiAvailability;
import app.rx.transform.RxTransforms;

public class FcmHelper {
    /**
     * When true, the success callback skips the server call; the catch in registerFcm sets it back
     * to false.
     */
    public boolean registering = false;
    public Context mContext;

    public static FcmHelper mInstance;

    public FcmHelper(Context context) {
        this.mContext = CommonUtil.getAppContext(context);
    }

    /**
     * Double-checked creation: the first caller's context decides the stored application context,
     * and later context arguments are ignored.
     */
    public static FcmHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (FcmHelper.class) {
                if (mInstance == null) {
                    mInstance = new FcmHelper(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Any exception from the availability check counts as unavailable, so callers simply skip
     * registration.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        try {
            // 0 means the services are available
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, 12451000) == 0;
        } catch (Exception e) {
            return false;
        }
    }


    public void registerFcm() {
        UiLog.debug("InstanceIdHelper", "loginRegisterFcm");
        if (isPlayServicesAvailable(mContext)) {
            ConfigStore configStore = ConfigMng.getInstance();
            String regid = configStore.loadStringKey("gcm_registration_id", "");
            UiLog.debug("InstanceIdHelper", "loginRegisterFcm fcmID = " + regid);

            // A non-empty stored registration id ends the method, so the token request runs only
            // while no id is stored.
            if (TextUtils.isEmpty(regid)) {
                UiLog.debug("InstanceIdHelper", "loginRegisterFcm-start");
                configStore.removeKey("gcm_need_notify");
                configStore.commitAsync();
                try {
                    UiLog.debug("InstanceIdHelper", "init FCM");
                    // The request is asynchronous: only exceptions thrown while starting it reach
                    // the catch below, and the listener runs later, on success.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnSuccessListener(instanceIdResult -> {
                                UiLog.debug("InstanceIdHelper", "init2 FCM");
                                if (null != instanceIdResult) {
                                    String refreshedToken = instanceIdResult.getToken();
                                    UiLog.debug("InstanceIdHelper", "init3 FCM");
                                    // A null result or an empty token ends the callback without
                                    // touching the stored keys.
                                    if (null == refreshedToken || TextUtils.isEmpty(refreshedToken)) {
                                        return;
                                    }
                                    UiLog.debug("InstanceIdHelper", "init4 FCM");
                                    UiLog.debug("InstanceIdHelper", "onTokenRefresh token " + refreshedToken);
                                    if (isPlayServicesAvailable(mContext)) {
                                        ConfigStore config = ConfigMng.getInstance();
                                        config.removeKey("gcm_registration_id");
                                        config.removeKey("gcm_need_notify");
                                        config.commitAsync();

                                        // push set fcm config
                                        if (!TextUtils.isEmpty(refreshedToken)
                                                && registering == false) {
                                            UiLog.debug("InstanceIdHelper", "PushSetting - start");
                                            // Inside the lambda, this is the FcmHelper, which is
                                            // handed to the observer.
                                            ApiClient.Companion.getService().pushRegister(new PushRegisterReq(refreshedToken))
                                                    .compose(RxTransforms.resultIoMainTransformer())
                                                    .subscribeWith(new PushRegisterObserver(this));
                                        }
                                    }
                                }

                            });
                } catch (Exception e) {
                    registering = false;
                }
            }
        }
    }

}
