/*
 * Plays one video with its title above a list of further items, starting with the item named by
 * the launching intent's "img" and "title" extras. The start item and each tapped row go through
 * the same onVdoItemClick, which sets the VideoView's path, starts it and shows the title. The
 * list's adapter gets the PlaysData extra and a NativeAdsManager, and the whole list is redrawn
 * once ads are reported loaded.
 */
package com.valberex.talking.itscartoon.ltd.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.talking.itscartoon.ltd.Adapters.PlayAdapter;
import com.valberex.talking.itscartoon.ltd.Model.PlaysData;
import com.valberex.talking.itscartoon.ltd.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

/**
 * Plays the item given in the extras "img" and "title", and lists PlaysData below it. Tapping a
 * row plays that row's item.
 */
public class Activity_VideoPlayer extends AppCompatActivity implements PlayAdapter.OnVdoPlayItemClickListener, NativeAdsManager.Listener {

    VideoView videoView;
    TextView tvTitle;
    RecyclerView recyclerviewPlay;
    PlayAdapter adapter;
    ArrayList<PlaysData> PlaysData;
    NativeAdsManager nativeAdsManager;

    private String FB_Native_Code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        videoView = findViewById(R.id.videoView);
        tvTitle = findViewById(R.id.tvTitle);
        recyclerviewPlay = findViewById(R.id.recyclerviewPlay);

        PlaysData = (ArrayList<PlaysData>) getIntent().getSerializableExtra("PlaysData");
        FB_Native_Code = getIntent().getStringExtra("FB_Native_Code");

        // Must come after the findViewById calls, since it writes to videoView and tvTitle.
        onVdoItemClick(getIntent().getStringExtra("img"), getIntent().getStringExtra("title"));

        recyclerviewPlay.setLayoutManager(new LinearLayoutManager(this));

        nativeAdsManager = new NativeAdsManager(getApplicationContext(), FB_Native_Code, 4);
        nativeAdsManager.loadAds();
        // The listener is set after loadAds. The shown manager reports only from a task posted to
        // the main looper, so the report still reaches this activity, and by then adapter is set.
        nativeAdsManager.setListener(this);

        adapter = new PlayAdapter(this, PlaysData, nativeAdsManager, this);
        recyclerviewPlay.setAdapter(adapter);
    }

    @Override
    public void onVdoItemClick(String img, String title) {
        videoView.setVideoPath(img);
        videoView.start();
        tvTitle.setText(title);
    }

    @Override
    public void onAdsLoaded() {
        // Redraws every row so the adapter can place the ads that just loaded.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {

    }
}
