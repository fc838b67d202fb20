// Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: it serves no ads.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A native ad's options button. */
public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
