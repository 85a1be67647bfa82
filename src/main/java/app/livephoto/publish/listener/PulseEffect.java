/*
 * Called with the current playback position on each render step. The public fields carry the pulse
 * state from one call to the next.
 */
package app.livephoto.publish.listener;

import com.lansosdk.box.VideoLayer;

import app.filter.DefaultFilter;

/**
 * 随时间交替缩放图层并调整滤镜音量的效果
 */
public class PulseEffect {

    public long lastBeat;
    public int scaleLevel;
    public DefaultFilter filter;

    public void apply(VideoLayer layer, long currentPositionUs) {
        if (layer == null) {
            return;
        }

        if (filter == null) {
            filter = new DefaultFilter();
        }
        layer.switchFilterTo(filter);

        // Integer division turns microseconds into 100 ms steps before the float conversion, so
        // 250000 µs gives beat 2.
        float beatFloat = currentPositionUs / 100000L;
        long beat = Math.round(beatFloat);
        if (lastBeat != beat) {
            // 状态更新
            lastBeat = beat;
            // Even beats lower the level by 2 and odd beats raise it by 2. Starting from 0, the
            // level becomes 2 on beat 1 and returns to 0 on beat 2.
            if (lastBeat % 2 == 0) {
                scaleLevel = scaleLevel - 2;
            } else {
                scaleLevel = scaleLevel + 2;
            }
        }

        // At level 2 the scale is 1.12 and the filter volume 0.84; at level 0 both are 1.0.
        float scale = 1.0f + 0.06f * scaleLevel;
        layer.setScale(scale);
        if (filter != null) {
            filter.setVolume(1.0f - 0.08f * scaleLevel);
        }

        // At level 0 or below, the filter is dropped, the level is set to 0, and the layer returns
        // to scale 1.0 with no filter; the next call creates a fresh DefaultFilter.
        if (scaleLevel < 6 && scaleLevel <= 0) {
            filter = null;
            scaleLevel = 0;
            layer.switchFilterTo(null);
            layer.setScale(1.0f);
        }
    }

}
