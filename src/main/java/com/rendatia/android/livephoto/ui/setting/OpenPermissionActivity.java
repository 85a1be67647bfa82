/*
 * Walks the user through granting autorun permission, with a different route for each vendor.
 * requestPermission logs an event and opens either the Vivo permission screen, the OPPO guide or
 * the Samsung guide, and sets settingsOpened. onRestart then sees that flag when the user comes
 * back and shows a confirm dialog. The open button's visibility follows the AppPrefs autorun flag
 * through updateOpenButton. The static helpers forward to the instance methods.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.setting.listener.OpenPermissionDialogListener;
import app.billing.DeviceUtils;
import app.billing.AppPrefs;
import app.billing.ToastHelper;
import app.stats.Agent;
import app.presenter.ModulePresenter;

import unnamed.OpenPermissionClickListener;

public final class OpenPermissionActivity extends BaseActivity<ModulePresenter> {

    public boolean settingsOpened;
    public View openButton;

    public static final void refreshOpenButton(OpenPermissionActivity activity) {
        activity.updateOpenButton();
    }

    public static final void onDownloadClicked(OpenPermissionActivity activity) {
        activity.requestPermission();
    }

    /**
     * The answer comes only from device checks. Vivo with OS version above 3.1, and any OPPO
     * device, give true. Samsung gives true on API 23+ when an entry of safeManagerPackages is
     * installed. Everything else gives false.
     */
    public static final boolean isAutorunGranted(Context content) {
        if (DeviceUtils.isVivo() && DeviceUtils.getVivoOsVersion() > 3.1) {
            return true;
        } else if (DeviceUtils.isOppo()) {
            return true;
        } else {
            if (DeviceUtils.isSamsung() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] packages = DeviceUtils.safeManagerPackages;
                int i = 0;

                // Returns on the first installed package found; an empty array falls through to
                // false.
                for (int count = packages.length; i < count; ++i) {
                    String packageName = packages[i];
                    if (DeviceUtils.isPackageInstalled(content, packageName)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public final void updateOpenButton() {
        if (AppPrefs.isAutorunStartTimestampEnabled(this)) {
            this.openButton.setVisibility(View.GONE);
        } else {
            this.openButton.setVisibility(View.VISIBLE);
        }

    }

    public final void requestPermission() {
        if (DeviceUtils.isSamsung()) {
            Agent.instance.onEvent("40000013");
        } else {
            Agent.instance.onEvent("40000008");
        }

        // Cleared first, so a device that matches none of the branches below leaves it false and
        // gets no dialog on return.
        this.settingsOpened = false;
        Intent intent;
        // Vivo is checked before OPPO and Samsung. A Vivo at OS 3.1 or lower that is neither OPPO
        // nor Samsung opens nothing.
        if (DeviceUtils.isVivo() && DeviceUtils.getVivoOsVersion() > 3.1) {
            DeviceUtils.applyVivoPermission(this, 231);
            this.settingsOpened = true;
            ToastHelper.showGuideToast((String) null, 5000);
        } else if (DeviceUtils.isOppo()) {
            intent = new Intent(this, OPPOAutorunGuideActivity.class);
            this.startActivity(intent);
            this.settingsOpened = true;
        } else if (DeviceUtils.isSamsung()) {
            intent = new Intent(this, SamsungAutorunGuideActivity.class);
            this.startActivity(intent);
            this.settingsOpened = true;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_permission);
        this.openButton = this.findViewById(R.id.btn_open);
        // One listener class serves both views, told apart by the 0 and 1 arguments.
        this.openButton.setOnClickListener(new OpenPermissionClickListener(0, this));
        View downloadLayout = this.findViewById(R.id.lay_set_download);
        downloadLayout.setOnClickListener(new OpenPermissionClickListener(1, this));
        this.updateOpenButton();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is not cleared here, so the dialog shows again on each restart until
        // requestPermission resets it.
        if (this.settingsOpened) {
            Object[] formatArgs = new Object[1];
            String vivoOpenTips;
            // Samsung wording is used only when the device is Samsung and neither OPPO nor Vivo.
            // Otherwise the Vivo tip is inserted into the tips1 format.
            if (!DeviceUtils.isOppo() && !DeviceUtils.isVivo() && DeviceUtils.isSamsung()) {
                vivoOpenTips = this.getString(R.string.lp_txt_wallpaper_purview_samsung2);
            } else {
                vivoOpenTips = this.getString(R.string.lp_txt_wallpaper_tips_vivo);
            }

            formatArgs[0] = vivoOpenTips;
            vivoOpenTips = this.getString(R.string.lp_txt_wallpaper_tips1, formatArgs);
            String yesText = this.getString(R.string.lp_btn_yes);
            String noText = this.getString(R.string.lp_do_release_txt_no);
            OpenPermissionDialogListener dialogListener = new OpenPermissionDialogListener(this);
            (new DialogConfirmCancelDialog(this, vivoOpenTips, yesText, noText, 2, dialogListener)).show();
        }

    }
}
