/*
 * Lets the user edit an avatar and nickname, then returns both to the caller. startForResult
 * passes the nickname, head URL and subscription, and onCreate restores them from saved state or
 * the intent and fills the views. Tapping the head row opens an image picker with request 93. Its
 * first selection goes to the presenter's initFileToken while a wait dialog shows, and the
 * presenter later calls updateHead or onSystemError, which both close the dialog. Tapping the name
 * row opens ProfileUserNameActivity with request 94. Back returns the latest nickname and head
 * URL.
 */
package com.rendatia.android.livephoto.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileUserEditPresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.imageshow.ImageShow;

import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;
import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.profile.paper.ProfileUserEditPresenter;
import app.ui.tracker.ToastUtil;

/**
 * Acts both as the click handler for its rows and as the view callback the presenter reports to.
 */
public class ProfileUserEditActivity extends BaseActivity<IProfileUserEditPresenter> implements View.OnClickListener, IProfileUserEditPresenter.View {
    private static final String TAG = ProfileUserEditActivity.class.getSimpleName();

    public TextView nameText;
    public ImageView headImage;
    public ImageView headBackground;
    public ImageView vipIcon;

    /**
     * These values are sent back on back-press. A rename or a successful upload changes them.
     */
    public String nickname;
    public String headUrl;

    /**
     * Only 1 or 2 show the VIP badge and ring. Any other value, including the default 0, hides the
     * badge.
     */
    public int subscription;

    public static void startForResult(Activity activity, String nickname, String headUrl, int subscription, int requestCode) {
        Intent intent = new Intent(activity, ProfileUserEditActivity.class);
        intent.putExtra("extra_user_nickname", nickname);
        intent.putExtra("extra_user_head_url", headUrl);
        intent.putExtra("extra_user_subscription", subscription);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so data is read only when the result is RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 93 is the request code passed to AppUtils.pickImage in onClick.
            case 93:
                SelectionManager selectionManager = SelectionManager.getInstance();
                // Only the first selected image is used. The shared SelectionManager is cleared on
                // every path, whether or not an upload starts.
                if (selectionManager.getCount() > 0) {
                    SelectedImage image = selectionManager.getItem(0);
                    if (null != image) {
                        if (CommonUtil.isNetworkConnected(this)) {
                            showWaitDlgText(true, false);
                            // The wait dialog opened above stays up until the presenter calls
                            // updateHead or onSystemError.
                            getPresenter().initFileToken(image.path);
                        } else {
                            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                        }
                    }
                    selectionManager.clearData();
                } else {
                    selectionManager.clearData();
                }
                break;

            case 94:
                // 94 is the request code given to ProfileUserNameActivity. nickname takes the
                // returned value even when it is null or empty, but the label changes only for
                // non-empty text.
                String newUserName = data.getStringExtra("extra_user_name");
                nickname = newUserName;
                if (!TextUtils.isEmpty(nickname)) {
                    nameText.setText(nickname);
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with the current values, even if nothing was edited. The title
        // bar's back button also comes through here.
        Intent intent = new Intent();
        intent.putExtra("extra_user_name", nickname);
        intent.putExtra("extra_user_head_url", headUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_user_head_edit_info:
                if (CommonUtil.isNetworkConnected(this)) {
                    // The GIF preference is reset to 0 before the picker opens. Request code 93
                    // routes the result to the image case of onActivityResult.
                    AppPrefs.setGifPicture (this, 0);
                    AppUtils.pickImage(ProfileUserEditActivity.this, 93, 1, true, "Camera");
                } else {
                    ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                }
                break;
            case R.id.lay_set_my_paper:
                // Request code 94 routes the returned name to the rename case of onActivityResult.
                ProfileUserNameActivity.start(this, nickname, 94);
                break;
                default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are filled before super.onCreate. Saved state written by onSaveInstanceState
        // takes priority over the intent extras, which use the same keys.
        if (savedInstanceState != null) {
            nickname = savedInstanceState.getString("extra_user_nickname");
            headUrl = savedInstanceState.getString("extra_user_head_url");
            subscription = savedInstanceState.getInt("extra_user_subscription");
        } else {
            Intent intent = getIntent();
            nickname = intent.getStringExtra("extra_user_nickname");
            headUrl = intent.getStringExtra("extra_user_head_url");
            subscription = intent.getIntExtra("extra_user_subscription", 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit_info);
        getTitleBarView().setTitle(R.string.lp_me_edit);
        getTitleBarView().setBackClickListener(v -> onBackPressed());
        headImage = (ImageView) findViewById(R.id.img_user_head_edit);
        nameText = (TextView) findViewById(R.id.txt_user_name_edit_info);

        headBackground = (ImageView) findViewById(R.id.img_head_bg_set);
        vipIcon = (ImageView) findViewById(R.id.img_vip_icon);

        findViewById(R.id.lay_user_head_edit_info).setOnClickListener(this);
        findViewById(R.id.lay_set_my_paper).setOnClickListener(this);

        // The head URL may be null here. ImageShow then falls back to the comment avatar
        // placeholder.
        ImageShow.getInstance().displayImageByRound(this, headUrl, headImage, 40, R.drawable.ic_defaultavatar_comment);
        if (1 == subscription ||
                2 == subscription ) {
            vipIcon.setVisibility(View.VISIBLE);
            headBackground.setBackgroundResource(R.drawable.bg_profile_head_circle_vip);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        // An empty nickname leaves the label's layout text in place.
        if (!TextUtils.isEmpty(nickname)) {
            nameText.setText(nickname);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the intent extras, so onCreate reads either source the same
        // way and keeps a changed nickname or head URL across recreation.
        outState.putString("extra_user_nickname", nickname);
        outState.putString("extra_user_head_url", headUrl);
        outState.putInt("extra_user_subscription", subscription);
    }

    @Override
    public void updateHead(int subErrorCode, String newUrl) {
        showWaitDlgDefault(false);
        switch (subErrorCode) {
            case 0:
                if (!TextUtils.isEmpty(newUrl)) {
                    headUrl = newUrl;
                    ImageShow.getInstance().displayImageByRound(this, headUrl, headImage, 40, R.drawable.ic_homepage_defaultavatar);
                }
                break;
            default:
        }
    }

    @Override
    public IProfileUserEditPresenter createPresenter() {
        // The presenter gets this activity as both its context and its view callback.
        return new ProfileUserEditPresenter(ProfileUserEditActivity.this, this);
    }

    @Override
    public void onSystemError(String errorMsg) {
        // Dlg 下回调处理进度条复位
        showWaitDlgDefault(false);
    }
}
