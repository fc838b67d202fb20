/*
 * Shows PlaysData entries in a RecyclerView with a Facebook native ad row at every fourth position
 * after position 0. Row kind comes from getItemViewType, and binding maps a post row back to its
 * PlaysData index by subtracting the ad rows above it. Ads are cached in mAdItem after being
 * pulled from the NativeAdsManager. Each post row reports a tap through the
 * OnVdoPlayItemClickListener handed to the constructor, with the tapped entry's image and title,
 * so the caller decides what plays next.
 */
package com.valberex.talking.itscartoon.ltd.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.talking.itscartoon.ltd.Model.PlaysData;
import com.valberex.talking.itscartoon.ltd.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class PlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType.
     */
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * Positions 4, 8 and 12 show ads. getItemCount grows by them, so every PlaysData item is
     * displayed.
     */
    private static final int AD_DISPLAY_FREQUENCY = 4;
    Context context;

    /**
     * Replaced in the constructor by the caller's list; the rows and the click handler both read
     * from it.
     */
    ArrayList<PlaysData> PlaysData = new ArrayList<>();

    NativeAdsManager nativeAdsManager;
    /**
     * Ads already bound, in pull order; an ad row looks up its slot here before asking the
     * manager.
     */
    List<NativeAd> mAdItem;


    /**
     * Callback that receives the image and title of a tapped entry.
     */
    public interface OnVdoPlayItemClickListener {
        void onVdoItemClick(String img,  String title);
    }

    /**
     * Passed to every MyOwnViewHolder when it is created.
     */
    private OnVdoPlayItemClickListener mOnVdoPlayItemClickListener;

    /**
     * Keeps the list and listener and starts with an empty ad cache.
     */
    public PlayAdapter(Context context, ArrayList<PlaysData> playsData, NativeAdsManager nativeAdsManager, OnVdoPlayItemClickListener onVdoPlayItemClickListener) {
        this.context = context;
        PlaysData = playsData;
        this.nativeAdsManager = nativeAdsManager;
        mOnVdoPlayItemClickListener = onVdoPlayItemClickListener;
        mAdItem = new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Ad rows get native_ad_unit in UnifiedFbHolder; entry rows get item_trending in
        // MyOwnViewHolder, together with the click listener.
        if (viewType == AD_TYPE) {
            NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_unit, parent, false);
            return new UnifiedFbHolder(adView);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending, parent, false);
        return new MyOwnViewHolder(v, mOnVdoPlayItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int viewType = getItemViewType(i);
        if (viewType != POST_TYPE) {
            if (viewType == AD_TYPE) {
                NativeAd nativeAd;
                // Cache slot is i / 4 - 1, so position 4 reads slot 0. A shorter cache pulls a new ad.
                if (mAdItem.size() > i / AD_DISPLAY_FREQUENCY - 1) {
                    nativeAd = mAdItem.get(i / AD_DISPLAY_FREQUENCY - 1);
                } else {
                    nativeAd = nativeAdsManager.nextNativeAd();
                    // Only a non-null, valid ad is cached. An invalidated one is still bound, and
                    // a null one hides the row's earlier texts.
                    if (nativeAd != null && !nativeAd.isAdInvalidated()) {
                        mAdItem.add(nativeAd);
                    }
                }
                UnifiedFbHolder nativeAdHolder = (UnifiedFbHolder) viewHolder;
                // Drops the options view of an earlier bind so a recycled holder holds only the
                // current one.
                nativeAdHolder.adChoicesContainer.removeAllViews();
                // INVISIBLE keeps the row's height when no ad is available.
                nativeAdHolder.nativeAdLayout.setVisibility(nativeAd != null ? View.VISIBLE : View.INVISIBLE);
                if (nativeAd != null) {
                    nativeAdHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdHolder.tvAdSponsoredLabel.setText("Sponsored");

                    nativeAdHolder.btnCallToAction.setText(nativeAd.getAdCallToAction());
                    // Hidden buttons keep their space in the layout.
                    nativeAdHolder.btnCallToAction.setVisibility(
                            nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd,
                            nativeAdHolder.nativeAdLayout);
                    nativeAdHolder.adChoicesContainer.addView(adOptionsView, 0);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdHolder.ivAdIcon);
                    clickableViews.add(nativeAdHolder.mvAdMedia);
                    clickableViews.add(nativeAdHolder.btnCallToAction);

                    // Hands the layout, media view, icon view and clickable views to the ad SDK.
                    nativeAd.registerViewForInteraction(
                            nativeAdHolder.nativeAdLayout,
                            nativeAdHolder.mvAdMedia,
                            nativeAdHolder.ivAdIcon,
                            clickableViews);
                }
            }
        } else {

            MyOwnViewHolder holder = (MyOwnViewHolder) viewHolder;

            // Removes the ad rows above i: position 7 gives 7 - 1 = 6, and position 13 gives 13 -
            // 3 = 10.
            int item = i - i / AD_DISPLAY_FREQUENCY;
            String img = PlaysData.get(item).getImage();
            String title = PlaysData.get(item).getTitle();

            // Falls back to the talking512 mipmap when the image cannot load.
            Glide.with(context).load(img).error(R.mipmap.talking512).into(holder.imageViewThumb);
            holder.textViewTitle.setText(title);
        }
    }

    /**
     * Counts an ad row only when an entry follows it: 4 entries give 4 rows, 5 give 6, and 8 give
     * 8 + 6/3 = 10.
     */
    @Override
    public int getItemCount() {
        return PlaysData.size() + Math.max(0, PlaysData.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 also satisfies 0 % 4 == 0, so it is excluded and the list starts with an
        // entry.
        return (position % AD_DISPLAY_FREQUENCY == 0 && position != 0)
                ? AD_TYPE
                : POST_TYPE;
    }

    /**
     * Sets itself as the row's click listener once, in the constructor, so binding does not set
     * the listener again.
     */
    public class MyOwnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewTitle;
        ImageView imageViewThumb;

        OnVdoPlayItemClickListener onPlayItemClickListener;

        public MyOwnViewHolder(@NonNull View itemView, OnVdoPlayItemClickListener onPlayItemClickListener) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textTitleHorizontal);
            imageViewThumb = itemView.findViewById(R.id.ivThumb);

            this.onPlayItemClickListener = onPlayItemClickListener;
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // The item is read at tap time from the row's current adapter position, not the
            // position it was bound at.
            int item = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
            // Only the image and title reach the listener; what happens with them is decided by
            // the object given to the adapter.
            onPlayItemClickListener.onVdoItemClick(PlaysData.get(item).getImage(), PlaysData.get(item).getTitle());
        }
    }

}
