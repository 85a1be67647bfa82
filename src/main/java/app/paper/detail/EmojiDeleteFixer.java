package app.paper.detail;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A delete typed through some input methods removes only one half of an emoji (a surrogate pair);
 * after the delete, the half left behind is removed too, with the box's watcher off meanwhile.
 */
public class EmojiDeleteFixer {

    public static void fixDelete(Activity activity, String inputMethod, EditText edit, TextWatcher watcher) {
        edit.post(() -> {
            Editable text = edit.getText();
            for (int i = text.length() - 1; i >= 0; i--) {
                char c = text.charAt(i);
                boolean paired = Character.isHighSurrogate(c)
                        ? i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))
                        : !Character.isLowSurrogate(c) || (i > 0 && Character.isHighSurrogate(text.charAt(i - 1)));
                if (!paired) {
                    edit.removeTextChangedListener(watcher);
                    text.delete(i, i + 1);
                    edit.addTextChangedListener(watcher);
                }
            }
        });
    }
}
