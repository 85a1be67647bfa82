/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoeditor.MediaInfo (not served by a registry):
 * media information of a video file (see com.lansosdk.box.BoxMediaInfo, which reads it with MediaMetadataRetriever and MediaExtractor).
 */
package com.lansosdk.videoeditor;

import com.lansosdk.box.BoxMediaInfo;


public class MediaInfo extends BoxMediaInfo {
    public MediaInfo(String path) {
        super(path);
    }
}
