/*
 * Builds Retrofit instances for four base URLs read from string resources, all sharing one lazily
 * built OkHttpClient with Gson conversion and RxJava2 adapters. Each getter builds a fresh
 * Retrofit on every call and stores it in the static retrofit field, so that field holds whichever
 * instance was built last. getRetrofit asks for the 25-second timeout and the other three getters
 * for 40.
 */
package com.DalveMex.app.Retrofit;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.DalveMex.app.BuildConfig;
import com.DalveMex.app.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitProvider {
    static Retrofit retrofit;
    private static OkHttpClient httpClient;
    /**
     * Timeouts in seconds, applied alike to connect, read and write.
     */
    private static int shortTimeout = 25;
    private static int longTimeout = 40;//seconds

    public static Retrofit getRetrofit(Context mContext) {
        // Example: if getIndianRailRetrofit runs first, the client gets 40-second limits, and a
        // later getRetrofit reuses it unchanged rather than getting 25.
        if (httpClient == null)
            buildHttpClient(true);
        retrofit = new Retrofit.Builder()
                .baseUrl(mContext.getResources().getString(R.string.base_url))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
    public static Retrofit getIpRetrofit(Context mContext) {
        if (httpClient == null)
            buildHttpClient(false);
        retrofit = new Retrofit.Builder()
                .baseUrl(mContext.getString(R.string.ip_base_url))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    public static Retrofit getIndianRailRetrofit(Context mContext) {
        if (httpClient == null)
            buildHttpClient(false);
        retrofit = new Retrofit.Builder()
                .baseUrl(mContext.getString(R.string.rail_base_url))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    public static Retrofit getAlternateRetrofit(Context mContext) {
        if (httpClient == null)
            buildHttpClient(false);
        retrofit = new Retrofit.Builder()
                .baseUrl(mContext.getString(R.string.files_base_url))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
    // The client is built once; the timeout of the first caller applies to all later ones.
    private static void buildHttpClient(boolean shrt) {
        int timeoutUsed;
        OkHttpClient.Builder okBuilder;
            if(shrt) {
                timeoutUsed=shortTimeout;
                okBuilder = new OkHttpClient().newBuilder()
                        .connectTimeout(shortTimeout, TimeUnit.SECONDS)
                        .readTimeout(shortTimeout, TimeUnit.SECONDS);
            }
            else {
                timeoutUsed=longTimeout;
                okBuilder = new OkHttpClient().newBuilder()
                        .connectTimeout(longTimeout, TimeUnit.SECONDS)
                        .readTimeout(longTimeout, TimeUnit.SECONDS);
            }

            // The write timeout takes the same value as connect and read, so all three limits are
            // either 25 or 40 seconds.
            OkHttpClient.Builder builder = okBuilder.writeTimeout(timeoutUsed, TimeUnit.SECONDS);

            okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
            interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            // Full request and response bodies are only logged in debug builds.
            if (BuildConfig.DEBUG) {
                builder.addInterceptor(interceptor);
            }
            // Interceptors run in the order added, so in debug builds the logger records the
            // request as it was before these three headers are attached.
            builder.addInterceptor(new HeaderInterceptor());
            httpClient = builder.build();
    }
}
