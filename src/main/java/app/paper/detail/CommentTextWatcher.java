package app.paper.detail;

import android.app.Activity;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;

import com.rendatia.android.livephoto.ui.home.CommentInputFragment;
import com.syvitia.language.R;

import app.ui.tracker.ToastUtil;

/**
 * 评论文本输入框的 TextWatcher。
 */
public class CommentTextWatcher implements TextWatcher {
    
    public final CommentInputFragment fragment;
    
    public CommentTextWatcher(CommentInputFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Runs only while the fragment is attached. When after is 0, count characters are being
     * deleted with nothing inserted. The current input method, the edit box and this watcher then
     * go to EmojiDeleteFixer, and any exception there is swallowed.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String temp = s.toString().substring(start, start + count);
        String oldValue = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (after == 0) {
            try {
                EmojiDeleteFixer.fixDelete(activity, oldValue, fragment.inputEdit, this);
            } catch (Exception e) {
                // 忽略输入法处理中的异常
            }
        }
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    
    /**
     * Warns from 200 characters on, so typing the 200th character already shows the toast. The box
     * grows to 4 lines when non-empty and drops back to 1 when cleared.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() >= 200) {
            ToastUtil.showMessage(
                    fragment.getString(R.string.moment_comment_length_error, String.valueOf(200)));
        }
        if (s.toString().length() > 0) {
            fragment.inputEdit.setMaxLines(4);
        } else {
            fragment.inputEdit.setMaxLines(1);
        }
    }
    
}
