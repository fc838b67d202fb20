/*
 * Hosts one list fragment at a time in R.id.container, switching between HomeFragment and
 * TrendingFragment on the two buttons. A new fragment is made on every tap, even for the tab
 * already shown. Each fragment gets the activity's intent extras as its arguments.
 */
package com.valberex.talking.itscartoon.ltd.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valberex.talking.itscartoon.ltd.Fragment.HomeFragment;
import com.valberex.talking.itscartoon.ltd.Fragment.TrendingFragment;
import com.valberex.talking.itscartoon.ltd.R;

/**
 * Shows the Home and Trending lists, one at a time. Each fragment gets the splash's extras (the
 * three lists and the ad codes) as its arguments.
 */
public class HomeActivity extends AppCompatActivity {

    Button btnHome, btnTrending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        btnHome = findViewById(R.id.btnHome);
        btnTrending = findViewById(R.id.btnTrending);

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(new HomeFragment());
            }
        });
        btnTrending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(new TrendingFragment());
            }
        });

        // After a recreation, the fragment manager restores the shown fragment itself, and loading
        // here again would replace it.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment());
        }
    }

    private void loadFragment(Fragment fragment) {
        // Without extras this is null, and each fragment then shows a database-problem toast, as
        // ListsTest checks.
        fragment.setArguments(getIntent().getExtras());
        // commit runs later on the main looper, so the tests idle the looper before looking up the
        // fragment's views.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
