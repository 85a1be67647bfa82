/*
 * Drives publishing a local video with a cover image. getFileToken requests credentials, which
 * FileTokenCallback decrypts through parseFireBaseInfo and hands to the view's readyToUpload.
 * initFireBaseToken takes such credentials, signs in to Firebase and uploads the cover and video
 * in parallel. It then builds a PublishInfo from their storage paths and the video's duration and
 * size, and calls the publish endpoint, whose result reaches the view through PublishCallback.
 * Category and tag lists are fetched separately and stored by their callbacks through the static
 * setters. stopUpload cancels the token request, the upload chain and every registered storage
 * task.
 */
package app.publish.template;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.http.model.FileTokenReq;
import com.rendatia.android.livephoto.http.model.TaskReportReq;
import com.rendatia.android.livephoto.ui.publish.presenter.IPublishPaperPresenter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.module.model.FileTokenInfo;
import com.syvitia.im.core.module.model.FireBaseInfo;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.PublishCateInfo;
import com.syvitia.im.core.module.model.PublishInfo;
import com.syvitia.im.core.module.model.PublishTagItemInfo;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.im.core.module.model.VideoVersionInfo;
import com.syvitia.im.core.utils.AESUtil;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.language.R;

import app.network.ApiClient;
import app.image2.FileSizeFormatter;
import app.presenter.ModulePresenter;
import app.log.UiLog;
import app.rx.FileTokenReqFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import app.rx.transform.RxTransforms;

/**
 * 发布
 */
public class PublishPaperPresenter extends ModulePresenter implements IPublishPaperPresenter {

    public static final String TAG = "r";

    public IPublishPaperPresenter.View mView;
    public Context mContext;
    /**
     * filePath is the video that is uploaded and measured for duration and size, and imagePath is
     * the cover image. fileSuffix is added only to the cover's upload name.
     */
    public String filePath;
    public String imagePath;
    public String fileSuffix;

    /**
     * Replaced wholesale by the tag and category callbacks; the getters return whatever was stored
     * last, an empty list until then.
     */
    public List<PublishTagItemInfo> tagList = new ArrayList();
    public List<PublishCateInfo> categoryList = new ArrayList();

    /**
     * Each holds the latest subscription of one request; the previous one is passed to
     * removeDisposable before the field is overwritten.
     */
    public Disposable tagSubscription;
    public Disposable categorySubscription;
    public Disposable fileTokenSubscription;
    public Disposable uploadSubscription;
    public Disposable taskReportSubscription;

    /**
     * Running Firebase uploads keyed by local file path so stopUpload can cancel them; uploading
     * the same path again replaces the entry. Concurrent: the video and cover uploads register from io threads.
     */
    public Map<String, StorageTask> uploadTasks = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * mContext is the application context, used for the error string and for Firebase
     * initialisation.
     */
    public PublishPaperPresenter(IPublishPaperPresenter.View view, String filePath, String imagePath, String fileSuffix) {
        mView = view;
        this.filePath = filePath;
        this.imagePath = imagePath;
        this.fileSuffix = fileSuffix;
        mContext = AppCore.getInstance().getAppContext();
    }

    /**
     * Static accessors let the callback classes in this package reach the view and store lists;
     * those callers test the view for null before using it.
     */
    public static IPublishPaperPresenter.View getView(PublishPaperPresenter presenter) {
        return presenter.mView;
    }

    public static List setTagList(PublishPaperPresenter presenter, List list) {
        presenter.tagList = list;
        return list;
    }

