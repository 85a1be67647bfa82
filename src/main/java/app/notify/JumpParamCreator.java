/*
 * Parcelable creator for JumpParam: createFromParcel rebuilds one through JumpParam's Parcel
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package app.notify;

import android.os.Parcel;
import android.os.Parcelable;

import com.rendatia.android.livephoto.notification.JumpParam;

public final class JumpParamCreator implements Parcelable.Creator<JumpParam> {

    @Override
    public JumpParam createFromParcel(Parcel in) {
        return new JumpParam(in);
    }

    @Override
    public JumpParam[] newArray(int size) {
        return new JumpParam[size];
    }
}
