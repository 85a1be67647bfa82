/*
 * Lets the user write and send a report about a wallpaper or a comment. The target (wallpaper id,
 * comment id, report type, request class and title) comes from the intent extras that start7
 * writes, or from the saved bundle after recreation, under the same keys that onSaveInstanceState
 * writes. Submitting checks the link, then the content, then the network, shows a wait dialog and
 * passes the data to the presenter from createPresenter. The presenter answers through reportPaper
 * or onSystemError, and both close the dialog. A result of 0 sets RESULT_OK and finishes, so the
 * caller started with startActivityForResult learns of success.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.presenter.IReportPaperContentPresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.home.paper.presenter.ReportPaperPresenter;
import app.paper.detail.ReportContentTextWatcher;
import app.ui.tracker.ToastUtil;
import app.common.CommonUtil;

public class ReportPaperContentActivity extends BaseActivity<IReportPaperContentPresenter> implements View.OnClickListener, IReportPaperContentPresenter.View {
    private static final String TAG = ReportPaperContentActivity.class.getSimpleName();
    public EditText contentEdit;
    public EditText connectEdit;
    public TextView countText;
    public TextView titleText;
    public ImageView backButton;
    public ImageView submitButton;
    public long wallPaperId;
    /**
     * When the intent lacks the extra, commentId defaults to -1 while wallPaperId defaults to 0.
     */
    public long commentId;
    public String reportTitle;
    public int reportType;
    public int requestClass;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // A view with no id reports View.NO_ID (-1), so this check drops it before the switch.
        if (viewId > 0) {
            switch (viewId) {
                case R.id.img_report_back:
                    finish();
                    break;
                case R.id.img_report_set:
                    String link = connectEdit.getText().toString().trim();
                    String content = contentEdit.getText().toString().trim();
                    // The link is checked before the content, so when both are empty only the link
                    // tip appears. Both strings are trimmed first, so whitespace-only input counts
                    // as empty.
                    if (TextUtils.isEmpty(link)) {
                        ToastUtil.showTip(R.string.lp_report_empty_link);
                    } else if (TextUtils.isEmpty(content)) {
                        ToastUtil.showTip(R.string.lp_report_empty_msg);
                    } else if (!CommonUtil.isNetworkConnected(this)) {
                        ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    } else {
                        if (contentEdit != null) {
                            CommonUtil.hideKeyboard(connectEdit);
                        }
                        showWaitDlgDefault(true);
                        // The trimmed strings are the ones sent, not the raw field text.
                        getPresenter().reportPaper(wallPaperId, commentId,
                                content, reportType, link, requestClass);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved values take precedence over the intent, so a recreated screen keeps its target.
        // The keys must match those in onSaveInstanceState and start7.
        if (savedInstanceState != null) {
            wallPaperId = savedInstanceState.getLong("extra_wall_paper_id");
            commentId = savedInstanceState.getLong("extra_wall_comment_id");
            reportType = savedInstanceState.getInt("extra_report_type");
            requestClass = savedInstanceState.getInt("extra_request_class");
            reportTitle = savedInstanceState.getString("extra_report_title");
        } else {
            Intent intent = getIntent();
            wallPaperId = intent.getLongExtra("extra_wall_paper_id", 0);
            commentId = intent.getLongExtra("extra_wall_comment_id", -1);
            reportType = intent.getIntExtra("extra_report_type", 0);
            requestClass = intent.getIntExtra("extra_request_class", 0);
            reportTitle = intent.getStringExtra("extra_report_title");
        }
        // The fields are filled before super.onCreate, so they are already set for anything the
        // base class runs during its own onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_paper_content);
        contentEdit = findViewById(R.id.edt_report_content);
        connectEdit = findViewById(R.id.edt_report_connect);
        countText = findViewById(R.id.txt_report_count);
        titleText = findViewById(R.id.txt_report_title);
        backButton = findViewById(R.id.img_report_back);
        submitButton = findViewById(R.id.img_report_set);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The 300-character cap matches the "/300" that setCountText writes, so the two must
        // change together.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        // textWatcher is a field initialiser, so it already exists by the time onCreate runs.
        contentEdit.addTextChangedListener(textWatcher);
        contentEdit.requestFocus();
        // With no title, the layout's own title text is left unchanged.
        if (!TextUtils.isEmpty(reportTitle)) {
            String desTitle = getString(R.string.lp_against_txt_reason) + " - " + reportTitle;
            titleText.setText(desTitle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extra_wall_paper_id", wallPaperId);
        outState.putLong("extra_wall_comment_id", commentId);
        outState.putInt("extra_report_type", reportType);
        outState.putInt("extra_request_class", requestClass);
        outState.putString("extra_report_title", reportTitle);
    }

    /**
     * Built during construction and handed this activity, so it can reach updateCountText.
     */
    public final TextWatcher textWatcher = new ReportContentTextWatcher(this);

    /**
     * Static bridge to setCountText. For example, a count of 42 shows "42/300".
     */
    public static void updateCountText(ReportPaperContentActivity activity, int charCount) {
        activity.setCountText(charCount);
    }

    public final void setCountText(int charCount) {
        countText.setText(charCount + "/300");
    }

    @Override
    public void onSystemError(String msg) {
        showWaitDlgDefault(false);
        ToastUtil.showMessage(msg);
    }

    @Override
    public void reportPaper(int result) {
        showWaitDlgDefault(false);
        // A non-zero result only dismisses the dialog, with no tip, and the screen stays open so
        // the user can submit again.
        if (result == 0) {
            ToastUtil.showTip(R.string.lp_against_tips_success);
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public IReportPaperContentPresenter createPresenter() {
        return new ReportPaperPresenter(this);
    }

    /**
     * The extra keys must match those read in onCreate. requestCode identifies the reply that the
     * caller receives in onActivityResult.
     */
    public static void start7(Activity context, long wallPaperId, long commentId,
                              int reportType, String reportTitle, int requestCode, int requestClass) {
        Intent intent = new Intent(context, ReportPaperContentActivity.class);
        intent.putExtra("extra_wall_paper_id", wallPaperId);
        intent.putExtra("extra_wall_comment_id", commentId);
        intent.putExtra("extra_report_type", reportType);
        intent.putExtra("extra_report_title", reportTitle);
        intent.putExtra("extra_request_class", requestClass);
        context.startActivityForResult(intent, requestCode);
    }
}