    /**
     * 解密 FileToken 结果，得到 FireBaseInfo
     */
    public static FireBaseInfo parseFireBaseInfo(BaseResponse<FileTokenInfo> response) {
        // Returns null when the payload is missing, its result string is empty, or decryption or
        // JSON parsing throws, so the caller only has to test for null.
        FileTokenInfo data = response.getData();
        FireBaseInfo fireBaseInfo = null;
        if (data != null) {
            // Catching Throwable keeps a decrypt or parse failure off the observer's error path;
            // the null return sends FileTokenCallback to dispatchError instead.
            try {
                if (!TextUtils.isEmpty(data.getResult())) {
                    String json = AESUtil.getInstance().decrypt(data.getResult());
                    fireBaseInfo = GsonUtil.gson.fromJson(json, FireBaseInfo.class);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return fireBaseInfo;
    }

    public static List setCategoryList(PublishPaperPresenter presenter, List list) {
        presenter.categoryList = list;
        return list;
    }

    /**
     * Lets the callback show the generic error, which needs the presenter's context for the
     * string.
     */
    public static void dispatchError(PublishPaperPresenter presenter) {
        presenter.showError();
    }

    @Override
    public List<PublishCateInfo> getCategoryList() {
        return categoryList;
    }

    @Override
    public List<PublishTagItemInfo> getTag() {
        return tagList;
    }

    /**
     * 获取FileToken
     */
    @Override
    public void getFileToken() {
        // 上传
        uploadTasks.clear();
        // The factory may return null, in which case no token can be requested and the generic
        // error is shown.
        FileTokenReq req = FileTokenReqFactory.createFileTokenReq(5);
        if (req == null) {
            showError();
            return;
        }
        removeDisposable(fileTokenSubscription);
        fileTokenSubscription = ApiClient.Companion.getService().getFileToken(req)
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new FileTokenCallback(this));
        addDisposable(fileTokenSubscription);
    }

    @Override
    public void reqCategoryData() {
        removeDisposable(categorySubscription);
        categorySubscription = ApiClient.Companion.getService().getCategoryList()
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new CategoryListCallback(this));
        addDisposable(categorySubscription);
    }

    @Override
    public void reqTagData() {
        removeDisposable(tagSubscription);
        tagSubscription = ApiClient.Companion.getService().getRecommendTag()
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new RecommendTagCallback(this));
        addDisposable(tagSubscription);
    }

    /**
     * callback执行完成前取消
     */
    @Override
    public void stopUpload() {
        // Removes the token request and the upload-and-publish chain. It then cancels each storage
        // task not already cancelled and empties the map; removal through the iterator is allowed
        // on ConcurrentHashMap views.
        Log.d(TAG, "stopUpload: " + fileTokenSubscription);
        removeDisposable(fileTokenSubscription);
        removeDisposable(uploadSubscription);
        Iterator<StorageTask> it = uploadTasks.values().iterator();
        while (it.hasNext()) {
            StorageTask task = it.next();
            if (!task.isCanceled()) {
                task.cancel();
            }
            it.remove();
        }
    }

