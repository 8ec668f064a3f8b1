// Stand-in for the ad service's AdRequest (outside code): only the members the
// app calls. No ad server exists to receive a request, so the builder keeps nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code of a load that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean tag) {
            return this;
        }

        /**
         * Gives an empty request; the real builder carries its settings into the request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
