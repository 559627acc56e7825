/*
 * Hands out Retrofit proxies for HttpService and NetWorkService, each built from a static Retrofit
 * that is created on first use and then reused. All of them share the single OkHttpClient from
 * OkHttpHelper, so every call passes through the header interceptor. They differ in base URL taken
 * from HttpUrl, in whether Gson is lenient, and in whether the RxJava2 call adapter is registered.
 * Every getter call makes a new proxy through create().
 */
package cn.com.torrovo.common.http.utils;

import cn.com.torrovo.common.http.HttpService;
import cn.com.torrovo.common.http.HttpUrl;
import cn.com.torrovo.common.http.NetWorkService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static Retrofit mRetrofit;
    private static Retrofit mRetrofit2;
    private static Retrofit mRetrofit3;
    private static Retrofit mRetrofit4;
    private static Retrofit mRetrofit5;

    /**
     * 获取接口服务
     */
    public static HttpService getHttpService() {
        // The base URL is read only when the instance is first built. A later change in HttpUrl
        // does not reach an instance that already exists.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrl.INSTANCE.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(OkHttpHelper.getInstance().getOkHttpClient())
                    .build();
        }
        return mRetrofit.create(HttpService.class);
    }

    /**
     * 获取 交易 接口服务
     */
    public static HttpService getHttpService2() {
        if (mRetrofit2 == null) {
            mRetrofit2 = new Retrofit.Builder()
                    .baseUrl(HttpUrl.INSTANCE.getBaseTradingUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(OkHttpHelper.getInstance().getOkHttpClient())
                    .build();
        }
        return mRetrofit2.create(HttpService.class);
    }

    /**
     * 获取 St 交易 接口服务
     */
    public static HttpService getStHttpService() {
        if (mRetrofit3 == null) {
            // Lenient Gson accepts relaxed JSON, such as unquoted names or single-quoted strings,
            // that strict parsing would reject.
            Gson gson = new GsonBuilder()
                    .setLenient()// json宽松
                    .create();
            mRetrofit3 = new Retrofit.Builder()
                    .baseUrl(HttpUrl.INSTANCE.getBaseStTradingUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(OkHttpHelper.getInstance().getOkHttpClient())
                    .build();
        }
        return mRetrofit3.create(HttpService.class);
    }

public static HttpService getFaceHttpService() {
    // Uses the same base URL as getHttpService but is a separate instance with lenient Gson and
    // the RxJava2 adapter.
    if (mRetrofit5 == null) {
        Gson gson = new GsonBuilder()
                .setLenient()// json宽松
                .create();
        mRetrofit5 = new Retrofit.Builder()
                .baseUrl(HttpUrl.INSTANCE.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpHelper.getInstance().getOkHttpClient())
                .build();
    }
    return mRetrofit5.create(HttpService.class);
}

    /**
 * 获取接口服务
 */
public static NetWorkService getNetService() {
    // mRetrofit is shared with getHttpService, so whichever of the two runs first decides how it
    // is set up. If this method runs first, the shared instance has no RxJava2 call adapter, and
    // later getHttpService calls reuse it as it is.
    if (mRetrofit == null) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.INSTANCE.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpHelper.getInstance().getOkHttpClient())
                .build();
    }
    return mRetrofit.create(NetWorkService.class);
}

    /**
     * 获取 交易 接口服务
     */
    public static NetWorkService getNetService2() {
        // This instance is separate from mRetrofit2 and registers no call adapter, so only
        // Retrofit's built-in call adapters are available to NetWorkService here.
        if (mRetrofit4 == null) {
            mRetrofit4 = new Retrofit.Builder()
                    .baseUrl(HttpUrl.INSTANCE.getBaseTradingUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OkHttpHelper.getInstance().getOkHttpClient())
                    .build();
        }
        return mRetrofit4.create(NetWorkService.class);
    }

}
