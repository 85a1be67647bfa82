/*
 * Static helpers for the current user. Some read locally stored state: subscription type, user id,
 * the new-user flag, points and stored user info. Others make network calls to resolve a user id,
 * load user info and follow or unfollow. fetchUserInfo serves the in-memory UserInfo for the
 * current user unless a reload is forced. Otherwise it fetches from the server and, for the
 * current user only, updates the cache, preferences and stored id before the observer sees the
 * response. saveLoginSession writes the account_user_id key that getCurrentUserId reads, and that
 * key decides who counts as the current user.
 */
package app.remote;

import android.content.Context;


import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.http.model.GetUserIdReq;
import com.rendatia.android.livephoto.http.model.UserIdReq;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.agent.TagLoadEvent;
import com.syvitia.im.core.module.model.GetUserIdResp;
import com.syvitia.im.core.module.model.GetUserInfoResp;
import com.syvitia.im.core.module.model.Receipt;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;

import app.billing.AppPrefs;
import app.billing.JsonUtils;
import app.common.CommonUtil;
import app.image2.ConfigStore;
import app.log.UiLog;
import app.network.ApiClient;
import app.rx.observer.BaseResponseObserver;
import app.stats.Agent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.rx.transform.RxTransforms;

public class UserModule {

    /**
     * Holds the last successful fetch for the current user. It is written inside the response
     * chain and read on later calls, and volatile makes that write visible across threads.
     */
    public static volatile UserInfo cachedUserInfo = null;

    public static Context  getAppContext          ()      {
        return AppCore.getInstance().getAppContext();
    }

    /**
     * whether current user has an active subscription
     */
    public static boolean   isSubscriptionActive(Context context){
        // Only subscription type 1 counts as active; any other stored value means not subscribed.
        return AppPrefs.getUserSubType(context) == 1;
    }
    public static long      getCurrentUserId    (){
        // Returns 0 when no id has been saved yet.
        return ConfigMng.getInstance().loadLongKey("account_user_id",0);
    }
    public static boolean   isNewUser           (){
        // Defaults to true, so a user with no stored flag is treated as new.
        return AppPrefs.getBoolean2(getAppContext(),"key_new_user_behavior",true);
    }
    public static int       getUserPoint        (){
        return AppPrefs.getInt2(getAppContext(),"key_user_point",0);
    }

    public static UserInfo  getUserInfo         (){
        String json = AppPrefs.getUserInfo(getAppContext());
        return JsonUtils.fromJson(json, UserInfo.class);
    }


    public static Disposable fetchUserIdByPurchase(
            Purchase purchase,
            BaseResponseObserver<GetUserIdResp> callback
    ) {
        // When purchase is null, an empty Receipt is still sent, so the request carries only the
        // device id.
        Receipt receipt = new Receipt();
        if (purchase != null) {
            receipt.setOrderId(purchase.getOrderId());
            receipt.setAutoRenewing(purchase.isAutoRenewing());
            receipt.setPurchaseTime(purchase.getPurchaseTime());
            receipt.setPurchaseToken(purchase.getPurchaseToken());
            receipt.setPackageName(purchase.getPackageName());
            receipt.setPurchaseState(purchase.getPurchaseState());
            // Only the first SKU of the purchase is used as the product id.
            receipt.setProductId(purchase.getSkus().get(0));
        }
        String deviceId = CommonUtil.getDeviceId(getAppContext());
        Observable resp = ApiClient.Companion.getService()
                .getUserId(new GetUserIdReq(deviceId, receipt))
                .compose(RxTransforms.resultIoMainTransformer());
        return (Disposable) resp.subscribeWith((Observer) callback);
    }

