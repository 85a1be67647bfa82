/*
 * A foreground color span whose color sits in a public mutable field, so the drawn and reported
 * color can change after creation.
 */
package com.syvitia.app.framework.wl.ui.widget.span;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class EditableColorSpan extends ForegroundColorSpan {
    public int color;

    @Override
    public int getForegroundColor() {
        return this.color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.color);
    }

    @Override // android.text.style.ForegroundColorSpan
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass first writes its own color, 0 here, then this field follows.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.color);
    }

    protected EditableColorSpan() {
        super(0);
    }
}
