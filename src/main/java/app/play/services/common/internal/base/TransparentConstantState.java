package app.play.services.common.internal.base;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zag;

/**
 * Constant state of the shared transparent drawable: every new drawable is that one instance.
 */
public final class TransparentConstantState extends Drawable.ConstantState {

    /** The argument is the unused marker of the compiled constructor. */
    public TransparentConstantState(Void unused) {
    }

    @Override
    public Drawable newDrawable() {
        return zag.zacg();
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
