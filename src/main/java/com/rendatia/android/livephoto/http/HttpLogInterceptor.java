/*
 * Times each call with System.nanoTime. It logs the method and URL before the call, and the status
 * code, URL and elapsed milliseconds after it. A failure's IOException is logged and rethrown.
 */
package com.rendatia.android.livephoto.http;

import java.io.IOException;

import app.log.UiLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response line. NONE passes requests through untouched.
 */
public class HttpLogInterceptor implements Interceptor {
    public static final String TAG = "HttpLog";

    public enum Level {
        /** 不打印 */
        NONE,
        /** 打印请求行和响应行 */
        BASIC
    }

    /**
     * Volatile, so a level set on one thread is seen by calls running on others.
     */
    public volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        UiLog.debug(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            UiLog.debug(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        // Integer division truncates: 2,500,000 ns logs as 2 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        UiLog.debug(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
