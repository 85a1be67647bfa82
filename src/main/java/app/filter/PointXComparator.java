/*
 * Orders PointF objects by ascending x, returning -1, 0 or 1 from the sign of the difference; y is
 * ignored and the CurveHolder argument is unused.
 */
package app.filter;

import android.graphics.PointF;

import java.util.Comparator;

 public final  class PointXComparator implements Comparator
  {
    public PointXComparator(CurveHolder curveHolder) {}

    public final int compare(Object first, Object second) {
      PointF lp1 = (PointF)first;
      PointF lp2 = (PointF)second;
      float diff = lp1.x - lp2.x;
      if (diff < 0.0F) {
        return -1;
      }
      if (diff > 0.0F) {
        return 1;
      }
      return 0;
    }
  }
