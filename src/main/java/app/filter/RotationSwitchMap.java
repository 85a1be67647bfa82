/*
 * Table from Rotation ordinal to a small key: NORMAL 1, ROTATION_90 2, ROTATION_180 3,
 * ROTATION_270 4, and 0 for any other constant. Each store sits in its own try, so a missing
 * constant leaves its slot at 0.
 */
package app.filter;

import com.lansosdk.LanSongFilter.Rotation;

 public final class RotationSwitchMap
  {

      
    public static final int[] map = new int[Rotation.values().length];
    static
    {
      try
      {
        map[Rotation.NORMAL.ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored) {}
      try
      {
        map[Rotation.ROTATION_90.ordinal()] = 2;
      }
      catch (NoSuchFieldError ignored) {}
      try
      {
        map[Rotation.ROTATION_180.ordinal()] = 3;
      }
      catch (NoSuchFieldError ignored) {}
      try
      {
        map[Rotation.ROTATION_270.ordinal()] = 4;
      }
      catch (NoSuchFieldError ignored) {}
    }
  }
