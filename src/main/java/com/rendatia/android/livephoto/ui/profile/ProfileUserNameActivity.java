/*
 * Lets the user edit their nickname. The current nickname comes from the launching intent or from
 * saved state, and it is shown in an editable field. The title bar's submit button validates the
 * trimmed text and hands it to the presenter made in createPresenter. The presenter answers
 * through udpateName, which closes the wait dialog, returns RESULT_OK with an "extra_user_name"
 * extra and finishes, or through onSystemError, which only closes the dialog. The nickname field
 * is kept across recreation and is also written by the text watcher through setNickname.
 */
package com.rendatia.android.livephoto.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileUserNamePresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.ClearEditText;

import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;
import app.profile.listeners.NameTextWatcher;
import app.profile.paper.ProfileUserNamePresenter;

public class ProfileUserNameActivity extends BaseActivity<IProfileUserNamePresenter> implements IProfileUserNamePresenter.View {
    private final static String TAG = ProfileUserNameActivity.class.getSimpleName();

    public ClearEditText nameEditText;
    public String  nickname;

    // Accessors used by the text watcher
    public static String setNickname(ProfileUserNameActivity activity, String nickname) {
        activity.nickname = nickname;
        return nickname;
    }

    public static ClearEditText getNameEditText(ProfileUserNameActivity activity) {
        return activity.nameEditText;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so a recreated activity keeps the nickname
        // last stored in the field rather than the one it was launched with.
        if (savedInstanceState != null) {
            nickname = savedInstanceState.getString("extra_user_nickname");
        } else {
            Intent intent = getIntent();
            nickname = intent.getStringExtra("extra_user_nickname");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit_name);
        getTitleBarView().setTitle(R.string.lp_me_change_name);
        getTitleBarView().setTitleRightImage(R.drawable.ic_nav_submit);
        nameEditText = (ClearEditText) findViewById(R.id.edit_search_txt);
        // The 40-character length filter is installed only inside this branch, so an empty
        // nickname at launch leaves the field without it; submitName still enforces the upper
        // bound of 40.
        if (!TextUtils.isEmpty(nickname)) {
            nameEditText.setText(nickname);
            nameEditText.setSelection(nickname.length());
            nameEditText.requestFocus();
            InputFilter[] filter = new InputFilter[1];
            filter[0] = new InputFilter.LengthFilter(40);
            nameEditText.setFilters(filter);
        }
        getTitleBarView().setBackClickListener(v -> onBackPressed());
        getTitleBarView().setTitleRightImageBtnClickListener(v -> submitName());
        NameTextWatcher textWatcher = new NameTextWatcher(ProfileUserNameActivity.this);
        nameEditText.addTextChangedListener(textWatcher);
        nameEditText.setOnKeyListener(ProfileUserNameActivity::handleKey);
        // Setting the text after the watcher is attached runs the watcher on the initial value,
        // and the selection then puts the cursor at its end.
        nameEditText.setText(nickname);
        nameEditText.setSelection(nameEditText.getText().length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_user_nickname", nickname);
    }


    @Override
    public IProfileUserNamePresenter createPresenter() {
        return new ProfileUserNamePresenter(this, this);
    }

    public void submitName() {
        if (!CommonUtil.isNetworkConnected(this)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }

        // Blank or whitespace-only input returns silently, with no tip shown.
        if (nameEditText == null || TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            return;
        }

        String username = nameEditText.getText().toString().trim();
        // The bounds apply to the trimmed text: "  a  " trims to one character and shows the tip,
        // while "  ab " trims to "ab" and passes.
        if (username.length() < 2 || username.length() > 40) {
            ToastUtil.showTip(R.string.lp_me_nickname_character);
            return;
        }

        // The wait dialog opened here is closed by whichever presenter callback arrives,
        // udpateName or onSystemError.
        showWaitDlgDefault(true);
        getPresenter().setUserInfo(nameEditText.getText().toString().trim());
        CommonUtil.hideKeyboard(nameEditText);
    }

    @Override
    public void onSystemError(String msg) {
        showWaitDlgDefault(false);
    }

    @Override
    public void udpateName(int errCode, String name) {
        showWaitDlgDefault(false);
        if (nameEditText != null) {
            nameEditText.setText(name);
            nameEditText.setSelection(nameEditText.getText().length());
        }
        Intent intent = new Intent();
        intent.putExtra("extra_user_name", nickname);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The caller receives the result in onActivityResult under requestCode; the nickname extra
     * uses the same key that onCreate reads.
     */
    public static void start(Activity activity, String nickname, int requestCode) {
        Intent intent = new Intent(activity, ProfileUserNameActivity.class);
        intent.putExtra("extra_user_nickname", nickname);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false for every event, so the field's normal key handling always runs.
     */
    public static boolean handleKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        return false;
    }
}
