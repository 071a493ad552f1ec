/*
 * Stand-in for the ads SDK's banner view, which no reachable registry serves. It is a plain
 * View that a layout can hold; no ad service is reached, so loading an ad shows nothing new.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
