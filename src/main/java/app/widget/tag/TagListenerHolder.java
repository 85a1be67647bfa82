/*
 * Exposes one setter taking a tag click listener, and that method's body is empty.
 */
package app.widget.tag;

import com.rendatia.android.livephoto.ui.widget.flowlayout.listener.OnTagClickListener;

public class TagListenerHolder {

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
    }

}
