/*
 * Builds a 256x1 RGBA lookup row from the four curve offset lists of a CurveHolder and passes it
 * to bk.a, after sending 33987 and then 3553 with mCurveLookupTexture[0] to bk.b. The row is built
 * only when all four lists hold at least 256 entries; otherwise the two bk.b calls are the only
 * effect.
 */
package app.filter;

import com.lansosdk.box.bk;

import java.nio.ByteBuffer;

    public final class CurveLookupUploadTask implements Runnable {

        public CurveHolder curves;

        public CurveLookupUploadTask(CurveHolder curveHolder) {
            this.curves = curveHolder;
        }

        @Override
        public final void run() {
            bk.b(33987);
            bk.b(3553, curves.mCurveLookupTexture[0]);
            if ((curves.mRedCurve.size() >= 256) && (curves.mGreenCurve.size() >= 256) && (curves.mBlueCurve.size() >= 256) && (curves.mRgbCurve.size() >= 256)) {
                float color;
                int index;
                byte[] colorArray = new byte[1024];
                for (int i = 0; i < 256; i++) {
                    index = i * 4;
                    // Adds the channel and RGB curve offsets to the identity ramp, clamped to [0, 255].
                    color = Math.min(Math.max(i + curves.mBlueCurve.get(i) + curves.mRgbCurve.get(i),
                            0.0F), 255.0F);
                    // Blue goes in byte 2 of each 4-byte texel, green in byte 1 and red in byte 0;
                    // for example i=100 with a blue offset of 30 and an RGB offset of -10 stores
                    // 120.
                    colorArray[(index + 2)] = ((byte) (int) color);
                    color = Math.min(Math.max(i + curves.mGreenCurve.get(i)
                            + curves.mRgbCurve.get(i), 0.0F), 255.0F);
                    colorArray[(index + 1)] = ((byte) (int) color);
                    color = Math.min(Math.max(i + curves.mRedCurve.get(i) + curves.mRgbCurve.get(i),
                            0.0F), 255.0F);
                    colorArray[index] = ((byte) (int) color);
                    // The byte -1 has all bits set, so every texel's fourth byte reads as 255
                    // unsigned.
                    colorArray[(index + 3)] = -1;
                }
                bk.a(6408, 256, 1, 6408, 5121, ByteBuffer.wrap(colorArray));
            }
        }
    }
