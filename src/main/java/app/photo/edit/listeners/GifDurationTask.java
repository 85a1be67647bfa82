/*
 * Checks the length of a chosen GIF and converts it to MP4 for the video creation screen.
 * runBackground measures the GIF, converts it when the length is unknown or between 3 and 30
 * seconds, then checks the MP4's own duration. onResultUI reads the returned string to hide the
 * wait dialog and either launch CreateVideoActivity with the path, show a length tip, or show a
 * failure tip.
 */
package app.photo.edit.listeners;

import android.text.TextUtils;

import com.rendatia.android.livephoto.ui.photo.SelectGifFragment;
import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.bumptech.glide.gifdecoder.GifUtil;
import com.syvitia.im.core.thread.AsyncResultCallable;
import com.syvitia.im.core.utils.TypeUtil;
import com.syvitia.language.R;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;

import app.ui.tracker.ToastUtil;

public class GifDurationTask extends AsyncResultCallable {
    public final SelectGifFragment fragment;

    public GifDurationTask(SelectGifFragment fragment, String tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResultUI(Object result) {
        String path = (String) result;
        fragment.showWaitDlgDefault(false);
        // A null or empty result means measuring or conversion produced no usable file.
        if (!TextUtils.isEmpty(path)) {
            int toast = 0;
            // The marker is 9 characters long, so "duration:2.5" parses to 2.5 and shows the
            // too-short tip, and "duration:45.0" shows the too-long one.
            if (path.startsWith("duration:")) {
                float duration = TypeUtil.parseFloat(path.substring(9));
                if (duration < 3) {
                    toast = R.string.lp_do_choose_gif_toast;
                } else if (duration > 30) {
                    toast = R.string.lp_do_choose_gif_toast1;
                }
                if (toast != 0) {
                    ToastUtil.showTip(toast);
                    return;
                }
            }
            // Reached for a real MP4 path; a marker whose value lies within 3 to 30 seconds also
            // falls through to here.
            CreateVideoActivity.launch(fragment.getHostActivity(), path, true);
        } else {
            ToastUtil.showTip(R.string.lp_txt_tips_access7);
        }
    }

    // Returns the MP4 path, "duration:<seconds>" when outside 3-30 s, or null on failure
    @Override
    public Object runBackground(Object o) {
        String gifPath = (String) o;
        long duration = 0;
        // Any failure leaves duration at 0, which is treated as unknown and still goes to
        // conversion.
        try {
            duration = GifUtil.getGIFDuration(gifPath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        System.gc();
        float durationSeconds = duration / 1000.0F;
        // Example: 45000 ms gives 45.0 seconds, skips conversion and returns "duration:45.0",
        // while 12000 ms (12.0 seconds) is converted.
        if (duration == 0 || (durationSeconds >= 3 && durationSeconds <= 30)) {
            String mp4Path = null;
            try {
                VideoEditor editor = new VideoEditor();
                mp4Path = editor.executeGIF2MP4(gifPath);
                MediaInfo mp4Info = new MediaInfo(mp4Path);
                // If the MP4 info cannot be prepared, null is returned and shown as a failure.
                if (mp4Info.prepare()) {
                    durationSeconds = mp4Info.vDuration;
                    if (durationSeconds < 3 || durationSeconds > 30) {
                        gifPath = "duration:" + durationSeconds;
                    } else {
                        gifPath = mp4Path;
                    }
                } else {
                    gifPath = null;
                }
            } catch (Throwable e) {
                // After an exception the MP4 path, which may still be null, is returned without a
                // duration check.
                e.printStackTrace();
                gifPath = mp4Path;
            }
        } else {
            gifPath = "duration:" + durationSeconds;
        }
        return gifPath;
    }
}
