/*
 * Holds one HttpProxyCacheServer built on the app context; the nested SingletonHolder creates the
 * shared instance when that class is first loaded.
 */
package app.billing;

import com.danikula.videocache.HttpProxyCacheServer;
import com.syvitia.im.core.AppCore;

public class ProxyCacheHolder {
    public HttpProxyCacheServer proxyServer;

    public static class SingletonHolder {

        public static final ProxyCacheHolder INSTANCE = new ProxyCacheHolder(null);
    }

    // The token parameter is unused.
    public ProxyCacheHolder(EmptyToken token) {
        this.proxyServer = new HttpProxyCacheServer(AppCore.getInstance().getAppContext());
    }
}
