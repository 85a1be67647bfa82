/*
 * Lets the user enter and submit an invite code. onCreate binds the views, caps input at 120
 * characters, attaches InviteCodeTextWatcher and prefills the field from the clipboard when its
 * first item carries a fixed invite-code marker. Tapping the enter button sends the trimmed code
 * to InviteCodePresenter behind a wait dialog; the presenter answers through onSystemError or
 * onInviteResult, and both dismiss that dialog. A successful result that includes a code switches
 * the screen to its bound state.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.presenter.IMyInviteCodePresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.setting.feedback.InviteCodePresenter;
import app.setting.listener.InviteCodeTextWatcher;
import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;

/**
 * @Description 我的邀请码
 */

public class InviteCodeActivity extends BaseActivity<IMyInviteCodePresenter> implements View.OnClickListener, IMyInviteCodePresenter.View {
    private static final String TAG = InviteCodeActivity.class.getSimpleName();
    public RelativeLayout titleLayout;
    public EditText inviteCodeInput;
    public TextView enterButton;
    /**
     * Built at field initialisation with this activity, and attached to the input in onCreate once
     * the views are found.
     */
    public final TextWatcher inviteCodeWatcher = new InviteCodeTextWatcher(InviteCodeActivity.this);
    public TextView nameText;
    public TextView infoText;
    public ImageView backgroundImage;

    /**
     * Returns the enter button of the given instance.
     */
    public static TextView getEnterButton(InviteCodeActivity activity) {
        return activity.enterButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite_code);
        titleLayout = (RelativeLayout) findViewById(R.id.lay_title);
        inviteCodeInput = (EditText) findViewById(R.id.edit_input_invite_code);
        enterButton = (TextView) findViewById(R.id.txt_enter_invite_code);
        nameText = (TextView) findViewById(R.id.txt_name_invite_code);
        infoText = (TextView) findViewById(R.id.txt_info_invite_code);
        backgroundImage = (ImageView) findViewById(R.id.img_invite_code_bg);
        titleLayout.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        // The filter cuts any text beyond 120 characters, including text set from the clipboard
        // below.
        inviteCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        inviteCodeInput.addTextChangedListener(inviteCodeWatcher);
        inviteCodeInput.requestFocus();
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
        // Prefill runs only when a clipboard service is available; a missing clip or one without
        // text leaves the field blank.
        if (clipboard != null) {
            //获取剪贴板管理器：
            ClipData abcData = clipboard.getPrimaryClip();
            if (abcData != null && abcData.getItemAt(0) != null) {
                ClipData.Item item = abcData.getItemAt(0);
                if (item != null && item.getText() != null) {
                    String abc = item.getText().toString();
                    // Only text containing the fixed marker is used. It is split on every colon
                    // and the second segment is taken: for the marker followed by " AB12", the
                    // split gives the text before the colon and " AB12", so the field gets " AB12"
                    // with its leading space, which the submit path trims. Anything after a
                    // further colon is dropped.
                    if (abc.contains("Sailfish Wallpapers InviteCode:")) {
                        String[] strList = abc.split("[:]");
                        if (strList.length > 1 && !TextUtils.isEmpty(strList[1])) {
                            inviteCodeInput.setText(strList[1]);
                        }
                    }
                }
            }
            String json = AppPrefs.getUserInfo(this);
            try {
                GsonUtil.gson.fromJson(json, UserInfo.class).getInvitationCode();
            } catch (Exception e) {
            }
        }

    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, InviteCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views without an id report View.NO_ID, which is -1, so non-positive ids are ignored.
        if (id <= 0) {
            return;
        }
        switch (id) {
            case R.id.lay_title: {
                finish();
                break;
            }
            case R.id.txt_enter_invite_code: {
                if (inviteCodeInput != null) {
                    // Trimmed, so input made only of whitespace counts as empty and sends nothing.
                    String inviCode = inviteCodeInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(inviCode)) {
                        // The wait dialog is hidden only in onSystemError or onInviteResult, so
                        // each request must end in one of those callbacks or the dialog stays up.
                        showWaitDlgDefault(true);
                        CommonUtil.hideKeyboard(inviteCodeInput);
                        getPresenter().setInviteCode(inviCode);
                    }
                }

                break;
            }
        }
    }

    @Override
    public IMyInviteCodePresenter createPresenter() {
        // The presenter gets this activity both as its context and as its View.
        return new InviteCodePresenter(this, this);
    }
    @Override
    public void onSystemError(String errMsg) {
        showWaitDlgDefault(false);
        ToastUtil.showMessage(errMsg);
    }
    @Override
    public void onInviteResult(int err, String errMsg, String inviCode) {
        showWaitDlgDefault(false);
        // The input is cleared on every result, success or failure.
        inviteCodeInput.setText("");
        // Success with a non-empty code fills the inviter line from lp_earn_txt_inviter with that
        // code, shows the bound-code text and hides the input and background; success without a
        // code only shows the message.
        if (err == 0) {
            if (!TextUtils.isEmpty(inviCode)) {
                nameText.setText(String.format(getString(R.string.lp_earn_txt_inviter), inviCode));
                inviteCodeInput.setVisibility(View.GONE);
                infoText.setText(R.string.lp_earn_txt_bound_invitation_code);
                backgroundImage.setVisibility(View.GONE);
            }
            ToastUtil.showMessage(errMsg);
        } else {
            ToastUtil.showMessage(errMsg);
        }
    }
}