    public static Disposable fetchUserInfo(
            final long userId,
            final boolean forceReload,
            final BaseResponseObserver<GetUserInfoResp> callback
    ) {
        long loadLongKey = getCurrentUserId();
        boolean isCurrentUser = userId == loadLongKey;
        // The cached user is served only for the current user when no reload is forced
        boolean useCache = !forceReload
                && UserModule.cachedUserInfo != null
                && isCurrentUser;
        // The cached path wraps the stored user in a BaseResponse with code 0 and no message,
        // shaped like a successful server reply, so the callback handles both paths the same way.
        Observable resp = useCache ?
                Observable.just(new BaseResponse(0, null, new GetUserInfoResp(
                        cachedUserInfo))) :
                ApiClient.Companion.getService().getUserInfo(new UserIdReq(userId));
        // Side effects run only on a network fetch of the current user; info for other users is
        // never cached or stored.
        if (!useCache && isCurrentUser) {
            resp = resp.doOnNext((Consumer<BaseResponse<GetUserInfoResp>>)(response -> {
                // A missing response, a non-zero code or a missing user leaves the cache and
                // preferences untouched.
                if (response == null || response.getCode() != 0) {
                    return;
                }
                GetUserInfoResp data = response.getData();
                if (data == null || data.getUser() == null) {
                    return;
                }
                UserInfo user = data.getUser();
                // The cache is updated before the preference writes, so it holds the new user even
                // if a later write throws.
                cachedUserInfo = user;
                Context ctx = getAppContext();
                if (user == null) {
                    return;
                }
                try {
                    AppPrefs.putPocketLiveValue(ctx, "key_user_name", user.getNickname());
                    AppPrefs.putPocketLiveValue(ctx, "key_user_info", GsonUtil.gson.toJson(user));
                    AppPrefs.putPocketLiveValue(ctx, "key_user_point", user.getIntegral());
                    // Any account that is not normal is marked as blacklisted.
                    if (user.isNormalAccount()) {
                        AppPrefs.setUserBlack(ctx, false);
                    } else {
                        AppPrefs.setUserBlack(ctx, true);
                    }

                    long currentId = user.getId();
                    Agent.instance.bindUserId(String.valueOf(currentId));
                    ConfigStore config = ConfigMng.getInstance(ctx);
                    long savedId = config.loadLongKey("account_user_id", 0);
                    // If the saved id is 0, or is 42 while the fetched id is 57, an "auto" tag
                    // event is sent and 57 is saved. When the ids match, nothing is sent or saved.
                    if (savedId == 0 || currentId != savedId) {
                        // No stored user id yet, or the user id changed
                        TagLoadEvent event = new TagLoadEvent("auto");
                        Agent.instance.onEvent(event);

                        config.saveLongKey("account_user_id", currentId);
                        // This write is committed asynchronously, unlike the synchronous commit in
                        // saveLoginSession.
                        config.commitAsync();
                    }
                    // This stores the subscription type that isSubscriptionActive reads.
                    AppPrefs.setUserSubType(ctx, user.getSubscriptionType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }));
        }

        // The transformer is applied after doOnNext, so the cache and preference writes happen
        // before the callback receives the response.
        Observable tmpResponse = resp.compose(RxTransforms.resultIoMainTransformer());

        return (Disposable) tmpResponse.subscribeWith(callback);
    }

    public static void saveLoginSession(String userId, String sessionId, boolean pwValid) {
        ConfigStore config = ConfigMng.getInstance();
        // A non-numeric userId makes Long.parseLong throw before anything is saved.
        config.saveLongKey("account_user_id", Long.parseLong(userId));
        config.saveStringKey("account_session_id", sessionId);
        // pwValid is stored under account_must_login, and all three keys are then committed
        // synchronously.
        config.saveBooleanKey("account_must_login", pwValid);
        config.commitSync();
        UiLog.debug("UserModule", " userId  "+userId + "         mustLogin"+pwValid);
    }

    /**
     * 关注用户
     *
     * @param followed  true-关注用户, false-取消关注
     */
    public static Disposable followUser2(long authorId, boolean followed,
                                         BaseResponseObserver<Object> callback) {
        // Both endpoints take the same UserIdReq; the followed flag only chooses between following
        // and cancelling, and both go through the same transformer.
        return (followed ? ApiClient.Companion.getService()
                .followUser(new UserIdReq(authorId)) : ApiClient.Companion.getService()
                .cancelFollowUser(new UserIdReq(authorId))).compose(
                RxTransforms.resultIoMainTransformer()).subscribeWith(callback);
    }
}
