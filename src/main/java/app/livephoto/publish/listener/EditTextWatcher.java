/*
 * Implements the TextWatcher callbacks for the EditTextActivity it holds; the before and after
 * callbacks are empty, and onTextChanged only reads the current text length.
 */
package app.livephoto.publish.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatia.android.livephoto.ui.publish.EditTextActivity;

/**
 * 编辑文本的输入监听；
 */
public class EditTextWatcher implements TextWatcher {
    
    /** 所属页面 */
    public final EditTextActivity activity;
    
    /** 构造函数 */
    public EditTextWatcher(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int old,
            int add) {
        // cs is the whole current text, so this length counts every character, not only the add
        // characters just inserted.
        cs.length();
    }
    
}
