// Stand-in for the Google Mobile Ads AdRequest (ads are not rebuilt): an empty request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            // An empty request; this builder takes no settings, unlike the Mobile Ads one.
            return new AdRequest();
        }

        public AdRequest a() {
            return build();
        }
    }
}
