/*
 * Stand-in for the ads SDK's AdRequest, which no reachable registry serves. It carries no
 * targeting: an ad request here is only something to hand to AdView.loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
