/*
 * Holds the name, id, type and bounds rectangle of one tag in a flow layout.
 */
package app.widget.tag;

import android.graphics.Rect;

public class FlowTag {
    public String tagName;
    public String tagId;
    public int type;
    public Rect rect = new Rect();

    public String getTagName() {
        return tagName;
    }
}
