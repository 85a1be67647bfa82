/*
 * Collects feedback text, a contact string and a grid of images, then submits them through
 * FeedbackPresenter. imagePaths backs the grid and ends with an empty placeholder slot while it
 * holds fewer than six entries. imageUrls runs parallel to it, with one uploaded name per slot,
 * and only the non-empty names are sent on submit. Each picked image is handed to the presenter
 * with its slot index. updateToken then signs in to Firebase with the token it receives.
 * uploadFile sends a file to Cloud Storage, and onUploadImagePath writes the result back into that
 * slot. The listener classes reach this state through the static helpers.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.ReportPaperContentActivity;
import com.rendatia.android.livephoto.ui.setting.adapter.ReportImageAdapter;
import com.rendatia.android.livephoto.ui.setting.presenter.ISystemReportPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.FireBaseInfo;

import app.livephoto.select.SelectionManager;
import app.livephoto.select.SelectedImage;
import app.setting.feedback.UploadFeedbackTask;
import app.setting.feedback.FeedbackPresenter;
import app.setting.listener.ReportImageListener;
import app.setting.listener.ReportTextWatcher;
import app.setting.listener.ReportSignInListener;
import app.setting.listener.UploadProgressListener;
import app.setting.listener.UploadSuccessListener;
import app.setting.listener.UploadFailureListener;
import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SystemReportActivity extends BaseActivity<FeedbackPresenter> implements View.OnClickListener, ISystemReportPresenter.View {
    public static final String TAG = ReportPaperContentActivity.class.getSimpleName();
    public ImageView backButton;
    public RelativeLayout titleLayout;
    public ImageView submitButton;
    public CheckBox logUploadCheckBox;
    public EditText contentEdit;
    public EditText contactEdit;
    public TextView countText;
    public RecyclerView mRecyclerView;
    /**
     * Backing list for the image grid; an empty string marks the "add" placeholder.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Parallel to imagePaths, so index i here belongs to slot i there; an empty string means no
     * upload name yet.
     */
    public List<String> imageUrls = new ArrayList<>();
    public List<String> pathList = new ArrayList<>();
    public ReportImageAdapter imageAdapter;
    public RecyclerAdapterWithHF headerFooterAdapter;
    public FirebaseAuth firebaseAuth;
    public FireBaseInfo fireBaseInfo;

    public static void start(Activity t) {
        Intent intent = new Intent(t, SystemReportActivity.class);
        t.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pan the window instead of resizing it when the keyboard shows
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_app);
        backButton = findViewById(R.id.img_report_back);
        titleLayout = findViewById(R.id.lay_back_title);
        submitButton = findViewById(R.id.img_enter_feedback);
        logUploadCheckBox = findViewById(R.id.cb_log_upload);
        contentEdit = findViewById(R.id.edt_report_content);
        contactEdit = findViewById(R.id.edt_report_connect);
        countText = findViewById(R.id.txt_report_count);
        mRecyclerView = findViewById(R.id.record_report_image);

        imageAdapter = new ReportImageAdapter(this);
        imageAdapter.itemListener = new ReportImageListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        headerFooterAdapter = new RecyclerAdapterWithHF(imageAdapter);
        mRecyclerView.setAdapter(headerFooterAdapter);

        backButton.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The 300-character cap matches the maxSize shown by updateCount.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        contentEdit.addTextChangedListener(contentWatcher);

        List<String> pathList = new ArrayList<>();
        // The grid starts with a single placeholder cell and no images.
        pathList.add("");
        SystemReportActivity.this.pathList.add("");
        imageAdapter.replaceItems(pathList);
    }

    /**
     * A field initializer runs before onCreate, so the watcher already exists when it is attached
     * there.
     */
    public final TextWatcher contentWatcher = new ReportTextWatcher(this);

    public final void updateCount(int length) {
        // For example, 42 typed characters show "42/300".
        int maxSize = 300;
        String count = length + "/" + maxSize;
        countText.setText(count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, so the shared selection is not cleared in that case.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 98) {
            SelectionManager selectionManager = SelectionManager.getInstance();
            int selectedSize = selectionManager.getCount();
            if (imagePaths != null) {
                // Removes the last entry, the placeholder, so that new paths follow the existing
                // images; a list with a single entry is left as it is.
                int addeIndex = imagePaths.size() - 1;
                if (addeIndex > 0) {
                    imagePaths.remove(addeIndex);
                }
            }
            if (selectedSize > 0) {
                for (SelectedImage path : selectionManager.items) {
                    imagePaths.add(path.path);
                    // Pads imageUrls so the index of the new slot exists before its upload result
                    // arrives.
                    while (imageUrls.size() < imagePaths.size()) {
                        imageUrls.add("");
                    }
                    showWaitDlgDefault(true);
                    // One upload is started per picked image, keyed by its slot; for example, with
                    // two images already in the grid, the next one uploads as position 2.
                    getPresenter().uploadImagePath(path.path, imagePaths.size() - 1);
                }
                // The placeholder is re-added only while there are fewer than 6 entries, which
                // caps the grid. imageUrls keeps one entry per slot in imagePaths.
                if (imagePaths.size() < 6) {
                    imagePaths.add("");
                    imageUrls.add("");
                }
                imageAdapter.replaceItems(imagePaths);
            }
            // Clears the shared selection so the next pick starts empty.
            selectionManager.clearData();
        }
    }

    @Override
    public void onAddFeedback(int code, String content) {
        // Only negative codes show the message; other codes are silent here.
        if (code < 0) {
            ToastUtil.showMessage(content);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId <= 0) {
            return;
        }
        switch (vId) {

            case R.id.img_report_back:
            case R.id.lay_back_title:
                finish();
                break;

            case R.id.img_enter_feedback:
                String contact = contactEdit.getText().toString().trim();
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(contact)) {
                    ToastUtil.showTip(R.string.lp_report_empty_link);
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtil.showTip(R.string.lp_report_empty_msg);
                } else {
                    if (!CommonUtil.isNetworkConnected(this)) {
                        ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                        return;
                    }
                    if (contentEdit != null) {
                        CommonUtil.hideKeyboard(contactEdit);
                    }
                    showWaitDlgDefault(true);
                    List<String> listPath = new ArrayList<>();
                    // Only slots whose upload has returned a name are sent, so placeholders and
                    // unfinished uploads are skipped.
                    for (String path : imageUrls) {
                        if (!TextUtils.isEmpty(path)) {
                            listPath.add(path);
                        }
                    }
                    String[] paths = listPath.toArray(new String[listPath.size()]);
                    FeedbackPresenter presenter = getPresenter();
                    // When logs are to be sent, the presenter's stored fields are reset and
                    // UploadFeedbackTask runs on a Bolts background thread; otherwise the report
                    // goes straight to submitFeedback with a null last argument.
                    if (logUploadCheckBox.isChecked()) {
                        presenter.showWaitDlgDefault(true);
                        presenter.reportContent = null;
                        presenter.contactInfo = null;
                        presenter.imageList = null;
                        Task.callInBackground(new UploadFeedbackTask(presenter, content, contact, paths));
                    } else {
                        presenter.submitFeedback(content, contact, paths, null);
                    }
                }
                break;
        }
    }

    @Override
    public void onSystemError(String msg) {
        showWaitDlgDefault(false);
    }

    @Override
    public void onUploadImagePath(int requestCode, String url, String name, int position) {
        showWaitDlgDefault(false);
        // The bounds check keeps a late result from writing past the end of the list.
        if (imagePaths != null && position < imagePaths.size()) {
            // The slot then shows the returned url in place of the local path.
            imagePaths.set(position, url);
            imageAdapter.replaceItems(imagePaths);
        }
        if (imageUrls != null && position < imageUrls.size()) {
            imageUrls.set(position, name);
        }
    }

    @Override
    public void reportPaper(int submitDelay) {
        showWaitDlgDefault(false);
        // Only a delay of zero confirms the report and closes the screen.
        if (submitDelay == 0) {
            ToastUtil.showTip(R.string.lp_me_feedback_tips);
            finish();
        }
    }

    @Override
    public void updateToken(int errCode, int position, FireBaseInfo info, String errMsg) {
        // A non-zero error code or missing info leaves the state unchanged.
        if (errCode == 0 && info != null) {
            fireBaseInfo = info;
            // A result of 0 is ConnectionResult.SUCCESS, meaning Play services are present at the
            // required version.
            int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, 12451000);
            if (result == 0) {
                // The start time is passed to the sign-in listener together with the slot
                // position.
                long startTime = System.currentTimeMillis();
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.signInWithCustomToken(info.getFirebaseToken())
                        .addOnCompleteListener(this, new ReportSignInListener(this, startTime, fireBaseInfo, errMsg, position));
            } else {
                showWaitDlgDefault(false);
                // Only errors the user can resolve get the Play services dialog; the others just
                // close the wait dialog.
                if (GooglePlayServicesUtilLight.isUserRecoverableError(result)) {
                    Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, result, 2404, (DialogInterface.OnCancelListener) null);
                    errorDialog.show();
                }
            }
        }
    }

    public final void uploadFile(String fliePath, String title, int position) {
        // Needs fireBaseInfo, which only updateToken sets, so this must run after a successful
        // token callback.
        if (TextUtils.isEmpty(fliePath) || fireBaseInfo == null) {
            ToastUtil.showTip(R.string.lp_me_tips_err);
            return;
        }
        StorageReference storageRef = FirebaseStorage.getInstance(FirebaseApp.initializeApp(this),
                "gs://" + fireBaseInfo.getBucket()).getReference();
        Uri uri = Uri.fromFile(new File(fliePath));
        String fileSuffix = uri.getLastPathSegment();
        // Keeps the text after the last dot, e.g. "photo.jpg" gives "jpg"; a name without a dot
        // yields the whole name, because lastIndexOf returns -1 and substring starts at 0.
        int end = fileSuffix.lastIndexOf(".");
        fileSuffix = fileSuffix.substring(end + 1);
        // The stored name becomes millis-32hexchars.ext, which makes names from repeated uploads
        // of the same file distinct.
        fileSuffix = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().replace("-", "") + "." + fileSuffix;
        // The object key is env, then path, then the generated name, joined without any separator.
        StorageReference storageReference = storageRef.child(fireBaseInfo.getEnv() + fireBaseInfo.getPath() + fileSuffix);
        UploadTask uploadTask = storageReference.putFile(uri);
        // The success listener receives the title, the generated name and the slot position so
        // that the result can be mapped back to its cell.
        uploadTask.addOnFailureListener(new UploadFailureListener(this))
                .addOnSuccessListener(new UploadSuccessListener(this, title, fileSuffix, position)).addOnProgressListener(new UploadProgressListener(this));
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this, this);
    }

    /**
     * Static accessors give the listener classes read access to the activity's state.
     */
    public static FireBaseInfo getFireBaseInfo(SystemReportActivity owner) {
        return owner.fireBaseInfo;
    }

    public static FirebaseAuth getFirebaseAuth(SystemReportActivity owner) {
        return owner.firebaseAuth;
    }

    public static ReportImageAdapter getImageAdapter(SystemReportActivity owner) {
        return owner.imageAdapter;
    }

    public static List<String> getImagePaths(SystemReportActivity owner) {
        return owner.imagePaths;
    }

    public static List<String> getImageUrls(SystemReportActivity owner) {
        return owner.imageUrls;
    }

    public static List<String> getPathList(SystemReportActivity owner) {
        return owner.pathList;
    }

    public static void uploadImage(SystemReportActivity owner, String path, String urlPrefix, int position) {
        owner.uploadFile(path, urlPrefix, position);
    }

    public static void refreshCount(SystemReportActivity owner, int length) {
        owner.updateCount(length);
    }
}
