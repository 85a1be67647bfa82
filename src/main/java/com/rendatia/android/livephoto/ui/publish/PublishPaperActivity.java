/*
 * Collects the details of a new community post for a recorded video and its cover, checks them,
 * and starts the upload through PublishPaperPresenter. onCreate takes its launch values from the
 * Intent or from saved state, wires the views and requests category and tag data. It adds three
 * drawer fragments and registers for EventBus; the drawers report choices back as TemplateEvent,
 * which set categoryId, selectedTags and pointValue. The submit button validates the form and
 * requests a file token with a FileTokenCallback. The View callbacks below then report readiness,
 * progress and the result, which appears in a wait dialog or a ProgressDialogWithAd depending on
 * uploadMode.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;

import com.android.igg.widget.FlowLayout;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.http.model.FileTokenReq;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.rendatia.android.livephoto.ui.home.DialogUserDialog;
import com.rendatia.android.livephoto.ui.publish.presenter.IPublishPaperPresenter;
import com.rendatia.android.livephoto.ui.widget.ProgressDialogWithAd;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.agent.TagWallpaperPublishEvent;
import com.syvitia.im.core.eventbus.model.TemplateEvent;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.FireBaseInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.PublishCateInfo;
import com.syvitia.im.core.module.model.PublishInfo;
import com.syvitia.im.core.module.model.PublishTagItemInfo;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.imageshow.ImageShow;

import app.publish.template.FileTokenCallback;
import app.publish.template.PublishPaperPresenter;
import app.livephoto.publish.listener.PublishPaperDialogListener;
import app.livephoto.publish.listener.PointListTypeToken;
import app.livephoto.publish.listener.PublishTagListTypeToken;
import app.billing.AppPrefs;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import app.ui.tracker.ToastUtil;
import app.network.ApiClient;
import app.log.DisplayUtils;
import app.stats.Agent;
import app.common.CommonUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import app.rx.transform.RxTransforms;

/**
 * 社区作品发布
 */
public class PublishPaperActivity extends BaseActivity<PublishPaperPresenter> implements View.OnClickListener, IPublishPaperPresenter.View {
    private static final String TAG = PublishPaperActivity.class.getSimpleName();

    /**
     * These keys are written by start() and by onSaveInstanceState, so onCreate can read either
     * source with the same names.
     */
    private final static String EXTRA_PATH_VIDEO_FILE = "extra_path_video_file";
    private final static String EXTRA_PATH_COVER_FILE = "extra_path_cover_file";
    private final static String EXTRA_COVER_FILE_VER = "extra_cover_file_ver";
    private final static String EXTRA_TEMPLATE_ID = "extra_template_id";

    /**
     * The three drawer fragments are created once in onCreate and opened by making their stub
     * views visible.
     */
    public FragmentManager mFragmentManager;//fragment管理者
    public PublishCategoryFragment categoryFragment;//分类
    public PublishTagFragment tagFragment;//标签
    public PublishPointFragment pointFragment;//积分

    //页面相关
    public EditText titleInput, descInput;
    public TextView pointInput, tagNameText;
    public ImageView coverImage, originalCheckbox, agreeCheckbox;
    public FlowLayout tagFlowLayout;
    public ViewGroup.MarginLayoutParams params;
    public ProgressDialogWithAd uploadDialog;
    public View categoryStub, tagStub, pointStub;

    /**
     * Launch values; onCreate assigns them before super.onCreate, so a presenter built during that
     * call already sees the paths.
     */
    public String videoPath;
    public String coverPath;
    public String coverVersion;
    public long templateId;
    /**
     * 1 means checked, 0 unchecked; onCreate gives freeFlag 1 when the key is absent, and
     * PublishPaperPlusActivity can overwrite both.
     */
    public int originalFlag = 0, freeFlag = 0;
    public String publishId;
    public String descText = "";

    /**
     * -1 means no category has been chosen yet; a categoryId of 0 makes submit stop with a toast.
     */
    public int categoryIndex = -1;
    public long pointValue = 0;
    public long categoryId = 0;

