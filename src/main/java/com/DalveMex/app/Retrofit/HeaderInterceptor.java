package com.DalveMex.app.Retrofit;

import b.al;
import b.am;
import b.bc;

import java.io.IOException;

// Adds the JSON and client-type headers to every request.
final class HeaderInterceptor implements al {

    @Override
    public bc a(am chain) throws IOException {
        // All three headers are added to every request, including requests without a body.
        return chain.a(chain.a().e()
                .b("Accept", "application/json")
                .b("Request-Type", "Android")
                .b("Content-Type", "application/json")
                .a());
    }
}
