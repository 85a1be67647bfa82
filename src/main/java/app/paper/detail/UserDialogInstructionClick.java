/*
 * For user dialogs of type 3, opens a browser screen with the author-instructions link taken from
 * the app info stored in preferences, titled with a string resource. Other dialog types ignore the
 * click.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.home.DialogUserDialog;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.language.R;

import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;

public class UserDialogInstructionClick implements View.OnClickListener {
	public final DialogUserDialog owner;

	public UserDialogInstructionClick(DialogUserDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.type == 3) {
			// When offline, a network tip is shown and no page opens.
			if (!CommonUtil.isNetworkConnected(owner.mContext)) {
				ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
				return;
			}
			String appInfoStr = AppPrefs.getAppInfo(owner.mContext);
			// If the stored string fails to parse, or is null so that Gson returns null, the
			// exception is swallowed and nothing opens.
			try {
				AppInfo appInfo = GsonUtil.gson.fromJson(appInfoStr, AppInfo.class);
				String title = owner.mContext.getString(R.string.lp_txt_instruction_author);
				BrowserWebActivity.start(owner.mContext, title, appInfo.getInstructionsForAuthors(), true);
			} catch (Exception e) {
			}
		}
	}
}
