package share.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.module.model.ShareSdkInfo;

import app.ui.tracker.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Shares a ShareSdkInfo through the app the share sheet names. The platform is the sheet's
 * position code: 0 Facebook, 1 Instagram, 4 WhatsApp, 6 YouTube, 7 LINE, 8 Telegram, 10 Snapchat,
 * 9 (and any other code) the system chooser. A local video or image is sent as a stream, else the
 * title and link as text. share returns the id of the started share (0 when nothing started);
 * the screen keeps it across recreation and releases it when the user is back.
 */
public class ShareManager {

    public interface ShareListener {
        void onShareResult(int shareId, boolean started);
    }

    public static final Map<Integer, ShareListener> pending = new HashMap<>();
    public static int lastShareId;

    public static String platformPackage(int platform) {
        switch (platform) {
            case 0: return "com.facebook.katana";
            case 1: return "com.instagram.android";
            case 4: return "com.whatsapp";
            case 6: return "com.google.android.youtube";
            case 7: return "jp.naver.line.android";
            case 8: return "org.telegram.messenger";
            case 10: return "com.snapchat.android";
            default: return null;
        }
    }

    public static int share(Activity activity, String title, int platform, ShareSdkInfo info, ShareListener listener) {
        if (activity == null || info == null) {
            return 0;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        String path = !TextUtils.isEmpty(info.getVideoPath()) ? info.getVideoPath() : info.getImgPath();
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
            send.setType(path.equals(info.getVideoPath()) ? "video/*" : "image/*");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        String url = info.getUrl() == null ? "" : info.getUrl();
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + " " + url);
        String pkg = platformPackage(platform);
        Intent intent;
        if (pkg == null) {
            intent = Intent.createChooser(send, activity.getString(R.string.lp_share_txt_share));
        } else if (activity.getPackageManager().getLaunchIntentForPackage(pkg) == null) {
            ToastUtil.showTip(R.string.groupshare_txt_open_none);
            return 0;
        } else {
            intent = send.setPackage(pkg);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showTip(R.string.groupshare_txt_open_none);
            return 0;
        }
        int shareId = ++lastShareId;
        if (listener != null) {
            pending.put(shareId, listener);
        }
        return shareId;
    }

    /** The user is back from the share: its listener hears that it ran, once. */
    public static void release(int shareId) {
        ShareListener listener = pending.remove(shareId);
        if (listener != null) {
            listener.onShareResult(shareId, true);
        }
    }

    public static void saveState(Bundle outState, int shareId) {
        outState.putInt("share_id", shareId);
    }

    public static int restoreState(Bundle savedInstanceState, int shareId) {
        return savedInstanceState == null ? shareId : savedInstanceState.getInt("share_id", shareId);
    }
}
