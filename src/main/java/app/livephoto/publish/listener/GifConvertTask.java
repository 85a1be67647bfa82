/*
 * Converts the first selected GIF to an MP4 in runBackground and reacts to the output path in
 * onResultUI. A non-empty path is probed with MediaInfo. If its video duration is between 3 and 30
 * inclusive, CreateVideoActivity opens with that path; shorter or longer clips only show a toast.
 * An empty or null path shows a confirm dialog whose OK resets the pager through
 * ConfirmDialogOkListener. The shared SelectionManager data is cleared on every result.
 */
package app.livephoto.publish.listener;

import android.text.TextUtils;

import com.rendatia.android.livephoto.ui.home.DialogConfirmDialog;
import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.rendatia.android.livephoto.ui.publish.SelectLocalVideoFragment;
import com.syvitia.im.core.thread.AsyncResultCallable;
import com.syvitia.language.R;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;

import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;
import app.ui.tracker.ToastUtil;

import java.util.List;

/**
 * 转换GIF到视频文件
 *
 */
public class GifConvertTask extends AsyncResultCallable<String, String> {
    public final SelectLocalVideoFragment fragment;
    public final List<SelectedImage> items;

    public GifConvertTask(SelectLocalVideoFragment fragment, List<SelectedImage> fdata) {
        this.fragment = fragment;
        this.items = fdata;
    }

    @Override
    public void onResultUI(String result) {
        fragment.showWaitDlgDefault(false);
        if (!TextUtils.isEmpty(result)) {
            MediaInfo info = new MediaInfo(result);
            // If prepare fails, nothing is shown beyond dismissing the wait dialog.
            if (info.prepare()) {
                float dur = info.vDuration;
                // For example, 2.5 shows the first toast, 30.0 launches the editor and 30.5 shows
                // the second toast. A NaN duration fails every test and does nothing.
                if (dur < 3) {
                    ToastUtil.showTip(R.string.lp_do_choose_gif_toast);
                }  else if (dur > 30) {
                    ToastUtil.showTip(R.string.lp_do_choose_gif_toast1);
                } else if (dur >= 3 && dur <= 30) {
                    CreateVideoActivity.launch(SelectLocalVideoFragment.getOwnerActivity(fragment), result, false);
                }
            }
        } else {
            final String title = fragment.getString(R.string.lp_txt_tips_access7);
            final String text = "";
            final String ok = fragment.getString(R.string.btn_ok);
            final String cancel = fragment.getString(R.string.lp_comment_button_cancel);
            final int type = 1;
            new DialogConfirmDialog(fragment.getHostActivity(), title, text, ok, cancel, type,
                    new ConfirmDialogOkListener(this)
            ).show();
        }
        SelectionManager.getInstance().clearData();
    }

    @Override
    public String runBackground(String arg) {
        // Only the first selection is converted, and the list must not be empty.
        SelectedImage video = items.get(0);

        VideoEditor editor = new VideoEditor();
        return editor.executeGIF2MP4(video.path);
    }
}
