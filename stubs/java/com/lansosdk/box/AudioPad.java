/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioPad (not served by a registry):
 * the audio mixer of a video pad: it keeps the main audio track. Plain: mixing is the renderer's part, so no mixed file is written.
 */
package com.lansosdk.box;

import android.content.Context;

public class AudioPad {
    public MainAudioLayer mainLayer;

    public AudioPad(Context context) {
    }

    public MainAudioLayer addMainAudio(String path) { return addMainAudio(path, 0, Long.MAX_VALUE); }

    public MainAudioLayer addMainAudio(String path, long startUs, long endUs) {
        mainLayer = new MainAudioLayer(path, startUs, endUs, 44100);
        return mainLayer;
    }

    /** Silence of durationS seconds. */
    public MainAudioLayer addMainAudio(float durationS, int sampleRate) {
        mainLayer = new MainAudioLayer(null, 0, (long) (durationS * 1000000), sampleRate);
        return mainLayer;
    }

    public ExtraAudioLayer addAudioLayer(String path) { return addAudioLayer(path, 0, 0, Long.MAX_VALUE); }

    public ExtraAudioLayer addAudioLayer(String path, long insertUs, long startUs, long endUs) {
        if (!FileUtil.fileExist(path)) return null;
        return new ExtraAudioLayer(path, insertUs, startUs, endUs);
    }

    public ExtraAudioLayer addAudioLayer(String path, long insertUs, int loop, long endUs) {
        ExtraAudioLayer layer = addAudioLayer(path, insertUs, 0L, endUs);
        if (layer != null) layer.setLooping(loop != 0);
        return layer;
    }

    public void setOutput(AudioFileSource source) {}

    public void setAudioPadThreadProgressListener(onAudioPadThreadProgressListener l) {}

    public void start() {}

    public void joinSampleEnd() {}

    public void release() { mainLayer = null; }
}