    /**
     * Set when a submit passes validation; the success and failure reports subtract it to get the
     * elapsed time.
     */
    public long mStartTime = 0;
    public boolean agreed = false;
    /**
     * Read from AppPrefs on every submit: 1 shows progress in the built-in wait dialog, and any
     * other value uses uploadDialog.
     */
    public int uploadMode;
    /**
     * Set to true once uploadDialog's close listener runs, so later progress updates are ignored;
     * cleared each time the dialog is shown again.
     */
    public boolean progressHidden;
    /**
     * Fallback point choices, used when the stored list is missing, empty or unparseable.
     */
    public Integer[] pointOptions = {0, 10, 20, 50, 100};
    /**
     * Replaced as a whole on each ACTION_PUBLISH_TAG event; the same list goes to the tag drawer
     * as the current selection and into PublishInfo.
     */
    public List<PublishTagItemInfo> selectedTags = new ArrayList<>();

    @Override
    public PublishPaperPresenter createPresenter() {
        // Passes the three launch values that onCreate has already read.
        return new PublishPaperPresenter(this, videoPath, coverPath, coverVersion);
    }

    //开启发布
    public static void start(Activity activity, String videoPath, String coverPath, String coverVersion, long templateId) {
        // Only these four values are sent, so a fresh launch starts with a null description,
        // originalFlag 0 and freeFlag 1 (see onCreate).
        Intent intent = new Intent(activity, PublishPaperActivity.class);
        intent.putExtra(EXTRA_PATH_VIDEO_FILE, videoPath);
        intent.putExtra(EXTRA_PATH_COVER_FILE, coverPath);
        intent.putExtra(EXTRA_COVER_FILE_VER, coverVersion);
        intent.putExtra(EXTRA_TEMPLATE_ID, templateId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On a fresh launch the Intent extras are used; after recreation the saved Bundle is used.
        // If neither exists the activity finishes.
        Bundle bundle = savedInstanceState == null && getIntent() != null ? getIntent().getExtras() : savedInstanceState;
        if (bundle == null) {
            finish();
        } else {
            videoPath = bundle.getString(EXTRA_PATH_VIDEO_FILE);
            coverPath = bundle.getString(EXTRA_PATH_COVER_FILE);
            coverVersion = bundle.getString(EXTRA_COVER_FILE_VER);
            // templateId becomes -1 when the key is absent.
            templateId = bundle.getLong(EXTRA_TEMPLATE_ID, -1);
            descText = bundle.getString("key_publish_desc_txt");
            originalFlag = bundle.getInt("key_tamplate_publish_is_original");
            // The description and flag keys are only present in saved state. On a fresh launch
            // descText is null, originalFlag is 0 and freeFlag defaults to 1.
            freeFlag = bundle.getInt("key_publish_is_free", 1);
        }
        super.onCreate(savedInstanceState);

        //发布页面UI
        setContentView(R.layout.activity_publish_paper);
        //标题栏
        getTitleBarView().setTitle(R.string.lp_do_release);
        getTitleBarView().setTitleRightImage(R.drawable.ic_nav_submit);

        RelativeLayout descLayout = findViewById(R.id.lay_desc_publish_paper);
        LinearLayout pointLayout = findViewById(R.id.lay_set_point);
        pointInput = findViewById(R.id.edt_input_point);
        pointStub = findViewById(R.id.stub_publish_point);

        //视频信息
        titleInput = findViewById(R.id.edt_name_publish_paper);
        // Titles are capped at 20 characters. The hint is a leading space, the headline text, "...
        // ", then the required marker.
        titleInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        titleInput.requestFocus();
        titleInput.setHint(new StringBuilder().append(" ").append(getString(R.string.lp_do_release_txt_headline)).append("... ").append(getString(R.string.lp_do_release_txt_required)).toString());

        //描述
        descInput = findViewById(R.id.edt_desc_publish_paper);
        // Capped at 120 characters, the same limit as the description field in
        // PublishPaperPlusActivity.
        descInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        descInput.requestFocus();

        //标签
        tagFlowLayout = findViewById(R.id.fl_publish_tag_home);
        // A single shared layout-params object for every tag chip from createTagView: wrap-content
        // width, 30dp height and 5dp margins on all sides.
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = DisplayUtils.dp2px(5.0f);
        params.setMargins(m, m, m, m);
        params.height = DisplayUtils.dp2px(30.0f);

        //视频封面
        coverImage = findViewById(R.id.img_video_publish_cover);
        tagNameText = findViewById(R.id.txt_tag_name);
        LinearLayout tagLayout = findViewById(R.id.lay_tag_publish_paper);

        //原则
        RelativeLayout originalLayout = findViewById(R.id.lay_original_publish_paper);
        RelativeLayout infoLayout = findViewById(R.id.lay_info_publish_paper);

        agreeCheckbox = findViewById(R.id.img_agree_publish_paper);
        originalCheckbox = findViewById(R.id.img_original_publish_paper);
        TextView agreeLink = findViewById(R.id.txt_agree_publish_paper);

        categoryStub = findViewById(R.id.stub_publish_category);
        tagStub = findViewById(R.id.stub_publish_tag);

        //列表项点击处理
        coverImage.setOnClickListener(this);
        // Each row registered here is dispatched by view id in onClick.
        findViewById(R.id.lay_class_publish_paper).setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        originalLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        agreeLink.setOnClickListener(this);
        pointLayout.setOnClickListener(this);
        descLayout.setOnClickListener(this);
        // Opens the extra-settings screen with the current description and flags; onActivityResult
        // accepts the reply only for this requestCode (10001).
        findViewById(R.id.lay_plus).setOnClickListener((view) -> {
            PublishPaperPlusActivity.start(PublishPaperActivity.this, descText, originalFlag, freeFlag, requestCode);
        });
        getTitleBarView().setTitleRightImageBtnClickListener(v -> {
            trackEvent("08010300");
            hideKeyboard();
            // This external check can cancel the submit before any validation or toast.
            if (share.helper.PublishShareHelper.shouldBlockPublish(PublishPaperActivity.this)) {
                return;
            }
            // Checks run in order: title, category, agreement, network. The first one that fails
            // shows its toast and returns, so no token is requested and no progress dialog
            // appears.
            if (TextUtils.isEmpty(titleInput.getText().toString().trim())) {
                ToastUtil.showTip(R.string.lp_do_release_toast_choose1);
                return;
            }
            if (categoryId == 0) {
                ToastUtil.showTip(R.string.lp_do_release_toast_choose);
                return;
            }
            if (!agreed) {
                ToastUtil.showTip(R.string.lp_do_release_toast_agree);
                return;
            }
            if (!checkNetwork(true)) {
                return;
            }
            mStartTime = System.currentTimeMillis();
            PublishPaperPresenter presenter = getPresenter();
            // Earlier upload tasks are cleared so a repeated submit starts from an empty list.
            presenter.uploadTasks.clear();
            FileTokenReq req = AppUtils.buildFileTokenReq(5);
            // With no request built, the presenter reports an error and no token is fetched, but
            // the progress display below is still set up.
            if (req == null) {
                presenter.showError();
            } else {
                // Any earlier token subscription is removed before it is replaced, so repeated
                // taps leave at most one request tracked by the presenter.
                presenter.removeDisposable(presenter.fileTokenSubscription);
                presenter.fileTokenSubscription = ApiClient.Companion.getService().getFileToken(req)
                        .compose(RxTransforms.resultIoMainTransformer())
                        .subscribeWith(new FileTokenCallback(presenter));
                presenter.addDisposable(presenter.fileTokenSubscription);
            }

            //上传进度的显示方式
            uploadMode = AppPrefs.getUserSubType(this);
            if (uploadMode == 1) {
                showWaitDlgText(true, false);
            } else {
                // The dialog is built once and reused on later submits. Its close listener handles
                // three cases: success with install calls finishWithSuccess, success without
                // install reports a failure, and anything else stops the upload.
                if (uploadDialog == null) {
                    uploadDialog = new ProgressDialogWithAd(this, false);
                    uploadDialog.closeListener = (success, install) -> {
                        progressHidden = true;
                        if (success) {
                            if (install) {
                                finishWithSuccess();
                            } else {
                                reportPublishFailure();
                            }
                        } else {
                            getPresenter().stopUpload();
                        }
                    };
                }
                // Cleared before showing so progress reaches the reused dialog again.
                progressHidden = false;
                uploadDialog.show();
            }
        });

        //发布提示浮层
        boolean showSuccess = AppPrefs.isPaperUserTipShown(this, 3);
        boolean showFail = AppPrefs.isPaperUserTipShown(this, 5);
        if (showSuccess) {
            new DialogUserDialog(this, 3, null).show();
            AppPrefs.setPaperUserTip(this, 3, false);
        } else if (showFail) {
            // Builds a numbered three-line message, "1." and so on, separated by newlines.
            String tip = new StringBuilder().append("1.").append(getString(R.string.lp_web_notice_fail1))
                    .append("\n2.").append(getString(R.string.lp_web_notice_fail2))
                    .append("\n3.").append(getString(R.string.lp_web_notice_fail3))
                    .toString();

            DialogConfirmCancelDialog dialog = new DialogConfirmCancelDialog(this, tip,
                    getString(R.string.lp_me_nickname_ok),
                    getString(R.string.lp_txt_no_remind),
                    2,
                    new PublishPaperDialogListener(this));
            dialog.setTitleGravity(Gravity.START);
            dialog.show();
        }

        //初始化页面数据
        ImageShow.getInstance().displayImageByRound(this, coverPath, coverImage, 0, R.drawable.bg_paper);
        // Category and tag data are fetched only when the network check passes; otherwise tapping
        // those rows requests them again while their lists are still empty.
        boolean pass = checkNetwork(true);
        if (pass) {
            getPresenter().reqCategoryData();
            getPresenter().reqTagData();
        }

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
        // Registration is needed to receive the drawer choices in onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Clears the soft keyboard for both text fields. It runs before each click action, before
     * submit and on back.
     */
    public final void hideKeyboard() {
        if (titleInput != null) {
            CommonUtil.hideKeyboard(titleInput);
        }
        if (descInput != null) {
            CommonUtil.hideKeyboard(descInput);
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the launch values and the extra settings under the keys onCreate reads. Category,
        // tags, points and agreement are not saved, so they reset when the activity is recreated.
        outState.putString(EXTRA_PATH_VIDEO_FILE, videoPath);
        outState.putString(EXTRA_PATH_COVER_FILE, coverPath);
        outState.putString(EXTRA_COVER_FILE_VER, coverVersion);
        outState.putLong(EXTRA_TEMPLATE_ID, templateId);
        outState.putString("key_publish_desc_txt", descText);
        outState.putInt("key_tamplate_publish_is_original", originalFlag);
        outState.putInt("key_publish_is_free", freeFlag);
    }

    public int requestCode = 10001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // The parameter hides the field, so this.requestCode is the stored 10001. Only an OK reply
        // replaces the three values, and freeFlag becomes 0 if its key is missing.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            descText = bundle.getString("key_publish_desc_txt");
            originalFlag = bundle.getInt("key_tamplate_publish_is_original");
            freeFlag = bundle.getInt("key_publish_is_free");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //视频封面预览
            case R.id.img_video_publish_cover:
                hideKeyboard();
                VideoPlayerActivity.start(this, videoPath);
                break;

            //视频分类
            case R.id.lay_class_publish_paper: {
                hideKeyboard();
                List<PublishCateInfo> categoryList = getPresenter().categoryList;
                // With no categories loaded, the tap only fetches them again and the drawer stays
                // closed; the user has to tap again once the data has arrived.
                if (categoryList == null || categoryList.size() <= 0) {
                    getPresenter().reqCategoryData();
                    break;
                }
                categoryStub.setVisibility(View.VISIBLE);
                // categoryIndex lets the drawer mark the current choice, or none when it is -1.
                categoryFragment.setCategories(categoryList, categoryIndex);
                break;
            }

            //视频标签
            case R.id.lay_tag_publish_paper: {
                trackEvent("08010301");
                hideKeyboard();
                List<PublishTagItemInfo> tags = getPresenter().tagList;
                // Same pattern as categories: an empty tag list triggers a refetch instead of
                // opening the drawer.
                if (tags == null || tags.size() <= 0) {
                    getPresenter().reqTagData();
                    break;
                }
                tagStub.setVisibility(View.VISIBLE);
                tagFragment.setTags(tags, selectedTags);
                break;
            }

            //设置积分
            case R.id.lay_set_point: {
                hideKeyboard();
                // The point choices come from a JSON list stored in prefs. For example, the
                // default "" parses to null, so pointOptions 0, 10, 20, 50 and 100 are shown
                // instead; parse errors fall back the same way.
                String json = AppPrefs.getString2(this, "key_submit_point", "");
                try {
                    List<Integer> list = GsonUtil.gson.fromJson(json, new PointListTypeToken(this).getType());
                    if (list != null && list.size() > 0) {
                        pointStub.setVisibility(View.VISIBLE);
                        pointFragment.showPoints(list);
                    } else {
                        pointStub.setVisibility(View.VISIBLE);
                        pointFragment.showPoints(Arrays.asList(pointOptions));
                    }
                } catch (Exception e) {
                    pointStub.setVisibility(View.VISIBLE);
                    pointFragment.showPoints(Arrays.asList(pointOptions));
                }
                break;
            }

            //设置简述
            case R.id.lay_desc_publish_paper:
                hideKeyboard();
                // Toggles the description field between VISIBLE and GONE.
                if (descInput.getVisibility() == View.VISIBLE) {
                    descInput.setVisibility(View.GONE);
                } else {
                    descInput.setVisibility(View.VISIBLE);
                }
                break;

            //作品原创
            case R.id.lay_original_publish_paper:
                hideKeyboard();
                // Flips between 0 and 1 and swaps the checkbox image; the tracking event fires
                // only when the box becomes checked.
                if (originalFlag == 1) {
                    originalFlag = 0;
                    originalCheckbox.setBackgroundResource(R.drawable.ic_checkbox);
                } else {
                    originalFlag = 1;
                    originalCheckbox.setBackgroundResource(R.drawable.ic_checkbox_check);
                    trackEvent("08010302");
                }
                break;

            //同意发布协议
            case R.id.lay_info_publish_paper:
                hideKeyboard();
                // Submit refuses to proceed while this is false.
                agreed = !agreed;
                if (agreed) {
                    agreeCheckbox.setBackgroundResource(R.drawable.ic_checkbox_check);
                } else {
                    agreeCheckbox.setBackgroundResource(R.drawable.ic_checkbox);
                }
                break;

            //作品发布协议
            case R.id.txt_agree_publish_paper: {
                hideKeyboard();
                // The agreement page URL is the review field of the AppInfo JSON stored in prefs.
                // If parsing or starting the browser throws, the tap does nothing.
                if (!CommonUtil.isNetworkConnected(this)) {
                    ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                } else {
                    String appInfoString = AppPrefs.getAppInfo(this);
                    try {
                        AppInfo appInfo = GsonUtil.gson.fromJson(appInfoString, AppInfo.class);
                        String review = appInfo.getReview();
                        BrowserWebActivity.start(this, getString(R.string.lp_do_release_txt_read), review, false);
                    } catch (Exception e) {
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    // 返回publishInfo
    @Override
    public PublishInfo assemblePublishInfo(VideoInfo videoInfo, List<PaperImageInfo> paperImageList) {
        // The title is trimmed. A null descText, as on a fresh launch, becomes "".
        String title = titleInput.getText().toString().trim();
        String descTxt = descText == null ? "" : descText.trim();
        // Passes the current choices directly: categoryId, the selectedTags list, pointValue and
        // both flags.
        PublishInfo publishInfo = new PublishInfo(templateId, title, descTxt, videoInfo, paperImageList, categoryId, selectedTags, originalFlag, pointValue, freeFlag);
        return publishInfo;
    }

    @Override
    public void updateTaskDaily(int taskId, String msg) {
        // Only taskId 0 changes state: it stores 0 for daily task 102, and msg is not used.
        if (taskId == 0) {
            AppPrefs.setTaskDailyId(this, 102, 0L);
        }
    }

    @Override
    public void showDlg(boolean show) {
        // Only the wait-dialog mode reacts; the other mode shows its own dialog on submit.
        if (uploadMode == 1) {
            showWaitDlgDefault(show);
        }
    }

    @Override
    public void showProgressDlg(int progress) {
        if (uploadMode == 1) {
            // In mode 1 the text reads like "45%"; otherwise the value goes to uploadDialog only
            // while it has not been closed.
            showWaitDlg(progress + "%", true);
        } else {
            if (uploadDialog != null && !progressHidden) {
                uploadDialog.setProgress(progress);
            }
        }
    }



    //上报发布失败
    public final void reportPublishFailure() {
        // Reports status 0 with the elapsed time since submit and the last publishId received.
        long costTime = System.currentTimeMillis() - mStartTime;
        TagWallpaperPublishEvent event = new TagWallpaperPublishEvent(templateId, 0L, 0, costTime, publishId);
        Agent.instance.onEvent(event);
    }

    //发布完成
    @Override
    public void onPublish(int errCode, String saveId) {
        // publishId is saved before branching so a later failure report carries it.
        showWaitDlgDefault(false);
        publishId = saveId;

        // In mode 1 the result is handled here. In the other mode the dialog only shows the
        // outcome, and its close listener later finishes or reports.
        if (uploadMode == 1) {
            if (errCode == 0) {
                ToastUtil.showTip(R.string.lp_do_release_toast_sucess);
                finishWithSuccess();
            } else {
                reportPublishFailure();
            }
        } else {
            if (uploadDialog != null) {
                uploadDialog.showResult(errCode == 0);
            }
        }
    }

    //发布状态返回
    public final void finishWithSuccess() {
        // Posts ACTION_DESTROY_DETAIL, which this activity's own subscriber ignores because it
        // only handles the three publish actions. It then reports status 1 with an empty id and
        // finishes.
        long costTime = System.currentTimeMillis() - mStartTime;
        TemplateEvent event = new TemplateEvent();
        event.action = TemplateEvent.ACTION_DESTROY_DETAIL;
        EventBus.getDefault().post(event);
        TagWallpaperPublishEvent event2 = new TagWallpaperPublishEvent(templateId, 0L, 1, costTime, "");
        Agent.instance.onEvent(event2);
        finish();
    }

    //发布异常
    @Override
    public void onSystemError(String errMsg) {
        // Hides the wait dialog and shows the message; in the other mode the dialog also switches
        // to a failed result.
        showWaitDlgDefault(false);
        ToastUtil.showMessage(errMsg);
        if (uploadMode != 1) {
            if (uploadDialog != null) {
                uploadDialog.showResult(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TemplateEvent event) {
        // Category choice: the index comes from the event and is checked against the loaded list
        // before categoryId and the row label are updated.
        if (event.action == TemplateEvent.ACTION_PUBLISH_CATEGORY) {
            categoryIndex = event.position;
            List<PublishCateInfo> categoryList = getPresenter().categoryList;
            if (categoryList != null && categoryList.size() > categoryIndex) {
                categoryId = categoryList.get(categoryIndex).getId();
                tagNameText.setText(categoryList.get(categoryIndex).getDisplayContent());
            }
        } else if (event.action == TemplateEvent.ACTION_PUBLISH_TAG) {
            // Tag choice: the event key holds the selected tags as JSON. The list and the chip row
            // are cleared first, so a parse failure leaves both empty.
            if (selectedTags == null) {
                selectedTags = new ArrayList<>();
            }
            selectedTags.clear();
            tagFlowLayout.removeAllViews();
            String selectedTagsJson = event.key;
            try {
                List<PublishTagItemInfo> list = GsonUtil.gson.fromJson(selectedTagsJson, new PublishTagListTypeToken(this).getType());
                if (list != null && list.size() > 0) {
                    selectedTags.addAll(list);
                }
                for (int i = 0; i < selectedTags.size(); i++) {
                    TextView categoryTagView = createTagView(selectedTags.get(i).getDisplayContent(), false);
                    tagFlowLayout.addView(categoryTagView);
                }
            } catch (Exception e) {
            }
        } else if (event.action == TemplateEvent.ACTION_CHANGE_POINT) {
            String point = event.point;
            // An empty point string keeps the previous value; otherwise the number is stored and
            // shown, for example "20" gives pointValue 20.
            if (!TextUtils.isEmpty(point)) {
                pointValue = Integer.parseInt(point);
                pointInput.setText(point);
            }
        }
    }

    public final TextView createTagView(String tagTitle, boolean selected) {
        TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setText(tagTitle);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(DisplayUtils.dp2px(8.0f), 0, DisplayUtils.dp2px(8.0f), 0);
        textView.setLayoutParams(params);
        if (selected) {
            textView.setBackgroundResource(R.drawable.bg_tag_btn_sel);
        } else {
            textView.setBackgroundResource(R.drawable.bg_tag_btn);
        }
        textView.setTextColor(getResources().getColor(R.color.text_color_t1));
        return textView;
    }

    /**
     * A tag of 0 continues the upload. Any other value ends it: the result shows as failed, the
     * wait dialog hides, and a dialog appears only when isUserRecoverableError accepts the tag.
     */
    @Override
    public void readyToUpload(FireBaseInfo fireBaseInfo) {
        GoogleApiAvailability apiHelper = GoogleApiAvailability.getInstance();
        int tag = apiHelper.isGooglePlayServicesAvailable(AppCore.getInstance().getAppContext());
        if (tag == 0) {
            getPresenter().initFireBaseToken(fireBaseInfo);
        } else {
            if (uploadDialog != null) {
                uploadDialog.showResult(false);
            }
            showWaitDlgDefault(false);
            if (GooglePlayServicesUtilLight.isUserRecoverableError(tag)) {
                Dialog dialog2 = apiHelper.getErrorDialog((Activity) this, tag, 2404, (DialogInterface.OnCancelListener) null);
                dialog2.show();
            }
        }
    }
}
