/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioLayerHolder (not served by a registry):
 * the audio tracks of an AE composition (main audio and extra tracks). Plain: no mixing, the main audio file is the mixed path.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;


/**
 * Keeps the main and extra audio tracks without mixing them: startMix and startMixing do nothing,
 * and getMixedPath returns the path last given to setMainAudio, which createMainLayer leaves
 * unchanged.
 */
public class AudioLayerHolder {
    public MainAudioLayer mainAudioLayer;
    public MainAudioLayer mainLayer;
    public String mainAudioSource;
    public final List<ExtraAudioLayer> layers = new ArrayList<>();

    public boolean hasMainAudio() { return mainAudioLayer != null; }

    public boolean hasMainLayer() { return mainLayer != null; }

    public void setDuration(float seconds) {}

    public void setMainAudio(String path) {
        mainAudioSource = path;
        mainAudioLayer = mainLayer = new MainAudioLayer(path, 0, Long.MAX_VALUE, 44100);
    }

    public void setMainAudioSource(String path) { setMainAudio(path); }

    public MainAudioLayer createMainLayer(float seconds) {
        mainAudioLayer = mainLayer = new MainAudioLayer(null, 0, (long) (seconds * 1000000), 44100);
        return mainLayer;
    }

    public ExtraAudioLayer addAudio(String path) { return addAudioRange(path, 0, Long.MAX_VALUE, 0); }

    public ExtraAudioLayer addAudioLayer(String path) { return addAudio(path); }

    public ExtraAudioLayer addAudioAsset(LSOAudioAsset asset) { return addAudioRange(asset.getAudioPath(), asset.startUs, asset.endUs, 0); }

    public ExtraAudioLayer addAudioRange(String path, long startUs, long endUs, long durationUs) {
        if (!FileUtil.fileExist(path)) return null;
        ExtraAudioLayer layer = new ExtraAudioLayer(path, 0, startUs, endUs);
        layers.add(layer);
        return layer;
    }

    public ExtraAudioLayer addAudioLayer(String path, long startUs, long endUs, long durationUs) { return addAudioRange(path, startUs, endUs, durationUs); }

    public void startMix() {}

    public void startMixing() {}

    public String getMixedPath() { return mainAudioSource; }

    public String getMixedAudioPath() { return mainAudioSource; }

    public void release() { layers.clear(); }
}
