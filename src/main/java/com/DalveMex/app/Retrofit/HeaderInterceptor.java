/*
 * Wraps each outgoing request in a copy that carries three fixed headers, then passes it down the
 * OkHttp chain.
 */
package com.DalveMex.app.Retrofit;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

// Adds the JSON and client-type headers to every request.
final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // addHeader appends rather than replaces, so a request that already sets Accept or
        // Content-Type ends up with two values.
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Request-Type", "Android")
                .addHeader("Content-Type", "application/json")
                .build());
    }
}
