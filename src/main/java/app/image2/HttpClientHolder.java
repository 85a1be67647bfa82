package app.image2;

import j.p;
import j.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

public class HttpClientHolder {
    public volatile static y client;
    public volatile static ExecutorService executor;
    public static List<Interceptor> interceptors = new ArrayList<Interceptor>();
    public static ExecutorService getExecutor(){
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

    public static y getOkHttpClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    y.a_2 builder = new y.a_2();
                    builder.d(25, TimeUnit.SECONDS);
                    builder.e(25, TimeUnit.SECONDS);
                    builder.f(25, TimeUnit.SECONDS);
                    for (Interceptor i : interceptors) {
                        builder.a(i);
                    }
                    builder.a(new p(getExecutor()));
                    client = new y(builder);
                }
            }
        }
        return client;
    }
}