    @Override
    public void initFireBaseToken(final FireBaseInfo fireBaseInfo) {

        // Local copies are captured by the lambdas below; the suffix goes only to the cover
        // upload.
        String pickFileKey = filePath;
        String mMicPicFileKey = imagePath;
        String fileSuffix = this.fileSuffix;

        // Used only for the sign-in timing logs, in whole seconds.
        final long startTime = System.currentTimeMillis();
        // The listener is bound to mView cast to Activity, so the view must be an Activity or the
        // cast throws. Activity-scoped listeners are removed when that activity stops.
        FirebaseAuth.getInstance().signInWithCustomToken(fireBaseInfo.getFirebaseToken())
            .addOnCompleteListener((Activity) mView, task -> {
                if (task.isSuccessful()) {
                    UiLog.debug(TAG, "signInWithCustomToken:success" + " taste time: " + ((System.currentTimeMillis() - startTime) / 1000));

                    // An empty video path ends here with the generic error before any upload
                    // starts.
                    if (TextUtils.isEmpty(pickFileKey) || fireBaseInfo == null) {
                        showError();
                        return;
                    }

                    // initializeApp returns null when no options can be loaded for the context,
                    // which ends the publish with the generic error.
                    FirebaseApp mFirebaseApp = FirebaseApp.initializeApp(mContext);
                    if (mFirebaseApp == null) {
                        showError();
                        return;
                    }

                    String storageUrl = "gs://" + fireBaseInfo.getBucket();
                    FirebaseStorage mFirebaseStorage = FirebaseStorage.getInstance(mFirebaseApp, storageUrl);
                    StorageReference mStorageRef = mFirebaseStorage.getReference();

                    // 1. 图片上传
                    Observable<String> imageObject = uploadFile(mMicPicFileKey, fileSuffix, fireBaseInfo, mStorageRef, null);
                    // 2. 视频上传
                    Observable<String> videoObject = uploadFile(pickFileKey, null, fireBaseInfo,  mStorageRef, taskSnapshot -> {
                        // The video's transferred share as a percentage: 3,000,000 of 12,000,000
                        // bytes gives 25, and the cast truncates, so 99.9 shows as 99.
                        int per = (int) (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
                        if (mView != null) {
                            mView.showProgressDlg(per);
                        }
                    });

                    // zip waits for both uploads and pairs the cover path with the video path. If
                    // either upload errors, the whole chain ends in PublishCallback.onError. The
                    // subscription is kept so stopUpload can remove it.
                    trackDisposable(uploadSubscription = Observable.zip(imageObject, videoObject, (image, video) -> new Pair<>(image, video)).map(p -> {
                        // An empty storage path from either upload aborts before anything is
                        // published.
                        if (TextUtils.isEmpty(p.first) || TextUtils.isEmpty(p.second)) throw new Exception("upload result url is empty!");
                        String imagePath = p.first;
                        String videoPath = p.second;

                        PublishInfo publishInfo = null;

                        if (mView != null) {
                            try {
                                // 3. 组合基本信息参数
                                // 获取文件时长，单位毫秒 但是显示凑整秒
                                File videoFile = new File(filePath);
                                // MediaPlayer is prepared synchronously to read the duration and
                                // is released in finally even if prepare throws. Milliseconds are
                                // rounded to seconds, so 12,600 ms becomes 13.
                                MediaPlayer player = new MediaPlayer();
                                long auStatVideoDur;
                                try {
                                    player.setDataSource(videoFile.getPath());
                                    player.prepare();
                                    auStatVideoDur = Math.round(player.getDuration() * 1d / 1000);
                                } finally {
                                    player.release();
                                }
                                // 文件长度
                                File sizeFile = new File(filePath);
                                long audTmpSize;
                                try {
                                    // A directory is summed and a file measured. Any failure is
                                    // logged and the size becomes 0 rather than aborting the
                                    // publish.
                                    audTmpSize = sizeFile.isDirectory() ? FileSizeFormatter.getDirectorySize(sizeFile) : FileSizeFormatter.getFileSize(sizeFile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    UiLog.error("FileUtil", "\u83b7\u53d6\u6587\u4ef6\u5927\u5c0f\u5931\u8d25!");
                                    audTmpSize = 0L;
                                }
                                long auStatVideoSize = Math.round((double) audTmpSize);
                                // 正式参数
                                VideoVersionInfo versionInfo = new VideoVersionInfo();
                                versionInfo.setUrl(videoPath);
                                versionInfo.setSize(auStatVideoSize);
                                // Resolution, the voiced flag and the cover's 544x960 size are
                                // fixed values, not read from the files.
                                versionInfo.setResolution(1);

                                List<VideoVersionInfo> videoVersionInfoList = new ArrayList();
                                videoVersionInfoList.add(versionInfo);

                                VideoInfo auStatVideoObject = new VideoInfo();
                                auStatVideoObject.setVoiced(1); // 视频有无声音
                                auStatVideoObject.setDuration(auStatVideoDur);
                                auStatVideoObject.setVideoVersions(videoVersionInfoList);
                                auStatVideoObject.setVoiced(1);


                                PaperImageInfo paperImageInfo = new PaperImageInfo();
                                paperImageInfo.setUrl(imagePath);
                                paperImageInfo.setHeight(960);
                                paperImageInfo.setWidth(544);
                                List<PaperImageInfo> paperImageInfoList = new ArrayList<>();
                                paperImageInfoList.add(paperImageInfo);

                                // The view combines these media objects with its own input into
                                // the request; an exception is logged and leaves publishInfo null.
                                publishInfo = mView.assemblePublishInfo(auStatVideoObject, paperImageInfoList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // RxJava 2 rejects a null from map with a NullPointerException, so a
                        // failed build ends in PublishCallback.onError with code -1.
                        return publishInfo;
                        // 收集完 图片、视频上传的结果，并组合成需要的 model
                    }).flatMap(params -> {
                        if (params == null) return Observable.error(new Exception("params is null"));
                        // 4. 调用发布接口
                        if (mView != null) {
                            // Reached only with built params: shows the view's dialog, then sends
                            // the publish request on the io scheduler.
                            mView.showDlg(true);
                        }
                        return ApiClient.Companion.getService().publishWallpaper(params).subscribeOn(Schedulers.io());
                    })
                    .compose(RxTransforms.resultIoMainTransformer()).subscribeWith(new PublishCallback(this)));
                } else {
                    // A failed sign-in shows the generic error and logs the time taken and any
                    // exception; no upload starts.
                    showError();
                    UiLog.debug(TAG, "signInWithCustomToken:failed" + " taste time: " + ((System.currentTimeMillis() - startTime ) /1000));
                    if (task.getException() != null) {
                        UiLog.error(TAG, "signInWithCustomToken failure error: " + task.getException().toString());
                    }
                }

            });

    }

    /**
     * Shows the generic error string if a view is attached; the upload flow's early exits all go
     * through here.
     */
    public final void showError() {
        if (mView != null) {
            mView.onSystemError(mContext.getString(R.string.lp_me_tips_err));
        }
    }

    /**
     * 泛型参数输入上传文件地址 uploadPath，返回上传后的下载地址 downloadPath
     * @param uploadPath 输入文件本地上传地址
     * @param fireBaseInfo 请求泛型中返回需要的参数结果
     * @param firebaseStorage firebaseStorage
     * @return 返回上传文件在云上的地址
     */
    public final Observable<String> uploadFile(final String uploadPath, final String suffix, final FireBaseInfo fireBaseInfo, final StorageReference firebaseStorage, final OnProgressListener<UploadTask.TaskSnapshot> listener) {
        // Nothing is uploaded until the Observable is subscribed. It then emits one storage path
        // and completes, or errors with the storage exception.
        Observable<String> resSub = Observable.create(e -> {
            File tmpFile = new File(uploadPath);
            Uri file = Uri.fromFile(tmpFile);

            // Object name: the millis, "-", the UUID without dashes, an optional "-" plus suffix,
            // then the local extension, e.g. <millis>-<32 hex chars>-jpg.jpg for a .jpg cover with
            // suffix jpg.
            String name = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().replace("-", "");
            StringBuilder tmpNameSb = new StringBuilder(name);
            if (!TextUtils.isEmpty(suffix)) {
                tmpNameSb.append("-").append(suffix);
            }

            // 获取文件后缀名
            String tmpStr = tmpFile.getName();
            // lastIndexOf keeps only the final extension, so clip.tar.mp4 adds .mp4; a name
            // without a dot adds none.
            int dotPos = tmpStr.lastIndexOf(".");
            if (dotPos != -1) {
                String suffixStr = tmpStr.substring(dotPos);
                tmpNameSb.append(suffixStr);
            }

            name = tmpNameSb.toString();


            // The object is stored under env plus path plus name, but the path emitted for the
            // publish request leaves out env.
            String uploadPathTmp = fireBaseInfo.getEnv() + fireBaseInfo.getPath() + name;
            final String downloadPath = fireBaseInfo.getPath() + name;
            // Failure goes to the emitter's onError; success emits the download path once and then
            // completes.
            StorageTask<UploadTask.TaskSnapshot> task = firebaseStorage.child(uploadPathTmp).putFile(file).addOnFailureListener(exception -> {
                // Handle unsuccessful uploads
                UiLog.debug(TAG, "uploadFile onFailure");
                e.onError(exception);

            }).addOnSuccessListener(taskSnapshot -> {
                // Handle successful uploads on complete
                UiLog.debug(TAG, "uploadFile video onSuccess");
                e.onNext(downloadPath);
                e.onComplete();
            });
            if (listener != null) {
                task.addOnProgressListener(listener);
            }
            uploadTasks.put(uploadPath, task);
        });
        // subscribeOn(io) moves the file handling and the putFile call off the subscribing thread
        // when zip subscribes.
        resSub = resSub.subscribeOn(Schedulers.io());
        return resSub;
    }

    @Override
    public void taskReport(long segment) {
        // Sends the given segment; TaskReportCallback passes the response code and integral value
        // to the view.
        TaskReportReq req = new TaskReportReq(segment);
        removeDisposable(taskReportSubscription);
        taskReportSubscription = ApiClient.Companion.getService().taskReport(req)
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new TaskReportCallback(this));
        addDisposable(taskReportSubscription);
    }
}
