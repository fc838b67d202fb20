/*
 * Shows the home list. onCreateView reads the item lists and ad placement ids from the fragment
 * arguments, sets up a vertical RecyclerView, starts a native ad manager and hands all of it to
 * HomeAdapter. When the manager reports that its ads have loaded, the adapter rebinds every row.
 * Load errors are ignored.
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

import com.valberex.talking.itscartoon.ltd.Adapters.HomeAdapter;
import com.valberex.talking.itscartoon.ltd.Model.HomeData;
import com.valberex.talking.itscartoon.ltd.Model.PlaysData;
import com.valberex.talking.itscartoon.ltd.R;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements NativeAdsManager.Listener{

        RecyclerView recyclerviewHome;
        HomeAdapter adapter;
        ArrayList<HomeData> HomeData = new ArrayList<>();
        ArrayList<PlaysData> PlaysData = new ArrayList<>();
        NativeAdsManager nativeAdsManager;

        private AdView adView;

        private String FB_Banner_Code;
        private String FB_Interstitial_Code;
        private String FB_Native_Code;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // Arguments are read under the keys HomeData, PlaysData and the three FB_*_Code strings. A
        // missing key gives null. Without any arguments, the lists keep their empty defaults, the
        // ad ids stay null, and only a toast reports it.
        if(getArguments() != null) {
            HomeData = (ArrayList<HomeData>) getArguments().getSerializable("HomeData");
            PlaysData = (ArrayList<PlaysData>) getArguments().getSerializable("PlaysData");
            FB_Banner_Code = getArguments().getString("FB_Banner_Code");
            FB_Interstitial_Code = getArguments().getString("FB_Interstitial_Code");
            FB_Native_Code = getArguments().getString("FB_Native_Code");
        } else {
            Toast.makeText(getContext(), "An problem to get database\"", Toast.LENGTH_SHORT).show();
        }

        recyclerviewHome= root.findViewById(R.id.recyclerviewHome);

        // Tells RecyclerView that item changes never resize the list view itself, so it can skip
        // relaying out the container.
        recyclerviewHome.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerviewHome.setLayoutManager(linearLayoutManager);


        // Asks for up to 4 native ads for the FB_Native_Code placement. The manager is built on
        // the application context, not the fragment's context.
        nativeAdsManager = new NativeAdsManager(getContext().getApplicationContext(), FB_Native_Code, 4);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);

        // The adapter gets the same manager instance whose load was just started.
        adapter = new HomeAdapter(getContext(), HomeData, nativeAdsManager, PlaysData, FB_Banner_Code, FB_Interstitial_Code, FB_Native_Code);
        recyclerviewHome.setAdapter(adapter);

        return root;
        }

    @Override
    public void onAdsLoaded() {
        // Refreshes every row, because the adapter was built before any ads had arrived.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {

    }
}
