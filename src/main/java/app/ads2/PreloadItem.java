package app.ads2;

/**
 * type picks the loader in AdManager; serverAdType is what that loader is asked to load.
 */
public class PreloadItem {
    public int type;
    public int serverAdType;

    public PreloadItem(int type, int serverAdType) {
        this.type = type;
        this.serverAdType = serverAdType;
    }
}
