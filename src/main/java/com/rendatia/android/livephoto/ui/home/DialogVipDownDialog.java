/*
 * Shows a centered unlock prompt that compares the coins needed with the coins held. It offers
 * watch-video, unlock, join-VIP and task actions. The view and Dialog are created on the first
 * show, only while the activity is alive, and reused afterwards. Each action button calls its
 * matching IDialogListener method when a listener is set, then dismisses the dialog. The unlock
 * button's label comes from the stored user info and guide type, or else from unlockType.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.TaskActivity;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.ui.tracker.ViewUtils;

public class DialogVipDownDialog {

    public Dialog dialog;
    public IDialogListener listener;
    public Activity mContext;


    /**
     * 解锁需要的金币数量
     */
    public int requiredCoins;

    /**
     * 当前金币数量
     */
    public int currentCoins;

    /**
     * 解锁类型
     * 1 模板
     * 2 壁纸
     */
    public int unlockType;


    public DialogVipDownDialog(Activity mContext, int requiredCoins, int currentCoins, int unlockType, IDialogListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.requiredCoins = requiredCoins;
        this.currentCoins = currentCoins;
        this.unlockType = unlockType;
    }

    /**
     * Returns without showing anything when the activity is no longer alive.
     */
    public void show() {
        if (!ViewUtils.isContextAlive(mContext)) {
            return;
        }
        if (dialog == null) {
            View view = View.inflate(mContext, R.layout.dialog_vip_download, null);
            // Tapping the root layout only dismisses the dialog; it notifies no listener.
            view.findViewById(R.id.dialog_vip_download_paper).setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });

            TextView needCountView = view.findViewById(R.id.txt_need_vip_download);
            TextView curCountView = view.findViewById(R.id.txt_cur_vip_download);
            TextView watchVideoView = view.findViewById(R.id.txt_user_gold_vip_download);

            TextView unlockView = view.findViewById(R.id.txt_free_subscription);
            TextView joinVipView = view.findViewById(R.id.txt_join_vip);
            TextView tipView = view.findViewById(R.id.txt_get_point_not_enough);

            // When coins fall short, for example 30 needed with 10 held, the no-coins string and
            // highlight colour are used. Equal or more coins use the normal string and colour.
            // Both branches show watch-video and hide the task tip.
            if (requiredCoins > currentCoins) {
                watchVideoView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
                curCountView.setText(mContext.getString(R.string.lp_vip_txt_current_no_coins, String.valueOf(currentCoins)));
                curCountView.setTextColor(mContext.getResources().getColor(R.color.txt_vip_download));
            } else {
                curCountView.setText(mContext.getString(R.string.lp_vip_txt_current_coins, String.valueOf(currentCoins)));
                curCountView.setTextColor(mContext.getResources().getColor(R.color.text_color_t5));
                watchVideoView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
            }
            // If the stored user JSON fails to parse, the exception is swallowed and user stays
            // null, so the label falls back to unlockType.
            String userInfo = AppPrefs.getUserInfo(mContext);
            UserInfo user = null;
            try {
                 user = GsonUtil.gson.fromJson(userInfo, UserInfo.class);
            } catch (Exception ignored) {

            }
            int type = AppPrefs.getGuideType(mContext);
            // The free-trial label appears only when the subscription type is 4 and the guide type
            // is 1. Otherwise unlockType 2 gives the wallpaper label and any other value gives the
            // template label.
            if (user != null && user.getSubscriptionType() == 4 && type == 1) {
                unlockView.setText(R.string.lp_vip_btn_free_trial);
            } else {
                if (unlockType == 2) {
                    unlockView.setText(R.string.lp_vip_btn_unlock_wallpaper);
                } else {
                    unlockView.setText(R.string.lp_vip_btn_unlock_template);
                }
            }

            // tipView is hidden in both coin branches above, but its click is still wired to open
            // TaskActivity and dismiss.
            tipView.setOnClickListener(v -> {
                TaskActivity.launch(mContext);
                dialog.dismiss();
            });

            watchVideoView.setText(mContext.getString(R.string.lp_vip_btn_watchvideo));

            watchVideoView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGoldDownClick();
                }
                dialog.dismiss();
            });

            unlockView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSubscribeClick();
                }
                dialog.dismiss();
            });

            joinVipView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onVipClick();
                }
                dialog.dismiss();
            });

            // dialog is assigned before the first show, so the button lambdas, which can only fire
            // after show, see a non-null dialog.
            dialog = CommonUtil.createGravityDialog(mContext, view, Gravity.CENTER);

        }
        dialog.show();
    }

    public interface IDialogListener {
        void onGoldDownClick();

        void onSubscribeClick();

        void onVipClick();
    }


}
