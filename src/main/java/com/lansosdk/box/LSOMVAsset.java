/*
 * Holds a video path and an audio path exactly as the constructor receives them.
 */
package com.lansosdk.box;

public class LSOMVAsset {
    public String videoPath;
    public String audioPath;

    public LSOMVAsset(String maskVideo, String body) {
        this.videoPath = maskVideo;
        this.audioPath = body;
    }
}
