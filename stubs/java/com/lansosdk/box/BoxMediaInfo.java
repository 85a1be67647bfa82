/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BoxMediaInfo (not served by a registry):
 * media information of a file, read with android.media.MediaMetadataRetriever (sizes, rotation, duration, bit rate, frame count) and MediaExtractor (frame rate and audio codec).
 */
package com.lansosdk.box;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;


import java.io.File;

public class BoxMediaInfo {
    public final String filePath;
    public final String fileName;
    public int vWidth, vHeight;
    public int vCodecWidth, vCodecHeight;
    public float vRotateAngle;
    /** Seconds. */
    public float vDuration;
    public float vFrameRate;
    public int vBitRate;
    public int vTotalFrames;
    public String vPixelFmt;
    /** Seconds. */
    public float aDuration;
    public String aCodecName;
    public boolean videoTrack, audioTrack;

    public BoxMediaInfo(String path) {
        filePath = path;
        fileName = path == null ? null : new File(path).getName();
    }

    /**
     * Reads the file; false when it does not exist or holds neither a video nor an audio track.
     */
    public boolean prepare() {
        if (filePath == null || !new File(filePath).isFile()) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            videoTrack = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
            audioTrack = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            vCodecWidth = vWidth = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            vCodecHeight = vHeight = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            vRotateAngle = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            float durationS = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f;
            vBitRate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            vTotalFrames = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
            if (videoTrack || vWidth > 0) {
                videoTrack = true;
                vDuration = durationS;
                // This stub fixes the pixel format at yuv420p whenever a video track is found
                // instead of taking it from the stream.
                vPixelFmt = "yuv420p";
            }
            if (audioTrack) {
                aDuration = durationS;
            }
        } catch (RuntimeException e) {
            LSOLog.e("MediaInfo cannot read " + filePath, e);
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        readTracks();
        if (vFrameRate <= 0 && vTotalFrames > 0 && vDuration > 0) {
            vFrameRate = vTotalFrames / vDuration;
        }
        if (vTotalFrames <= 0 && vFrameRate > 0) {
            vTotalFrames = (int) (vFrameRate * vDuration);
        }
        return videoTrack || audioTrack;
    }

    private void readTracks() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (mime.startsWith("video/")) {
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        vFrameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                } else if (mime.startsWith("audio/")) {
                    aCodecName = "audio/mp4a-latm".equals(mime) ? "aac" : "audio/raw".equals(mime) ? "pcm_s16le" : mime.substring(6);
                }
            }
        } catch (Exception e) {
            LSOLog.w("MediaInfo has no track details of " + filePath);
        } finally {
            extractor.release();
        }
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : (int) Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean hasVideo() { return videoTrack; }

    public boolean hasAudio() { return audioTrack; }

    /** Width as shown, after the rotation. */
    public int getWidth() { return vRotateAngle == 90 || vRotateAngle == 270 ? vHeight : vWidth; }

    /** Height as shown, after the rotation. */
    public int getHeight() { return vRotateAngle == 90 || vRotateAngle == 270 ? vWidth : vHeight; }

    public long getDurationUs() { return (long) (Math.max(vDuration, aDuration) * 1000000L); }

    public boolean isPortVideo() { return getHeight() > getWidth(); }

    @Override
    public String toString() {
        return "file:" + filePath + " video:" + vWidth + "x" + vHeight + " rotate:" + vRotateAngle + " duration:" + vDuration
                + "s fps:" + vFrameRate + " bitrate:" + vBitRate + " audio:" + aCodecName + " " + aDuration + "s";
    }
}
