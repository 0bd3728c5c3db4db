// Stand-in for Google's ad request (play-services-ads): carries nothing, since no ad is served.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
