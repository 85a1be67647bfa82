// Stand-in for the ultra-ptr fork's header style (not in the served ultra-ptr 1.0.11): title colour, text
// size and colour, and the string ids of the header's states. shared is the style the app's lists share.
package in.srain.cube.views.ptr;

public class PtrHeaderStyle {

    public static PtrHeaderStyle shared;

    public int titleTextColor;
    /** Text size, px. */
    public int Vvd;
    /** Text colour. */
    public int Wvd;
    /** String ids: release to refresh, pull to refresh, last refresh, seconds, minutes, hours ago, complete, loading. */
    public int Xvd;
    public int Yvd;
    public int Zvd;
    public int _vd;
    public int awd;
    public int bwd;
    public int cwd;
    public int dwd;
}
