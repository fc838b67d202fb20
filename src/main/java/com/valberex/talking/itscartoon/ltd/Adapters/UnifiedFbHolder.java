/*
 * Holds the views of one native ad row so a RecyclerView adapter can fill them without repeated
 * lookups. The constructor finds each child once, by resource id, inside the given NativeAdLayout
 * and keeps it in a public field.
 */
package com.valberex.talking.itscartoon.ltd.Adapters;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valberex.talking.itscartoon.ltd.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public class UnifiedFbHolder extends RecyclerView.ViewHolder {
    public NativeAdLayout nativeAdLayout;
    public MediaView mvAdMedia;
    public Button btnCallToAction;
    public TextView tvAdSponsoredLabel;
    public TextView tvAdTitle;
    public TextView tvAdSocialContext;
    public TextView tvAdBody;
    public LinearLayout adChoicesContainer;
    public MediaView ivAdIcon;

    /**
     * The passed root must contain these ids. findViewById returns null for any id absent from the
     * inflated layout, and that null would reach the binding code.
     */
    public UnifiedFbHolder(NativeAdLayout itemView) {
        super(itemView);
        // Kept with its NativeAdLayout type because the base class stores itemView only as a plain
        // View.
        nativeAdLayout = itemView;
        mvAdMedia = itemView.findViewById(R.id.native_ad_media);
        tvAdTitle = itemView.findViewById(R.id.native_ad_title);
        tvAdBody = itemView.findViewById(R.id.native_ad_body);
        tvAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
        tvAdSponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
        btnCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
        ivAdIcon = itemView.findViewById(R.id.native_ad_icon);
        adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
    }

}
