/*
 * Serves the template detail screen. Template info, more-info and task report requests each go
 * through the API with a callback that receives this presenter, and purchases go through
 * PurchaseApi; callbacks reach presenter state through the static getters and setTemplateInfo.
 * updateTemplateInfo needs templateInfo to be set first. It reads the folder named after the
 * template id under the zip directory, groups its video and json files into FileItems, and
 * attaches screenshot, mask and mask background paths to the parameters. It then collects font
 * files and hands the three lists to the view in one call.
 */
package app.publish.template;

import android.app.Activity;

import com.rendatia.android.livephoto.http.model.TaskReportReq;
import com.rendatia.android.livephoto.http.model.TemplateInfoReq;
import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateDetailPresenter;
import com.syvitia.im.core.module.model.TemplateContentInfo;
import com.syvitia.im.core.module.model.TemplateParamInfo;
import com.syvitia.im.core.module.system.ConfigMng;

import app.network.ApiClient;
import app.remote.PurchaseApi;
import app.publish.model.FileItem;
import app.presenter.ModulePresenter;
import app.log.UiLog;
import app.billing.VideoFileUtils;
import app.rx.transform.RxTransforms;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TemplateDetailPresenter extends ModulePresenter implements ITemplateDetailPresenter {
    public static final String TAG = "A";

    public ITemplateDetailPresenter.View mView;
    public TemplateContentInfo templateInfo;
    /**
     * Null until setDownloadFile is called.
     */
    public String downloadFile;

    public TemplateDetailPresenter(ITemplateDetailPresenter.View view, Activity activity) {
        mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    // 供回调类访问的方法
    public static TemplateContentInfo getTemplateInfo(TemplateDetailPresenter presenter) {
        return presenter.templateInfo;
    }

    public static ITemplateDetailPresenter.View getView(TemplateDetailPresenter presenter) {
        return presenter.mView;
    }

    public static TemplateContentInfo setTemplateInfo(TemplateDetailPresenter presenter, TemplateContentInfo info) {
        presenter.templateInfo = info;
        return info;
    }

    @Override
    public void setData(long templateId) {
        trackDisposable(ApiClient.Companion.getService().getTemplateInfo(new TemplateInfoReq(templateId))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new TemplateLoadCallback(TemplateDetailPresenter.this)));
    }

    @Override
    public void taskReport(long id) {
        trackDisposable(ApiClient.Companion.getService().taskReport(new TaskReportReq(id))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new TemplateDetailTaskReportCallback(TemplateDetailPresenter.this)));
    }

    @Override
    public void getMoreInfo(long id) {
        trackDisposable(ApiClient.Companion.getService().getTemplateMoreInfo(new TemplateInfoReq(id))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new TemplateMoreInfoCallback(TemplateDetailPresenter.this)));
    }

    public static ArrayList<String> listSortedNames(File dir) {

        String[] names = dir.list();
        final ArrayList<String> list;
        // dir.list returns null for a missing or unreadable directory; that case yields an empty
        // list.
        if (names == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(Arrays.asList(names));
        }
        // Names are sorted by the part before the first dot read as an integer, so 2.png comes
        // before 10.png. If either part is not a number, the pair is compared as strings, so a.png
        // against 3.png compares a with 3.
        Collections.sort(list, (o1, o2) -> {
            String name1 = o1.indexOf(".") < 0 ? o1 : o1.substring(0, o1.indexOf("."));
            String name2 = o2.indexOf(".") < 0 ? o2 : o2.substring(0, o2.indexOf("."));
            try {
                int number1 = Integer.parseInt(name1);
                int number2 = Integer.parseInt(name2);
                return number1 - number2;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return name1.compareTo(name2);
            }
        });

        return list;
    }

    /**
     * 返回模板zip
     */
    @Override
    public String getZipFile() {
        return VideoFileUtils.getTemplateZipDir();
    }

    @Override
    public String getDownloadFile() {
        return downloadFile;
    }

    /**
     * 设置模板zip
     *
     * @param name
     */
    @Override
    public void setDownloadFile(String name) {
        // The directory string and the name are joined as they are, with no separator added, and
        // then .zip is appended.
        downloadFile = VideoFileUtils.getTemplateDownloadDir() + name + ".zip";
    }

    /**
     * 更新模板信息
     *
     * @param templateId
     */
    @Override
    public void updateTemplateInfo(long templateId) {
        if (templateInfo == null) return;

        // The parameter objects from templateInfo are changed in place below, so templateInfo's
        // own list holds the absolute paths afterwards.
        List<TemplateParamInfo> infoList = templateInfo.getParameters();
        UiLog.debug(TAG, "initData TemplateParamInfo list: " + infoList.toString());

        List<TemplateParamInfo> list = new ArrayList<>();

        File dirFile = new File(VideoFileUtils.getTemplateZipDir(), String.valueOf(templateId));

        List<FileItem> xmlFileList = null;
        List<File> fontFileList = new ArrayList<>();

        // When the folder does not exist, the view gets an empty parameter list, a null file list
        // and no fonts.
        if (dirFile.exists()) {
            File[] files = dirFile.listFiles(new FileOnlyFilter(this));
            // An empty folder is only logged. The file list stays null, but the parameter and font
            // steps below still run.
            if (files == null || files.length == 0) {
                UiLog.error(TAG, "空目录");
            } else {
                Arrays.sort(files, new FileNameComparator(this));
                xmlFileList = new ArrayList<>();
                androidx.collection.ArrayMap<String, FileItem> map = new androidx.collection.ArrayMap<>();
                for (File file : files) {
                    // Matching uses the lowercased name, while stored paths keep the original
                    // case. A color clip and a mask clip sharing a stem form one type 1 item:
                    // 01_color.mp4 and 01_mask.mp4 both map to 01_, with the first setting label
                    // and the second setting file. bgvideo.mp4 gives a type 2 item, json files
                    // give type 0, and other files are skipped.
                    String name = file.getName().toLowerCase();
                    if (name.endsWith("color.mp4")) {
                        FileItem fileItem = getOrCreateItem(name, "color.mp4", map, xmlFileList);
                        fileItem.label = file.getAbsolutePath();
                    } else if (name.endsWith("mask" + ".mp4")) {
                        FileItem fileItem = getOrCreateItem(name, "mask.mp4", map, xmlFileList);
                        fileItem.file = file.getAbsolutePath();
                    } else if (name.endsWith("bgvideo.mp4")) {
                        FileItem fileItem = new FileItem();
                        fileItem.type = 2;
                        fileItem.file = file.getAbsolutePath();
                        xmlFileList.add(fileItem);
                    } else if (name.endsWith(".json")) {
                        FileItem fileItem = new FileItem();
                        fileItem.type = 0;
                        fileItem.file = file.getAbsolutePath();
                        xmlFileList.add(fileItem);
                    }
                }
            }

            File imagesFileDir = new File(dirFile, "images");
            File screenshotsDir = new File(dirFile, "screenshots");
            File maskBgDir = new File(dirFile, "mask_bg");
            File maskDir = new File(dirFile, "mask");
            File fontsDir = new File(dirFile, "fonts");
            List<String> screenshoots = listSortedNames(screenshotsDir);
            List<String> maskBgs = listSortedNames(maskBgDir);
            List<String> masks = listSortedNames(maskDir);
            int maskBgIndex = 0;
            int maskIndex = 0;
            // Screenshots pair with parameters by position over the whole list. Mask backgrounds
            // and masks are handed out in order only to type 2 or 3 parameters, each with its own
            // counter: for types 1, 2, 3 and masks 0.png and 1.png, the second parameter gets
            // 0.png and the third gets 1.png.
            for (int i = 0, j = infoList.size(); i < j; i++) {
                TemplateParamInfo info = infoList.get(i);
                if (screenshoots.size() > i) {
                    info.setImageSnap(new File(screenshotsDir, screenshoots.get(i)).getAbsolutePath());
                }
                int paramType = info.getType();
                if (paramType == 2 || paramType == 3) {
                    info.setImageName(new File(imagesFileDir, info.getImageName()).getAbsolutePath());
                    if (maskBgIndex < maskBgs.size()) {
                        info.setImageMaskBg(new File(maskBgDir, maskBgs.get(maskBgIndex++)).getAbsolutePath());
                    }
                    if (maskIndex < masks.size()) {
                        info.setImageMask(new File(maskDir, masks.get(maskIndex++)).getAbsolutePath());
                    }
                }
                list.add(info);
            }
            // Only regular files directly in fonts are collected; subfolders are skipped.
            if (fontsDir.exists()) {
                File[] fontFiles = fontsDir.listFiles();
                for (File fontFile : fontFiles) {
                    if (fontFile.isFile()) {
                        fontFileList.add(fontFile);
                    }
                }
            }
        }

        mView.onUpdateTemplateInfo(list, xmlFileList, fontFileList);
    }

    /**
     * Strips the suffix to get the stem, then returns the item already stored for that stem, or
     * creates a type 1 item and registers it in both the map and the list. Each stem therefore
     * appears once in the list. name must end with suffix for the stem to be right.
     */
    public static FileItem getOrCreateItem(String name, String suffix, Map<String, FileItem> map, List<FileItem> xmlFileList) {
        name = name.substring(0, name.length() - suffix.length());
        FileItem fileItem = map.get(name);
        if (fileItem == null) {
            fileItem = new FileItem();
            fileItem.type = 1;
            map.put(name, fileItem);
            xmlFileList.add(fileItem);
        }
        return fileItem;
    }

    @Override
    public void puchaseItem(long appItemId, TemplateContentInfo templateinfo) {
        // The template info passed in, not the templateInfo field, goes to PurchaseCallback along
        // with this presenter.
        trackDisposable(PurchaseApi.purchaseItem(appItemId, 1, new PurchaseCallback(TemplateDetailPresenter.this, templateinfo)));
    }
}
