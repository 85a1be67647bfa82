/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoeditor.EditModeVideo (not served by a registry):
 * the SDK's editing copy of a video (all key frames, for exact seeks). Plain: frames are taken from the video as it is, so there is no copy to make or release.
 */
package com.lansosdk.videoeditor;

import android.app.Application;


public class EditModeVideo {
    public final Application application;
    public final String videoPath;

    public EditModeVideo(Application application, String videoPath) {
        this.application = application;
        this.videoPath = videoPath;
    }

    public void release() {}
}
