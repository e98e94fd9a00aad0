package com.DalveMex.app.Retrofit;

import android.content.Context;

import b.ar;
import b.at;

import com.DalveMex.app.BuildConfig;
import com.DalveMex.app.R;

import d.a.a.l;
import d.ax;
import d.az;

import java.util.concurrent.TimeUnit;

/**
 * Each getter builds a new instance with its own base URL over one shared client and stores it in
 * retrofit. That field therefore holds whichever instance was built last.
 */
public class RetrofitProvider {
    static ax retrofit;
    private static ar httpClient;
    /**
     * Timeouts are in seconds: 25 for getRetrofit and 40 for the other three. A value only applies
     * when that call is the one that builds the client.
     */
    private static int shortTimeout = 25;
    private static int longTimeout = 40;//seconds

    /**
     * Only this getter reads mContext; it takes the base URL from the base_url string resource.
     */
    public static ax getRetrofit(Context mContext) {
        if (httpClient == null)
            buildHttpClient(true);
        retrofit = new az()
                .a(mContext.getResources().getString(R.string.base_url))
                .a(httpClient)
                .a(l.a())
                .a(d.b.a.a_2.a())
                .a();
        return retrofit;
    }
    public static ax getIpRetrofit(Context mContext) {
        if (httpClient == null)
            buildHttpClient(false);
        retrofit = new az()
                .a("http://203.0.113.10")
                .a(httpClient)
                .a(l.a())
                .a(d.b.a.a_2.a())
                .a();
        return retrofit;
    }

    public static ax getIndianRailRetrofit(Context mContext) {
        if (httpClient == null)
            buildHttpClient(false);
        retrofit = new az()
                .a("https://indianrailapi.com")
                .a(httpClient)
                .a(l.a())
                .a(d.b.a.a_2.a())
                .a();
        return retrofit;
    }

    public static ax getAlternateRetrofit(Context mContext) {
        if (httpClient == null)
            buildHttpClient(false);
        retrofit = new az()
                .a("http://files.example")
                .a(httpClient)
                .a(l.a())
                .a(d.b.a.a_2.a())
                .a();
        return retrofit;
    }
    // The client is built once; the timeout of the first caller applies to all later ones.
    private static void buildHttpClient(boolean shrt) {
        int timeoutUsed;
        at okBuilder;
            if(shrt) {
                timeoutUsed=shortTimeout;
                okBuilder = new ar().y()
                        .a(shortTimeout, TimeUnit.SECONDS)
                        .b(shortTimeout, TimeUnit.SECONDS);
            }
            else {
                timeoutUsed=longTimeout;
                okBuilder = new ar().y()
                        .a(longTimeout, TimeUnit.SECONDS)
                        .b(longTimeout, TimeUnit.SECONDS);
            }

            // The third timeout reuses the value the branch chose, 25 or 40.
            at builder = okBuilder.c(timeoutUsed, TimeUnit.SECONDS);

            b.b.a_2 interceptor = new b.b.a_2();
            interceptor.a(b.b.b_2.BODY);
            // Full request and response bodies are only logged in debug builds.
            if (BuildConfig.DEBUG) {
                builder.a(interceptor);
            }
            builder.a(new HeaderInterceptor());
            httpClient = builder.a();
    }
}
