/*
 * Fixed, stateless answers for player setup: playback is enabled, every other flag is false, the
 * pixel format is empty and the buffer count is 2.
 */
package app.media.asset;

public class DecoderCapabilities {
    public DecoderCapabilities() {

    }

    public boolean isPlaybackEnabled() {
        return true;
    }

    public boolean isMediaCodecEnabled() {
        return false;
    }

    public boolean isAudioEnabled() {
        return false;
    }

    public String getPixelFormat() {
        return "";
    }

    public boolean isCompatibilityMode() {
        return false;
    }

    public boolean isFrameDropEnabled() {
        return false;
    }

    public int getBufferCount() {
        return 2;
    }

    public boolean isSurfaceTextureSupported() {
        return false;
    }

    public boolean isLowLatency() { return false; }
}
