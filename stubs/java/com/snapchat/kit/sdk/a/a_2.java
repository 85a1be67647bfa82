// Stand-in for Snap Kit's internal reporter of OAuth outcomes (an obfuscated class of the SDK, with its
// enum of the two reported operations). No Snap server is reached here: outcomes go to the log.
package com.snapchat.kit.sdk.a;

import android.util.Log;

public final class a_2 {

    /** The reported OAuth operations. */
    public enum a_3 {
        GRANT, REVOKE
    }

    public void a(a_3 operation, boolean success) {
        Log.i("SnapKit", operation + (success ? " succeeded" : " failed"));
    }
}
