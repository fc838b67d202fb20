// Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: it serves no ads.
// NativeAdsManager hands out none of these.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd {

    private NativeAd() {
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
