/*
 * Stand-in for the ads SDK's entry point, which no reachable registry serves. There is no ad
 * service to start, so initializing does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
