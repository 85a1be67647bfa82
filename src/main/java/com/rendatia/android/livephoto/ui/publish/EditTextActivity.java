/*
 * Screen for editing one template text. It takes a JSON TemplateParamInfo string, shows the
 * snapshot image, and uses the first stored text as both hint and baseline. The user can type new
 * text and toggle whether the text is shown. On confirm it compares the result with the starting
 * text and visibility, and only when something changed does it post a TemplateEvent with
 * ACTION_EDIT_TEXT on the default EventBus before closing. Text changes also go to an
 * EditTextWatcher bound to this activity.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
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
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.eventbus.model.TemplateEvent;
import com.syvitia.im.core.module.model.TemplateParamInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.imageshow.ImageShow;

import app.common.CommonUtil;
import app.livephoto.publish.listener.EditTextWatcher;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字编辑
 */
public class EditTextActivity extends BaseActivity implements View.OnClickListener {
    public static final String PARAM_INFO = "extra_param_info";
    public static final String PARAM_POSITION = "extra_param_position";
    public TextView nameText;
    public ImageView backButton;
    public ImageView headImage;
    public ImageView okButton;
    public EditText contentEdit;
    public ImageView showTextButton;
    public RelativeLayout titleLayout;
    public String mParam;
    /**
     * Visibility as loaded from the template; the confirm button compares textShow against it to
     * tell whether the toggle changed anything.
     */
    public boolean initialTextShow = true;
    /**
     * Texts from the template; element 0 is both the hint and the event key. It stays an empty
     * list if the JSON has none or fails to parse.
     */
    public List<String> textContents = new ArrayList<>();
    /**
     * First template text, used as the unchanged baseline and as the text sent when the user
     * leaves the field empty.
     */
    public String originalText;
    public boolean textShow = true;
    static {
        EditTextActivity.class.getSimpleName();
    }

    /**
     * The position extra is written here; onCreate reads it but keeps no copy.
     */
    public static void start(Activity mActivity, String param, int position) {
        Intent intent = new Intent(mActivity, EditTextActivity.class);
        intent.putExtra(PARAM_INFO, param);
        intent.putExtra(PARAM_POSITION, position);
        mActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. Saved state wins, and the intent extra is used only when the
        // bundle lacks PARAM_INFO.
        if (savedInstanceState != null) {
            mParam = savedInstanceState.getString(PARAM_INFO, getIntent().getStringExtra(PARAM_INFO));
            savedInstanceState.getInt(PARAM_POSITION);
        } else {
            Intent intent = getIntent();
            mParam = intent.getStringExtra(PARAM_INFO);
            intent.getIntExtra(PARAM_POSITION, -1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text_template);
        nameText = findViewById(R.id.txt_edit_text_name);
        backButton = findViewById(R.id.img_back_template_detail);
        headImage = findViewById(R.id.img_head_edit_template);
        okButton = findViewById(R.id.img_ok_template_detail);
        contentEdit = findViewById(R.id.edt_content_template_one);
        showTextButton = findViewById(R.id.img_show_text_edit);
        titleLayout = findViewById(R.id.lay_back_title);
        nameText.setText(getString(R.string.lp_do_stencil_txt_title, "1"));
        titleLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        showTextButton.setOnClickListener(this);
        // Caps input at 120 characters.
        contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(120) });
        contentEdit.addTextChangedListener(textWatcher);
        contentEdit.requestFocus();
        if (!TextUtils.isEmpty(mParam)) {
            try {
                TemplateParamInfo param = GsonUtil.gson.fromJson(mParam, TemplateParamInfo.class);
                String imgpath = param.getImageSnap();
                // When the snapshot path does not exist on disk, the same path with ".png"
                // replaced by ".jpg" is used instead, so snap.png becomes snap.jpg.
                if(!CommonUtil.isFilePathExists(imgpath)) {
                	imgpath = imgpath.replace(".png", ".jpg");
                }
                ImageShow.getInstance().displayImageByRound(this, imgpath, headImage, 6, R.drawable.bg_paper);
                // Selected texts take priority over the full text list; a null or empty list falls
                // through to the next one.
                if (param.getTextContentsSel() != null && param.getTextContentsSel().size() > 0) {
                    textContents = param.getTextContentsSel();
                    contentEdit.setHint(textContents.get(0));
                    originalText = textContents.get(0);
                } else if (param.getTextContents() != null && param.getTextContents().size() > 0) {
                    textContents = param.getTextContents();
                    contentEdit.setHint(textContents.get(0));
                    originalText = textContents.get(0);
                }
                contentEdit.requestFocus();
                textShow = param.isTextShow();
                initialTextShow = textShow;
                if (textShow) {
                    showTextButton.setBackgroundResource(R.drawable.ic_display_1);
                } else {
                    showTextButton.setBackgroundResource(R.drawable.ic_display);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * As an instance field, it is created during construction, so it already exists when onCreate
     * registers it on contentEdit.
     */
    public final TextWatcher textWatcher = new EditTextWatcher(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_template_detail:
            case R.id.lay_back_title:
                finish();
                break;
            case R.id.img_ok_template_detail: {
                String newText = contentEdit.getText().toString().trim();
                // Closes without posting when the text is empty or equal to the baseline and the
                // visibility is back at its starting value. Example: with baseline "Hi", if the
                // user types "Hi" and toggles once, the event is still posted with text "Hi".
                if (TextUtils.isEmpty(newText) || newText.equals(originalText)) {
                    if (initialTextShow == textShow) {
                        finish();
                        break;
                    }
                }
                TemplateEvent event = new TemplateEvent();
                event.action = TemplateEvent.ACTION_EDIT_TEXT;
                // The key is the same first entry that served as the hint; without texts it stays
                // null.
                if (!textContents.isEmpty()) {
                    event.key = textContents.get(0);
                }
                // An empty field keeps the baseline: the visibility change is still sent, with
                // originalText as the text.
                if (TextUtils.isEmpty(newText)) {
                    event.text = originalText;
                } else {
                    event.text = contentEdit.getText().toString().trim();
                }
                event.isShow = textShow;
                EventBus.getDefault().post(event);
                finish();
            }
            break;
            case R.id.img_show_text_edit:
                // Toggling twice returns to the starting state, which the confirm check then
                // treats as no change.
                textShow = !textShow;
                if (textShow) {
                    showTextButton.setBackgroundResource(R.drawable.ic_display_1);
                } else {
                    showTextButton.setBackgroundResource(R.drawable.ic_display);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Passes back presses to the dispatcher, so any registered callbacks run first and the
        // platform's default back handling is the fallback.
        getOnBackPressedDispatcher().onBackPressed();
    }
}
