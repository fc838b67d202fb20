/*
 * Checks the splash MainActivity as Android starts it. It must show the version, warn when there
 * is no network, and start HomeActivity with the three lists and the ad codes when Admin's TURN is
 * "ON". Any other TURN value keeps a loading view up until the value turns "ON". Time is moved by
 * idling the main looper, so a database listener that re-reads every second sees a file written
 * between idles.
 */
package com.valberex.talking.itscartoon.ltd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valberex.talking.itscartoon.ltd.Activity.HomeActivity;
import com.valberex.talking.itscartoon.ltd.Activity.MainActivity;
import com.valberex.talking.itscartoon.ltd.Adapters.MyApplication;
import com.valberex.talking.itscartoon.ltd.Model.HomeData;
import com.valberex.talking.itscartoon.ltd.Model.PlaysData;
import com.valberex.talking.itscartoon.ltd.Model.TrendingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher activity, started as Android starts the app. */
    private ActivityController<MainActivity> startSplash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /**
     * Advances the main looper's clock by time, running posted and delayed tasks due in that span,
     * then returns the next started intent, or null.
     */
    private Intent startedAfter(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startShowsTheVersionAndWithoutNetworkWarnsAndGoesOn() throws Exception {
        TestDatabase.write("ON", 1, 1, 1);
        // A null active network means offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity splash = startSplash().get();

        // MyApplication.onCreate stored the application Robolectric created from the manifest.
        assertSame(app, MyApplication.getmInstance());
        assertEquals("Version : 1.2", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, the splash still goes on to Home within one second, since the database is read
        // from a local file.
        assertEquals(HomeActivity.class.getName(), startedAfter(Duration.ofSeconds(1)).getComponent().getClassName());
    }

    @Test
    public void turnOnHandsTheThreeListsAndTheAdCodesToHome() throws Exception {
        // TestDatabase stores the plays under "PlayData", while Home receives them as "PlaysData".
        TestDatabase.write("ON", 2, 1, 3);

        MainActivity splash = startSplash().get();
        Intent home = startedAfter(Duration.ofSeconds(1));

        // Robolectric reports a connected network by default, so no toast is expected.
        assertNull("connected: no warning", ShadowToast.getLatestToast());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("banner", home.getStringExtra("FB_Banner_Code"));
        assertEquals("interstitial", home.getStringExtra("FB_Interstitial_Code"));
        assertEquals("native", home.getStringExtra("FB_Native_Code"));
        List<String> homeData = new ArrayList<>();
        for (HomeData item : (ArrayList<HomeData>) home.getSerializableExtra("HomeData")) {
            homeData.add(item.getTitle() + " " + item.getImage());
        }
        assertEquals(Arrays.asList("Home 1 home-1.mp4", "Home 2 home-2.mp4"), homeData);
        List<String> trendingData = new ArrayList<>();
        for (TrendingData item : (ArrayList<TrendingData>) home.getSerializableExtra("TrendingData")) {
            trendingData.add(item.getTitle() + " " + item.getImage());
        }
        assertEquals(Arrays.asList("Trending 1 trending-1.mp4"), trendingData);
        List<String> playsData = new ArrayList<>();
        for (PlaysData item : (ArrayList<PlaysData>) home.getSerializableExtra("PlaysData")) {
            playsData.add(item.getTitle() + " " + item.getImage());
        }
        assertEquals(Arrays.asList("Play 1 play-1.mp4", "Play 2 play-2.mp4", "Play 3 play-3.mp4"), playsData);
        // The splash finishes itself after starting Home.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anyOtherTurnShowsLoadingUntilTheAdminTurnsItOnAndNotAfterTheSplashIsGone() throws Exception {
        TestDatabase.write("OFF", 1, 1, 1);

        ActivityController<MainActivity> controller = startSplash();
        MainActivity splash = controller.get();

        // Two seconds with TURN "OFF" start nothing.
        assertNull(startedAfter(Duration.ofSeconds(2)));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.Loading).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.SplashLayout).getVisibility());

        // The watching listener re-reads the file each second and sees this change within the next
        // idle.
        TestDatabase.write("ON", 1, 1, 1);

        assertEquals(HomeActivity.class.getName(), startedAfter(Duration.ofSeconds(2)).getComponent().getClassName());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.SplashLayout).getVisibility());

        // The rest checks that a destroyed splash no longer reacts to TURN changes.
        controller.pause().stop().destroy();
        TestDatabase.write("OFF", 1, 1, 1);
        // Writing "OFF" first makes the later "ON" a real change. A listener calls back only when
        // the value differs from its last call, so a still-attached one would report it.
        assertNull(startedAfter(Duration.ofSeconds(2)));
        TestDatabase.write("ON", 1, 1, 1);
        assertNull(startedAfter(Duration.ofSeconds(2)));
    }
}
