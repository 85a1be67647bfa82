/*
 * Lets the user pick a reason to report a paper or a comment. onCreate restores the ids from saved
 * state or the intent and fills ReportPaperAdapter from report types stored as JSON in prefs. The
 * chosen row lives in mPosition, which setPosition writes. Tapping report either submits through
 * the presenter, whose reportPaper callback closes the screen on code 0, or opens
 * ReportPaperContentActivity with request code 117. A result carrying that code also closes this
 * screen.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.util.UiUtils;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.ReportPaperAdapter;
import com.rendatia.android.livephoto.ui.home.presenter.IReportPaperContentPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.ContentConfigInfo;
import com.syvitia.im.core.module.model.ReportTypeInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;

import app.ui.tracker.ToastUtil;
import app.paper.detail.ReportItemClickListener;
import app.paper.detail.ReportTypeListToken;
import app.home.paper.presenter.ReportPaperPresenter;
import app.billing.AppPrefs;

import java.util.List;
import java.util.Locale;

public class ReportPaperActivity extends BaseActivity<IReportPaperContentPresenter> implements View.OnClickListener,
        IReportPaperContentPresenter.View {
    public RecyclerView mRecyclerView;
    public TextView reportText;
    public ImageView backImage;
    /**
     * Index of the chosen report type, -1 until a row is chosen.
     */
    public int mPosition = -1;
    public ReportPaperAdapter adapter;
    public RecyclerAdapterWithHF headerFooterAdapter;
    public long objectId;
    private static final String TAG = ReportPaperActivity.class.getSimpleName();
    public int requestClass = 0;
    /**
     * -1 when no comment id was passed, meaning the report targets the paper itself.
     */
    public long commentId = -1;

    public static void start(Activity activity, long paperId, long commentId, int requestCode) {
        Intent intent = new Intent(activity, ReportPaperActivity.class);
        intent.putExtra("extra_object_id", paperId);
        intent.putExtra("extra_wall_comment_id", commentId);
        intent.putExtra("extra_request_class", requestCode);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state wins over the intent so the ids survive recreation; its keys match those
        // written in onSaveInstanceState.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        objectId = bundle.getLong("extra_object_id", 0);
        requestClass = bundle.getInt("extra_request_class", 0);
        commentId = bundle.getLong("extra_wall_comment_id", -1);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_paper);

        mRecyclerView = findViewById(R.id.recycle_report);
        reportText = findViewById(R.id.txt_paper_report);
        backImage = findViewById(R.id.img_detail_home);
        reportText.setOnClickListener(this);
        backImage.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ReportPaperAdapter(this);
        adapter.listener = new ReportItemClickListener(this);
        // Wraps the adapter so the list can carry header and footer views.
        headerFooterAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(headerFooterAdapter);

        // An empty preference leaves the list empty; unparsable JSON is ignored silently with the
        // same result.
        String string = AppPrefs.getString2(this, "key_report_type_info", "");
        if (!TextUtils.isEmpty(string)) {
            try {
                List<ReportTypeInfo> reportTypeInfoList = GsonUtil.gson.fromJson(string,
                        new ReportTypeListToken(this).getType());
                adapter.replaceItems(reportTypeInfoList);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_detail_home) {
            finish();
        } else if (id == R.id.txt_paper_report) {
            //举报
            if (!shouldSkipLaunch(true)) return;
            if (mPosition < 0) {
                ToastUtil.showTip(R.string.lp_report_empty_type);
                return;
            }
            // Guards a stale position against a list that no longer has that row.
            if (adapter == null || mPosition >= adapter.items.size()) return;
            ReportTypeInfo reportTypeInfo = adapter.items.get(mPosition);
            if (reportTypeInfo == null) return;
            ContentConfigInfo reportNames = reportTypeInfo.getContent();
            String reportName = reportTypeInfo.getDefaultContent();
            // Uses the stored language setting, falling back to the device language. The first
            // language_key entry containing it sets Index; with no match Index stays 0, and an
            // empty language matches entry 0.
            String lang = ConfigMng.getInstance().loadStringKey("language", "");
            if (TextUtils.isEmpty(lang)) {
                lang = Locale.getDefault().getLanguage();
            }
            String[] language_key = getResources().getStringArray(R.array.language_key);
            int Index = 0;
            for (int i = 0; i < language_key.length; i++) {
                if (language_key[i].contains(lang)) {
                    Index = i;
                    break;
                }
            }
            if (reportNames != null) {
                // Index 0 takes the English name and index 1 the simplified Chinese name; any
                // other index keeps the default content.
                if (Index == 0) {
                    reportName = reportNames.getEn();
                } else if (Index == 1) {
                    reportName = reportNames.getZh_cn();
                }
            }
            // A blank localized name falls back to the default content.
            if (TextUtils.isEmpty(reportName)) {
                reportName = reportTypeInfo.getDefaultContent();
            }
            // Direct-submit types send empty text fields at once. Others open the detail screen
            // with request code 117, guarded against double taps.
            if (reportTypeInfo.getIsDirectlySubmit() == 1) {         //是否直接提交
                getPresenter().reportPaper(objectId, commentId, "", (int) reportTypeInfo.getId(), "", requestClass);
            } else {
                if (!UiUtils.isFastDoubleClick(this)) {
                    ReportPaperContentActivity.start7(ReportPaperActivity.this, objectId, commentId, (int) reportTypeInfo.getId(), reportName, 117, requestClass);
                }
            }
        }
    }

    @Override
    public void reportPaper(int code) {
        // Closes the wait dialog; only code 0 toasts success and finishes, and any other code
        // leaves the screen open for another try.
        showWaitDlgDefault(false);
        if (code == 0) {
            ToastUtil.showTip(R.string.lp_against_tips_success);
            finish();
        }
    }

    @Override
    public void onSystemError(String msg) {
        showWaitDlgDefault(false);
        ToastUtil.showMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen, whatever the result code, closes this screen as well.
        if (requestCode == 117) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same three keys that onCreate reads first on recreation.
        outState.putLong("extra_object_id", objectId);
        outState.putInt("extra_request_class", requestClass);
        outState.putLong("extra_wall_comment_id", commentId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IReportPaperContentPresenter createPresenter() {
        return new ReportPaperPresenter(this);
    }

    public static ReportPaperAdapter getAdapter(ReportPaperActivity owner) {
        return owner.adapter;
    }

    /**
     * Static accessors give helper classes read and write access to the selected position.
     */
    public static int getPosition(ReportPaperActivity owner) {
        return owner.mPosition;
    }

    public static void setPosition(ReportPaperActivity owner, int value) {
        owner.mPosition = value;
    }
}
