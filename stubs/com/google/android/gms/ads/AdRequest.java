// Stand-in for the ad service's AdRequest (outside code, not served here): only the members the
// app calls. No ad server exists to receive a request, so the builder keeps nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /** Short name of addTestDevice. */
        public Builder b(String deviceId) {
            return addTestDevice(deviceId);
        }

        public Builder tagForChildDirectedTreatment(boolean tag) {
            return this;
        }

        /** Short name of tagForChildDirectedTreatment. */
        public Builder a(boolean tag) {
            return tagForChildDirectedTreatment(tag);
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
