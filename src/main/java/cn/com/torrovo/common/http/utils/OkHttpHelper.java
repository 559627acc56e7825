/*
 * Keeps one lazily built OkHttpClient behind a double-checked singleton. getOkHttpClient builds it
 * on first call from configOkhttp, which adds a logging interceptor, connection retry and
 * 60-second timeouts, then appends AppendHeaderParamInterceptor. Later calls return the same
 * client.
 */
package cn.com.torrovo.common.http.utils;

import cn.com.torrovo.common.http.AppendHeaderParamInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpHelper {
    private static OkHttpHelper clientHelper;
    /**
     * OkHttpClient是线程安全的，所有的请求都可以使用同一个OkHttpClient对象；
     * 并且OkHttpClient内部有一个连接池，复用Socket连接，可以显著的减少延迟，提高效率；如果为每一个请求都创建一个 OkHttpClient，不仅浪费资源（每个client内部自己维护了一个线程池）
     * 如果想对单个请求有特殊的配置，可以调用OkHttpClient.newBuilder() 方法进一步配置，这个方法返回的对象和原始对象共享底层相同的connection pool、
     */
    private OkHttpClient mClient;

    public static OkHttpHelper getInstance() {
        if (clientHelper == null) {
            synchronized (OkHttpHelper.class) {
                // This second null check, made inside the lock, stops two threads that both passed
                // the first check from each creating an instance.
                if (clientHelper == null) {
                    clientHelper = new OkHttpHelper();
                }
            }
        }
        return clientHelper;
    }

    OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            //设置 Debug Log 模式
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Application interceptors run in the order they are added. The logging interceptor
            // from configOkhttp therefore sees each request before AppendHeaderParamInterceptor
            // adds its headers.
            mClient = configOkhttp()
                    .addInterceptor(new AppendHeaderParamInterceptor())
                    .build();
        }
        return mClient;
    }

    private HttpLoggingInterceptor getLogInterceptor() {
        return new HttpLoggingInterceptor();
    }

    private OkHttpClient.Builder configOkhttp() {
        return new OkHttpClient.Builder()
                .addInterceptor(getLogInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
    }
}
