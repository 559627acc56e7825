/*
 * Builds the network stack for the API in two steps: createHttpClient assembles an OkHttp client
 * around auth, header and logging interceptors, and createApi binds a Retrofit proxy of
 * FishermanApi to that client and a base URL. Callers build the client first and pass it to
 * createApi. The factory keeps no state apart from its shared instance.
 */
package com.ixrevan.fisherman.impl.data;

import com.ixrevan.fisherman.FishermanTokenExpirationHandler;
import com.ixrevan.fisherman.impl.data.api.FishermanApi;
import com.ixrevan.fisherman.impl.data.interceptor.AuthInterceptor;
import com.ixrevan.fisherman.impl.data.interceptor.HeadersInterceptor;
import com.ixrevan.fisherman.impl.log.LogLevel;
import com.ixrevan.fisherman.impl.utils.RequestInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import unnamed.ConverterFactories;
import unnamed.DispatcherProvider3;

public final class ApiClientFactory {

    public static final ApiClientFactory instance = new ApiClientFactory();

    /**
     * The token and expiration handler go to AuthInterceptor and requestInfo goes to
     * HeadersInterceptor. logLevel only decides whether HTTP bodies are logged.
     */
    public final OkHttpClient createHttpClient(RequestInfo requestInfo, String token, FishermanTokenExpirationHandler fishermanTokenExpirationHandler, LogLevel logLevel) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(null, 1, null);
        // Request and response bodies are logged only at DEBUG level or more verbose
        httpLoggingInterceptor.level(logLevel.getPriority$fisherman_release() <= LogLevel.DEBUG.getPriority$fisherman_release() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder().a(new AuthInterceptor(token, fishermanTokenExpirationHandler)).a(new HeadersInterceptor(requestInfo)).d(30L, TimeUnit.SECONDS).e(30L, TimeUnit.SECONDS).X(30L, TimeUnit.SECONDS).b0(30L, TimeUnit.SECONDS).a(httpLoggingInterceptor).build();
    }

    public final FishermanApi createApi(OkHttpClient okHttpClient, String baseUrl, DispatcherProvider3 dispatcherProvider3) {
        // Retrofit needs baseUrl set before build(). Request and response bodies are converted as
        // application/json through a factory built from dispatcherProvider3, and each call on the
        // returned proxy runs on okHttpClient.
        return (FishermanApi) new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl).addConverterFactory(ConverterFactories.create(dispatcherProvider3, MediaType.Companion.get("application/json"))).build().create(FishermanApi.class);
    }
}
