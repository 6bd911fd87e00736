// Stand-in for Google's ads SDK, which no registry here serves: a request that carries nothing,
// since there is no ad network to send it to.
package com.google.android.gms.ads;

public class AdRequest {

    /** Error code given to a listener when no ad could be had. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Id ignored, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
