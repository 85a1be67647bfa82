/*
 * Holds one shared OkHttpClient and a lazily built Retrofit SwService for API calls. The static
 * initializer builds the client once with 25-second timeouts, a RequestInterceptor, a logging
 * interceptor set to NONE, and a dispatcher on HttpClientHolder's executor. Companion.getService
 * builds Retrofit on first use from the server URL in AppPrefs. reset can rebuild it against
 * another base URL, replacing the shared retrofit and swService. The error handler is a plain
 * static slot that is set and read through the companion.
 */
package app.network;

import com.rendatia.android.livephoto.http.HttpLogInterceptor;
import com.rendatia.android.livephoto.http.SwService;
import com.rendatia.android.livephoto.http.errorhandle.HttpErrorHandler;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.IAppServiceManager;

import app.billing.AppPrefs;
import app.image2.HttpClientHolder;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /**
     * Static initializers run in textual order, so Companion exists before the static block below
     * calls createLogInterceptor.
     */
    public static final ApiClientCompanion Companion = new ApiClientCompanion();
    public static HttpErrorHandler errorHandler;
    public static final OkHttpClient okHttpClient;
    public static Retrofit retrofit;
    public static SwService swService;

    public static final class ApiClientCompanion {
        public ApiClientCompanion() {
        }

        public final void reset(String baseUrl) {
            OkHttpClient okHttpClient = ApiClient.okHttpClient;
            Retrofit.Builder builder = new Retrofit.Builder();
            // With a null URL, baseUrl is skipped, and Retrofit.Builder.build then throws because
            // a base URL is required.
            if (baseUrl != null) {
                builder.baseUrl(baseUrl);
            }
            Retrofit build = builder.client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
            ApiClient.retrofit = build;
            Retrofit swRetrofit = ApiClient.retrofit;
            // Each reset replaces the service, so callers still holding an earlier SwService keep
            // using the old base URL.
            Object create = swRetrofit.create(SwService.class);
            ApiClient.swService = (SwService) create;
        }

        public final HttpErrorHandler getErrorHandler() {
            return ApiClient.errorHandler;
        }

        public final SwService getService() {
            // The server URL is read only while swService is still null, so a later URL change
            // takes effect only through reset.
            if (ApiClient.swService == null) {
                IAppServiceManager instance = AppCore.getInstance();
                reset(AppPrefs.getServerUrl(instance.getAppContext()));
            }
            return ApiClient.swService;
        }

        public final HttpLogInterceptor createLogInterceptor() {
            HttpLogInterceptor httpLogInterceptor = new HttpLogInterceptor();
            HttpLogInterceptor.Level level = HttpLogInterceptor.Level.NONE;
            httpLogInterceptor.level = level;
            return httpLogInterceptor;
        }

        public final void setErrorHandler(HttpErrorHandler httpErrorHandler) {
            ApiClient.errorHandler = httpErrorHandler;
        }
    }

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(25L, TimeUnit.SECONDS);
        builder.writeTimeout(25L, TimeUnit.SECONDS);
        builder.connectTimeout(25L, TimeUnit.SECONDS);
        // OkHttp application interceptors run in the order they are added, so RequestInterceptor
        // acts on the request before the logging interceptor sees it.
        builder.addInterceptor(new RequestInterceptor());
        builder.addInterceptor(Companion.createLogInterceptor());
        ExecutorService service = HttpClientHolder.getExecutor();
        // Asynchronous calls from every service built on this client run on HttpClientHolder's
        // executor.
        builder.dispatcher(new Dispatcher(service));
        okHttpClient = builder.build();
    }
}
