package app.play.services.common.internal.ads;

import android.os.Parcel;

/**
 * Booleans in binder parcels, written and read as ints.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    /** Writes a set flag. */
    public static void writeFlag(Parcel parcel) {
        parcel.writeInt(1);
    }
}
