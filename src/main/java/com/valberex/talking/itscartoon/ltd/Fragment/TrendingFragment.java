/*
 * Shows the trending list. onCreateView unpacks the trending and play lists plus three ad
 * placement ids from the arguments, initialises the ads SDK, builds a vertical RecyclerView, and
 * starts a native ad manager that it shares with MyAdapter. The onAdsLoaded callback then makes
 * the adapter rebind all rows. Ad errors are ignored.
 */
package com.valberex.talking.itscartoon.ltd.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.talking.itscartoon.ltd.Adapters.MyAdapter;
import com.valberex.talking.itscartoon.ltd.Model.PlaysData;
import com.valberex.talking.itscartoon.ltd.Model.TrendingData;
import com.valberex.talking.itscartoon.ltd.R;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

public class TrendingFragment extends Fragment implements NativeAdsManager.Listener {

    RecyclerView recyclerView;
    MyAdapter adapter;
    ArrayList<TrendingData> TrendingData = new ArrayList<>();
    ArrayList<PlaysData> PlaysData = new ArrayList<>();
    NativeAdsManager nativeAdsManager;

    private AdView adView;

    private String FB_Banner_Code;
    private String FB_Interstitial_Code;
    private String FB_Native_Code;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trending, container, false);

        // Expects the keys TrendingData, PlaysData and the FB_*_Code strings. A missing key yields
        // null. With no arguments at all, the lists stay empty, the ad ids stay null, and only a
        // toast appears.
        if(getArguments() != null) {
            TrendingData = (ArrayList<TrendingData>) getArguments().getSerializable("TrendingData");
            PlaysData = (ArrayList<PlaysData>) getArguments().getSerializable("PlaysData");
            FB_Banner_Code = getArguments().getString("FB_Banner_Code");
            FB_Interstitial_Code = getArguments().getString("FB_Interstitial_Code");
            FB_Native_Code = getArguments().getString("FB_Native_Code");
        } else {
            Toast.makeText(getContext(), "An problem to get database\"", Toast.LENGTH_SHORT).show();
        }

        // Initialises the Audience Network SDK with the fragment's context before the native ad
        // manager below is created and told to load.
        AudienceNetworkAds.initialize(getContext());
        recyclerView= root.findViewById(R.id.recyclerview);

        // Declares that item changes do not alter the RecyclerView's own size, letting it avoid
        // relayout of the container.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);


        // Requests up to 4 native ads for the FB_Native_Code placement, using the application
        // context rather than the fragment's.
        nativeAdsManager = new NativeAdsManager(getContext().getApplicationContext(), FB_Native_Code, 4);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);

        // The adapter receives the manager along with both lists and all three placement ids.
        adapter = new MyAdapter(getContext(), TrendingData, nativeAdsManager, PlaysData, FB_Banner_Code, FB_Interstitial_Code, FB_Native_Code);
        recyclerView.setAdapter(adapter);

        return root;
    }

    @Override
    public void onAdsLoaded() {
        // Rebinds all rows once the ads are available, since the adapter was first populated
        // without them.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {

    }
}
