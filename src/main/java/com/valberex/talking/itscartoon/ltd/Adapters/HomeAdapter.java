/*
 * Fills a RecyclerView with HomeData entries and puts a Facebook native ad row at every fourth
 * position after the first. getItemViewType picks the row kind from the position, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder maps a post row back to its
 * HomeData index by subtracting the ad rows above it. Ads come from the shared NativeAdsManager
 * and are kept in mAdItem, so a row scrolled back into view shows the same ad. A tap on an entry
 * opens Activity_VideoPlayer.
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
import com.valberex.talking.itscartoon.ltd.Model.HomeData;
import com.valberex.talking.itscartoon.ltd.Model.PlaysData;
import com.valberex.talking.itscartoon.ltd.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * Positions 4, 8 and 12 become ads. getItemCount counts them on top of the HomeData entries,
     * so every entry gets a row.
     */
    private static final int AD_DISPLAY_FREQUENCY = 4;

    Context context;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads that same list
     * object.
     */
    ArrayList<HomeData> HomeData = new ArrayList<>();

    /**
     * Never shown in a row; it is only forwarded to the player on a tap.
     */
    ArrayList<PlaysData> PlaysData = new ArrayList<>();

    private String FB_Banner_Code, FB_Native_Code, FB_Interstitial_Code;


    NativeAdsManager nativeAdsManager;
    /**
     * Ads already bound, in the order they were pulled from the manager.
     */
    List<NativeAd> mAdItem;
    /**
     * Keeps the caller's lists and ad codes and starts with an empty ad cache.
     */
    public HomeAdapter(Context context, ArrayList<HomeData> homeData, NativeAdsManager nativeAdsManager, ArrayList<PlaysData> playsData, String FB_Banner_Code, String FB_Interstitial_Code, String FB_Native_Code) {
        this.context = context;
        HomeData = homeData;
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

        // AD_TYPE rows get the native ad layout wrapped in UnifiedFbHolder; every other type uses
        // the item_trending row.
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
                // The ad row at position i uses cache slot i / 4 - 1: position 4 maps to 0 and
                // position 8 maps to 1. If the cache is shorter, a new ad is pulled.
                if (mAdItem.size() > i / AD_DISPLAY_FREQUENCY - 1) {
                    nativeAd = mAdItem.get(i / AD_DISPLAY_FREQUENCY - 1);
                } else {
                    nativeAd = nativeAdsManager.nextNativeAd();
                    // An invalidated ad is still bound below but is not cached. A null ad hides
                    // the row, so a recycled row shows no previous texts.
                    if (nativeAd != null && !nativeAd.isAdInvalidated()) {
                        mAdItem.add(nativeAd);
                    }
                }
                UnifiedFbHolder nativeAdHolder = (UnifiedFbHolder) viewHolder;
                // Clears the AdOptionsView added by an earlier bind, so a recycled holder does not
                // collect several.
                nativeAdHolder.adChoicesContainer.removeAllViews();
                // INVISIBLE rather than GONE keeps the row's height when no ad is available.
                nativeAdHolder.nativeAdLayout.setVisibility(nativeAd != null ? View.VISIBLE : View.INVISIBLE);
                if (nativeAd != null) {
                    nativeAdHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdHolder.tvAdSponsoredLabel.setText("Sponsored");

                    nativeAdHolder.btnCallToAction.setText(nativeAd.getAdCallToAction());
                    // A hidden button keeps its space in the layout.
                    nativeAdHolder.btnCallToAction.setVisibility(
                            nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd,
                            nativeAdHolder.nativeAdLayout);
                    nativeAdHolder.adChoicesContainer.addView(adOptionsView, 0);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdHolder.ivAdIcon);
                    clickableViews.add(nativeAdHolder.mvAdMedia);
                    clickableViews.add(nativeAdHolder.btnCallToAction);

                    // Registers the layout with the ad SDK, together with the media view, the icon
                    // view and the three views that react to clicks.
                    nativeAd.registerViewForInteraction(
                            nativeAdHolder.nativeAdLayout,
                            nativeAdHolder.mvAdMedia,
                            nativeAdHolder.ivAdIcon,
                            clickableViews);
                }
            }
        } else {

            MyOwnViewHolder holder = (MyOwnViewHolder) viewHolder;

            // Subtracts the ad rows before position i: i = 5 gives 5 - 1 = 4, i = 9 gives 9 - 2 =
            // 7, and positions 0 to 3 map to themselves.
            int item = i - i / AD_DISPLAY_FREQUENCY;
            String img = HomeData.get(item).getImage();
            String title = HomeData.get(item).getTitle();

            // Shows the talking512 mipmap if the image fails to load.
            Glide.with(context).load(img).error(R.mipmap.talking512).into(holder.imageViewThumb);
            holder.textViewTitle.setText(title);

            // Uses the item bound at position i. The player gets this item, the whole PlaysData
            // list and the three ad codes.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent p = new Intent(context, Activity_VideoPlayer.class);
                    p.putExtra("img", HomeData.get(item).getImage());
                    p.putExtra("title", HomeData.get(item).getTitle());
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
     * An ad row is counted only when an entry follows it. For example, n = 4 gives 4 + 2/3 = 4
     * rows with no ad, n = 5 gives 5 + 1 = 6 rows with the ad at 4, and n = 8 gives 8 + 2 = 10
     * rows. n below 2 adds nothing.
     */
    @Override
    public int getItemCount() {
        return HomeData.size() + Math.max(0, HomeData.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded because 0 % 4 is also 0, so the list opens with an entry.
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
