/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoeditor.EditModeVideo (not served by a registry):
 * the SDK's editing copy of a video (all key frames, for exact seeks). Plain: frames are taken from the video as it is, so there is no copy to make or release.
 */
package com.lansosdk.videoeditor;

import android.app.Application;


public class EditModeVideo {
    public EditModeVideo(Application application, String videoPath) {
    }

    public void release() {}
}
