/*
 * Lazily builds one shared OkHttpClient and the thread pool its dispatcher runs calls on, each
 * created at most once under a lock on the class. getOkHttpClient calls getExecutor, so the first
 * client request also creates the pool, and interceptors are copied into the client only at that
 * moment.
 */
package app.image2;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

public class HttpClientHolder {
    /**
     * Volatile so the double-checked lock in getOkHttpClient never hands another thread a
     * half-built client.
     */
    public volatile static OkHttpClient client;
    public volatile static ExecutorService executor;
    /**
     * Fill this before the first getOkHttpClient call; interceptors added after the client is
     * built are not applied to it.
     */
    public static List<Interceptor> interceptors = new ArrayList<Interceptor>();
    public static ExecutorService getExecutor(){
        // A shut-down pool is replaced as well as a missing one, checked again inside the lock so
        // two racing callers create only one.
        if(executor == null || executor.isShutdown()){
            synchronized (HttpClientHolder.class){
                if(executor == null || executor.isShutdown()){
                    executor = createExecutor();
                }
            }
        }
        return executor;
    }

    public static ExecutorService createExecutor() {
        int core = Math.max(2, Runtime.getRuntime().availableProcessors());
        int max = 2 * core + 1;
        int keepaliveSeconds = 30;
        return new ThreadPoolExecutor(core, max, keepaliveSeconds, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(25, TimeUnit.SECONDS);
                    builder.readTimeout(25, TimeUnit.SECONDS);
                    builder.writeTimeout(25, TimeUnit.SECONDS);
                    for (Interceptor i : interceptors) {
                        builder.addInterceptor(i);
                    }
                    builder.dispatcher(new Dispatcher(getExecutor()));
                    client = builder.build();
                }
            }
        }
        return client;
    }
}
