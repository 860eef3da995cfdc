// Stand-in for the ad SDK's request (play-services-ads is not served here, and there is no ad
// server): it carries nothing, since the stand-in AdView loads no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
