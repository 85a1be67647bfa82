/*
 * Opens the terms of service page from DialogPrivateDialog. It reloads the stored app info JSON
 * into the dialog's appInfo field, and shows a network tip and stops when offline. Otherwise it
 * logs a "service" page-enter event and opens the terms address in BrowserWebActivity. Nothing
 * opens when appInfo or its service address is missing.
 */
package app.paper.detail;

import android.text.TextUtils;
import android.view.View;

import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.home.DialogPrivateDialog;
import com.syvitia.im.core.agent.TagRegisterPageEnterEvent;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.language.R;

import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.stats.Agent;
import app.ui.tracker.ToastUtil;

public class ServiceTermsClickListener implements View.OnClickListener {

    private final DialogPrivateDialog privateDialog;

    public ServiceTermsClickListener(DialogPrivateDialog privateDialog) {
        this.privateDialog = privateDialog;
    }

    @Override
    public void onClick(View v) {
        String appInfo = AppPrefs.getAppInfo(privateDialog.mContext);
        // The parse runs on every click, before the network check, so appInfo is refreshed even
        // when no page opens; with Gson, a null stored string gives a null appInfo.
        privateDialog.appInfo = GsonUtil.gson.fromJson(appInfo, AppInfo.class);
        if (!CommonUtil.isNetworkConnected(privateDialog.mContext)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        if (privateDialog.appInfo != null && !TextUtils.isEmpty(privateDialog.appInfo.getService())) {
            TagRegisterPageEnterEvent event = new TagRegisterPageEnterEvent("service");
            Agent.instance.onEvent(event);
            BrowserWebActivity.start2(privateDialog.mContext, privateDialog.mContext.getString(com.syvitia.language.R.string.lp_regist_txt_service_terms), privateDialog.appInfo.getService(), true);
        }
    }

}
