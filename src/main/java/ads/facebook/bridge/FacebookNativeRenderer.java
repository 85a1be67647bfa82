package ads.facebook.bridge;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/**
 * The native-ad side of the Facebook adapter: holds the callback that media playback events are
 * reported to (MediaViewVideoListener reads it on each event).
 */
public class FacebookNativeRenderer {

    public MediationNativeAdCallback nativeCallback;
}
