package app.livephoto.publish.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatia.android.livephoto.ui.publish.PublishTagFragment;

/**
 * The add button of the tag panel is enabled only while the typed name is not blank.
 */
public class TagNameWatcher implements TextWatcher {

    public final PublishTagFragment fragment;

    public TagNameWatcher(PublishTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.addTagButton != null) {
            fragment.addTagButton.setEnabled(s.toString().trim().length() > 0);
        }
    }
}
