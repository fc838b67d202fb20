/*
 * Lists TrendingData entries in a RecyclerView and puts a Facebook native ad row at positions 4,
 * 8, 12 and so on. The row kind is decided only by position in getItemViewType, and both
 * onCreateViewHolder and onBindViewHolder follow it. Ad rows reuse ads cached in mAdItem or pull a
 * new one from the NativeAdsManager. Post rows turn the position back into a TrendingData index,
 * and a tap opens Activity_VideoPlayer with that entry, the PlaysData list and the three ad codes.
 */
package com.valberex.talking.itscartoon.ltd.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.talking.itscartoon.ltd.Activity.Activity_VideoPlayer;
import com.valberex.talking.itscartoon.ltd.Model.PlaysData;
import com.valberex.talking.itscartoon.ltd.Model.TrendingData;
import com.valberex.talking.itscartoon.ltd.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds; AD_TYPE selects the native ad layout and holder.
     */
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * Ads take positions 4, 8 and 12. The item count adds them to TrendingData.size(), so every
     * entry is displayed.
     */
    private static final int AD_DISPLAY_FREQUENCY = 4;

    Context context;
    /**
     * Replaced in the constructor by the caller's list; rows read from that object.
     */
    ArrayList<TrendingData> TrendingData = new ArrayList<>();
    /**
     * Only passed on to the player when an entry is tapped.
     */
    ArrayList<PlaysData> PlaysData = new ArrayList<>();

    private String FB_Banner_Code, FB_Native_Code, FB_Interstitial_Code;

    NativeAdsManager nativeAdsManager;
    /**
     * Ads already bound, in pull order; an ad row looks its ad up by slot here before asking the
     * manager.
     */
    List<NativeAd> mAdItem;

    /**
     * Keeps the caller's lists and ad codes; the ad cache starts empty.
     */
    public MyAdapter(Context context, ArrayList<TrendingData> trendingData, NativeAdsManager nativeAdsManager, ArrayList<PlaysData> playsData, String FB_Banner_Code, String FB_Interstitial_Code, String FB_Native_Code) {
        this.context = context;
        TrendingData = trendingData;
        PlaysData = playsData;

        this.FB_Banner_Code = FB_Banner_Code;
        this.FB_Interstitial_Code = FB_Interstitial_Code;
        this.FB_Native_Code = FB_Native_Code;


        this.nativeAdsManager = nativeAdsManager;
        mAdItem = new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Ad rows inflate native_ad_unit into UnifiedFbHolder; all other rows inflate
        // item_trending into MyOwnViewHolder.
        if (viewType == AD_TYPE) {
            NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_unit, parent, false);
            return new UnifiedFbHolder(adView);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending, parent, false);
        return new MyOwnViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int viewType = getItemViewType(i);
        if (viewType != POST_TYPE) {
            if (viewType == AD_TYPE) {
                NativeAd nativeAd;
                // Cache slot is i / 4 - 1, so position 8 reads slot 1. A shorter cache pulls a
                // fresh ad from the manager.
                if (mAdItem.size() > i / AD_DISPLAY_FREQUENCY - 1) {
                    nativeAd = mAdItem.get(i / AD_DISPLAY_FREQUENCY - 1);
                } else {
                    nativeAd = nativeAdsManager.nextNativeAd();
                    // Null ads and invalidated ads are not cached. A null ad binds nothing and
                    // hides the row, so a recycled holder shows no old texts.
                    if (nativeAd != null && !nativeAd.isAdInvalidated()) {
                        mAdItem.add(nativeAd);
                    }
                }
                UnifiedFbHolder nativeAdHolder = (UnifiedFbHolder) viewHolder;
                // Removes the options view from an earlier bind before a new one is added.
                nativeAdHolder.adChoicesContainer.removeAllViews();
                // Without an ad the row stays in place but shows nothing.
                nativeAdHolder.nativeAdLayout.setVisibility(nativeAd != null ? View.VISIBLE : View.INVISIBLE);
                if (nativeAd != null) {
                    nativeAdHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdHolder.tvAdSponsoredLabel.setText("Sponsored");

                    nativeAdHolder.btnCallToAction.setText(nativeAd.getAdCallToAction());
                    // The call-to-action button is shown only when the ad has a call to action,
                    // and it keeps its space either way.
                    nativeAdHolder.btnCallToAction.setVisibility(
                            nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd,
                            nativeAdHolder.nativeAdLayout);
                    nativeAdHolder.adChoicesContainer.addView(adOptionsView, 0);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdHolder.ivAdIcon);
                    clickableViews.add(nativeAdHolder.mvAdMedia);
                    clickableViews.add(nativeAdHolder.btnCallToAction);

                    // Hands the layout, media view, icon view and the clickable views to the ad
                    // SDK for this ad.
                    nativeAd.registerViewForInteraction(
                            nativeAdHolder.nativeAdLayout,
                            nativeAdHolder.mvAdMedia,
                            nativeAdHolder.ivAdIcon,
                            clickableViews);
                }
            }
        } else {

            MyOwnViewHolder holder = (MyOwnViewHolder) viewHolder;

            // Removes one index per ad row above i: position 6 gives 6 - 1 = 5, and position 10
            // gives 10 - 2 = 8.
            int item = i - i / AD_DISPLAY_FREQUENCY;
            String img = TrendingData.get(item).getImage();
            String title = TrendingData.get(item).getTitle();

            // Glide loads the image URL into the thumbnail and falls back to the talking512 mipmap
            // on error.
            Glide.with(context).load(img).error(R.mipmap.talking512).into(holder.imageViewThumb);
            holder.textViewTitle.setText(title);

            // Captures the item bound at i. The Intent carries that item's image and title, the
            // full PlaysData list and the ad codes.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent p = new Intent(context, Activity_VideoPlayer.class);
                    p.putExtra("img", TrendingData.get(item).getImage());
                    p.putExtra("title", TrendingData.get(item).getTitle());
                    Bundle bb = new Bundle();
                    bb.putSerializable("PlaysData", PlaysData);
                    bb.putString("FB_Banner_Code", FB_Banner_Code);
                    bb.putString("FB_Interstitial_Code", FB_Interstitial_Code);
                    bb.putString("FB_Native_Code", FB_Native_Code);

                    p.putExtras(bb);
                    context.startActivity(p);


                }
            });
        }
    }

    /**
     * For example, 5 entries give 5 + 3/3 = 6 rows and 11 entries give 11 + 9/3 = 14 rows. An ad
     * is counted only when an entry follows it, so 4 entries give 4 rows and no ad.
     */
    @Override
    public int getItemCount() {
        // The ad rows between the items are added to the list's size.
        return TrendingData.size() + Math.max(0, TrendingData.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // 0 % 4 is 0 too, so position 0 is excluded to keep the first row an entry.
        return (position % AD_DISPLAY_FREQUENCY == 0 && position != 0)
                ? AD_TYPE
                : POST_TYPE;
    }

    /**
     * Holds the title and thumbnail views of one item_trending row.
     */
    public class MyOwnViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        ImageView imageViewThumb;

        public MyOwnViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textTitleHorizontal);
            imageViewThumb = itemView.findViewById(R.id.ivThumb);
        }
    }

}
