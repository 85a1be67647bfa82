/*
 * Edits the post's extra settings (description, original flag and free flag) and returns them to
 * the caller. start() opens it for a result with the current values. The submit button returns the
 * trimmed text and both flags with RESULT_OK and finishes. The flags survive recreation through
 * onSaveInstanceState, while the starting description comes from the Intent. The same three drawer
 * fragments are attached as on the main publish screen.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.presenter.ModulePresenter;
import app.common.CommonUtil;

/**
 * 社区作品发布
 */
public class PublishPaperPlusActivity extends BaseActivity<ModulePresenter> implements View.OnClickListener {
    private static final String TAG = PublishPaperPlusActivity.class.getSimpleName();

    public FragmentManager mFragmentManager;//fragment管理者
    public PublishCategoryFragment categoryFragment;//分类
    public PublishTagFragment tagFragment;//标签
    public PublishPointFragment pointFragment;//积分

    //页面相关
    public EditText descInput;
    public ImageView originalCheckbox, gratisCheckbox;

    /**
     * 1 means checked, 0 unchecked; onCreate loads them from saved state or the Intent.
     */
    public int originalFlag = 0, freeFlag = 0;

    //开启发布
    public static void start(Activity activity, String descText, int originalFlag, int freeFlag, int requestCode) {
        // Uses the same keys the publish screen reads in onActivityResult.
        Intent intent = new Intent(activity, PublishPaperPlusActivity.class);
        intent.putExtra("key_publish_desc_txt", descText);
        intent.putExtra("key_tamplate_publish_is_original", originalFlag);
        intent.putExtra("key_publish_is_free", freeFlag);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_paper_plus);
        getTitleBarView().setTitle(R.string.lp_do_release_txt_more);
        getTitleBarView().setTitleRightImage(R.drawable.ic_nav_submit);
        gratisCheckbox = findViewById(R.id.img_is_gratis);
        originalCheckbox = findViewById(R.id.img_original_publish_paper);

        //描述
        descInput = findViewById(R.id.edt_desc_publish_paper);
        // Uses the same 120-character cap as the publish screen's description field.
        descInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        descInput.requestFocus();
        descInput.setHint(new StringBuilder().append(" ").append(getString(R.string.lp_do_release_txt_description)).append("...").toString());

        findViewById(R.id.lay_original_publish_paper).setOnClickListener(this);
        findViewById(R.id.lay_is_gratis).setOnClickListener(this);
        // Sends back all three values even if nothing changed, so the caller always overwrites its
        // copies on an OK reply.
        getTitleBarView().setTitleRightImageBtnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("key_publish_desc_txt", descInput.getText().toString().trim());
            intent.putExtra("key_tamplate_publish_is_original", originalFlag);
            intent.putExtra("key_publish_is_free", freeFlag);
            setResult(RESULT_OK, intent);
            finish();
        });


        // A null or empty description leaves the field blank so its hint shows.
        String descText = getIntent().getStringExtra("key_publish_desc_txt");
        if (!TextUtils.isEmpty(descText)) {
            descInput.setText(descText);
        }
        // Saved state wins over the Intent so toggles survive recreation; a missing key gives 0.
        Bundle flagSource = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        originalFlag = flagSource != null ? flagSource.getInt("key_tamplate_publish_is_original", 0) : 0;
        freeFlag = flagSource != null ? flagSource.getInt("key_publish_is_free", 0) : 0;
        // Syncs the checkbox images with the loaded flags before any click.
        originalCheckbox.setBackgroundResource(originalFlag == 1 ? R.drawable.ic_checkbox_check : R.drawable.ic_checkbox);
        gratisCheckbox.setBackgroundResource(freeFlag == 1 ? R.drawable.ic_checkbox_check : R.drawable.ic_checkbox);

        //抽屉组件页
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        if (categoryFragment == null) {
            categoryFragment = PublishCategoryFragment.show(mFragmentManager);
        }
        if (tagFragment == null) {
            tagFragment = PublishTagFragment.show(mFragmentManager);
        }
        if (pointFragment == null) {
            pointFragment = PublishPointFragment.show(mFragmentManager);
        }
    }

    public final void hideKeyboard() {
        if (descInput != null) {
            CommonUtil.hideKeyboard(descInput);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the flags are stored, under the same keys that onCreate reads back.
        outState.putInt("key_tamplate_publish_is_original", originalFlag);
        outState.putInt("key_publish_is_free", freeFlag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //作品原创
            case R.id.lay_original_publish_paper:
                hideKeyboard();
                // Flips originalFlag between 0 and 1; tracking fires only when it becomes checked.
                if (originalFlag == 1) {
                    originalFlag = 0;
                    originalCheckbox.setBackgroundResource(R.drawable.ic_checkbox);
                } else {
                    originalFlag = 1;
                    originalCheckbox.setBackgroundResource(R.drawable.ic_checkbox_check);
                    trackEvent("08010302");
                }
                break;

            //点击切换视频是否免费的状态
            case R.id.lay_is_gratis:
                hideKeyboard();
                // Flips freeFlag the same way, using the same tracking event id as the original
                // toggle.
                if (freeFlag == 1) {
                    freeFlag = 0;
                    gratisCheckbox.setBackgroundResource(R.drawable.ic_checkbox);
                } else {
                    freeFlag = 1;
                    gratisCheckbox.setBackgroundResource(R.drawable.ic_checkbox_check);
                    trackEvent("08010302");
                }
                break;

            case R.id.img_back_publish_paper:
                hideKeyboard();
                finish();
                break;
            default:
                break;
        }
    }
}
