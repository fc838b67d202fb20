/*
 * Runs the app's splash screen. It warns with a toast when no network is active, then starts three
 * one-shot Firebase Realtime Database reads of the HomeData, TrendingData and PlayData children,
 * and each read fills its own list. Every read bumps the shared reads counter, whether it succeeds
 * or is cancelled, and the third to finish attaches a lasting listener on the Admin node. That
 * listener reads the TURN switch and three ad unit codes. While TURN is "ON" it shows the splash
 * and hands the codes and all three lists to HomeActivity; otherwise it shows the loading view.
 * onDestroy detaches the Admin listener through the myreff field that CheckAppSwitch set.
 */
package com.valberex.talking.itscartoon.ltd.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valberex.talking.itscartoon.ltd.Adapters.MyApplication;
import com.valberex.talking.itscartoon.ltd.Model.HomeData;
import com.valberex.talking.itscartoon.ltd.Model.PlaysData;
import com.valberex.talking.itscartoon.ltd.Model.TrendingData;
import com.valberex.talking.itscartoon.ltd.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    LinearLayout SplashLayout, Loading;
    /**
     * Last TURN value read from the Admin node; only "ON" leads to HomeActivity.
     */
    String app;
    TextView version;
    /**
     * Points at the database root during the three reads, then is reassigned to the Admin child in
     * CheckAppSwitch; onDestroy relies on that second value to detach switchListener.
     */
    private DatabaseReference myreff;
    /**
     * Set only when CheckAppSwitch attaches its listener, so it stays null if the splash is
     * destroyed before all three reads finish.
     */
    private ValueEventListener switchListener;
    /**
     * Counts finished reads, success and cancellation alike; each single-value listener reports
     * once, so the count reaches 3 exactly once.
     */
    private int reads;
    /**
     * Delay in milliseconds given to postDelayed before HomeActivity is opened.
     */
    private static int SPLASH_TIME_OUT;
    private long backPressedTime;
    /**
     * Ad unit codes read from the Admin node and forwarded to HomeActivity as Bundle strings.
     */
    private String FB_Banner_Code, FB_Native_Code, FB_Interstitial_Code;


    /**
     * These lists are filled asynchronously and passed into the Intent extras once all three reads
     * have returned.
     */
    ArrayList<HomeData> HomeData = new ArrayList<>();
    ArrayList<TrendingData> TrendingData = new ArrayList<>();
    ArrayList<PlaysData> PlaysData = new ArrayList<>();
    MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only warns; the Firebase reads below start whether or not a network is present.
        CheckConnection();
        myApplication = MyApplication.getmInstance();

        SplashLayout = findViewById(R.id.SplashLayout);
        Loading = findViewById(R.id.Loading);
        version = findViewById(R.id.version);

        version.setText("Version : 1.2");


        // The switch is watched once the three reads have returned, so HomeActivity gets every item.
        getAppAllDataFromFirebase();
    }

    /**
     * Starts all three reads at once. They can finish in any order, so completion is tracked by
     * the reads counter rather than by the loop index.
     */
    private void getAppAllDataFromFirebase() {
        myreff = FirebaseDatabase.getInstance().getReference();

        // Maps i to a child name: 1 to HomeData, 2 to TrendingData, 3 to PlayData; each ternary
        // leaves the name unchanged for the other values of i.
        for (int i = 1; i <= 3; i++) {
            String childName = "";
            if (i == 1) {
                childName = "HomeData";
            }
            childName = i == 2 ? "TrendingData" : childName;
            childName = i == 3 ? "PlayData" : childName;


            // The anonymous listener needs an effectively final copy of the loop index to know
            // which list to fill.
            final int finalI = i;
            myreff.child(childName).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Each child of the read node is one entry; its Image and Title values are
                    // turned into strings and appended in the order the snapshot returns them.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        if (finalI == 1) {
                            String img = ds.child("Image").getValue().toString();
                            String title = ds.child("Title").getValue().toString();
                            HomeData.add(new HomeData(img, title));
                        }
                        if (finalI == 2) {
                            String img = ds.child("Image").getValue().toString();
                            String title = ds.child("Title").getValue().toString();
                            TrendingData.add(new TrendingData(img, title));
                        }
                        if (finalI == 3) {
                            String img = ds.child("Image").getValue().toString();
                            String title = ds.child("Title").getValue().toString();
                            PlaysData.add(new PlaysData(img, title));
                        }

                    }
                    // Pre-increment makes the third completed read the one that proceeds,
                    // whichever index it is; isDestroyed keeps the switch from being attached
                    // after the splash has gone.
                    if (++reads == 3 && !isDestroyed()) {
                        CheckAppSwitch();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read still counts toward 3, so a failed node leaves its list
                    // empty instead of stalling the splash.
                    if (++reads == 3 && !isDestroyed()) {
                        CheckAppSwitch();
                    }
                }
            });

        }
    }


    /**
     * Each Admin snapshot first refreshes TURN and the three ad codes, then checks the switch.
     */
    private void CheckAppSwitch() {
        myreff = FirebaseDatabase.getInstance().getReference().child("Admin");
        // This listener stays attached until the splash is destroyed, so every change under Admin
        // runs this block again.
        myreff.addValueEventListener(switchListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                app = dataSnapshot.child("TURN").getValue().toString();

                FB_Banner_Code = dataSnapshot.child("FB_Banner_Code").getValue().toString();
                FB_Interstitial_Code = dataSnapshot.child("FB_Interstitial_Code").getValue().toString();
                FB_Native_Code = dataSnapshot.child("FB_Native_Code").getValue().toString();

                if (app != null) {
                    // matches tests the whole string against the pattern, so only exactly "ON"
                    // passes; "on" or "ONLINE" fall to the loading branch.
                    if (app.matches("ON")) {
                        SplashLayout.setVisibility(View.VISIBLE);
                        Loading.setVisibility(View.GONE);
                        // The Runnable reads the fields when it runs, so it sends whatever ad
                        // codes the latest snapshot stored.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Intent p = new Intent(MainActivity.this, HomeActivity.class);
                                Bundle bb = new Bundle();
                                bb.putString("FB_Banner_Code", FB_Banner_Code);
                                bb.putString("FB_Interstitial_Code", FB_Interstitial_Code);
                                bb.putString("FB_Native_Code", FB_Native_Code);
                                // The lists travel as Serializable extras, so HomeActivity
                                // receives them through the Intent rather than through these
                                // fields.
                                bb.putSerializable("HomeData",  HomeData);
                                bb.putSerializable("TrendingData", TrendingData);
                                bb.putSerializable("PlaysData", PlaysData);



                                p.putExtras(bb);
                                startActivity(p);
                                // finish ends the splash, which leads to onDestroy and detaches
                                // the Admin listener.
                                finish();

                            }
                        }, SPLASH_TIME_OUT);


                    } else {
                        // Any other TURN value keeps the loading view up; because the listener
                        // stays attached, a later change to "ON" still opens HomeActivity.
                        SplashLayout.setVisibility(View.GONE);
                        Loading.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Whenever switchListener is non-null, myreff already holds the Admin reference, because
        // CheckAppSwitch sets both.
        super.onDestroy();
        if (switchListener != null) {
            myreff.removeEventListener(switchListener);
        }
    }

    /**
     * Shows a short toast only when there is no active network and changes nothing else.
     */
    public void CheckConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() == null
                && !isConnected(MainActivity.this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Returns true only when the active network is connected or connecting and the Wi-Fi or mobile
     * network is too. No active network, or neither of those two types up, gives false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (mobile != null && mobile.isConnectedOrConnecting()
                    || (wifi != null && wifi.isConnectedOrConnecting()))

                return true;

            else
                return false;

        } else
            return false;
    }


}
