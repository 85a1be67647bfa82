/*
 * Supplies one shared OkHttp client whose network interceptor wraps a response body in a counting
 * body whenever a listener is registered for that request's url. Callers add and remove listeners
 * by url through key, which normalizes the url to the form the interceptor looks up. The counting
 * body reports each read to the listener on whatever thread reads the body.
 */
package com.syvitia.imageshow.progress;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * The OkHttp client that Glide loads urls through. While a listener is registered for a url, the
 * bytes read of its response are reported to it.
 */
public class ProgressManager {

    public interface OnProgressListener {
        void onProgress(String url, long bytesRead, long totalBytes, boolean isDone);
    }

    /**
     * Written by callers and read inside the interceptor on OkHttp threads, hence the concurrent
     * map; it holds one listener per url.
     */
    public static final Map<String, OnProgressListener> listeners = new ConcurrentHashMap<>();

    public static volatile OkHttpClient okHttpClient;

    public static OkHttpClient getOkHttpClient() {
        // Double-checked creation: volatile makes a client built under the lock visible to threads
        // that skip the lock.
        if (okHttpClient == null) {
            synchronized (ProgressManager.class) {
                if (okHttpClient == null) {
                    // As a network interceptor it sees each redirect hop, so only a response whose
                    // own url is registered gets counted.
                    okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Response response = chain.proceed(request);
                            String url = request.url().toString();
                            OnProgressListener listener = listeners.get(url);
                            if (listener == null || response.body() == null) {
                                return response;
                            }
                            return response.newBuilder()
                                    .body(new ProgressResponseBody(url, response.body(), listener))
                                    .build();
                        }
                    }).build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Urls are compared in the form OkHttp gives them, so an escaped and an unescaped url match.
     */
    public static String key(String url) {
        // A null url gives "null" and an unparsable one is kept as is; a path with a space matches
        // in its %20 form.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? String.valueOf(url) : httpUrl.toString();
    }

    public static void addListener(String url, OnProgressListener listener) {
        listeners.put(key(url), listener);
    }

    public static void removeListener(String url) {
        listeners.remove(key(url));
    }

    /**
     * Response body that counts the bytes its source hands out.
     */
    public static class ProgressResponseBody extends ResponseBody {
        public final String url;
        public final ResponseBody body;
        public final OnProgressListener listener;
        public BufferedSource source;

        public ProgressResponseBody(String url, ResponseBody body, OnProgressListener listener) {
            this.url = url;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once, so every source() call shares one running count.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalRead = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        long total = contentLength();
                        totalRead += read == -1 ? 0 : read;
                        // Example: with length 1000, reads of 600, 400 and then -1 report (600,
                        // false), (1000, true), (1000, true); with length -1 only the
                        // end-of-stream read is marked done.
                        listener.onProgress(url, totalRead, total, read == -1 || (total > 0 && totalRead >= total));
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
