/*
 * Drives the list screens and the player through Robolectric, using a database file written by
 * TestDatabase and the helpers in RunApp. Each test writes the counts of Home, Trending and Play
 * items, launches the app as the launcher does, taps rows by their text, and checks the intent the
 * tap starts or the player's VideoView. Starting another activity is only recorded, so started()
 * idles the main looper and reads the next started intent.
 */
package com.valberex.talking.itscartoon.ltd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.valberex.talking.itscartoon.ltd.Activity.Activity_VideoPlayer;
import com.valberex.talking.itscartoon.ltd.Activity.HomeActivity;
import com.valberex.talking.itscartoon.ltd.Adapters.UnifiedFbHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

/** The Home and Trending lists and the player, reached as the user reaches them from the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListsTest {

    /**
     * Gives "Home 1" … "Home n" for name "Home", matching the Title values TestDatabase writes.
     */
    private static List<String> titles(String name, int n) {
        List<String> titles = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            titles.add(name + " " + i);
        }
        return titles;
    }

    private static void tap(View root, String text) {
        RunApp.find(root, text).performClick();
    }

    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no activity was started since the last read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsEveryItemWithAdRowsBetweenAndOpensTheTappedOne() throws Exception {
        TestDatabase.write("ON", 9, 1, 1);

        Activity home = RunApp.launch();
        RecyclerView list = home.findViewById(R.id.recyclerviewHome);

        assertTrue(home instanceof HomeActivity);
        // Ad rows hold no text, and texts() skips empty TextViews, so only the 9 titles are
        // listed.
        assertEquals(titles("Home", 9), RunApp.texts(list));
        assertTrue(list.findViewHolderForAdapterPosition(4) instanceof UnifiedFbHolder);
        assertTrue(list.findViewHolderForAdapterPosition(8) instanceof UnifiedFbHolder);

        // Position 5 comes just after the ad row at 4 and opens Home 5, the fifth item, so the ad
        // row shifts the items after it by one.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent player = started();

        assertEquals(Activity_VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("home-5.mp4", player.getStringExtra("img"));
        assertEquals("Home 5", player.getStringExtra("title"));
    }

    @Test
    public void trendingTabShowsTrendingItemsAndOpensTheTappedOne() throws Exception {
        TestDatabase.write("ON", 1, 3, 1);

        Activity home = RunApp.launch();
        tap(home.getWindow().getDecorView(), "Trending");
        // Runs the fragment transaction so that R.id.recyclerview exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.recyclerview);

        assertEquals(titles("Trending", 3), RunApp.texts(list));

        // find climbs from the title's TextView to the clickable row.
        tap(list, "Trending 2");
        Intent player = started();

        assertEquals(Activity_VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("trending-2.mp4", player.getStringExtra("img"));
        assertEquals("Trending 2", player.getStringExtra("title"));
    }

    @Test
    public void listsWithoutArgumentsReportTheDatabaseProblem() {
        // Built with no extras, so HomeFragment gets null arguments. The expected text includes
        // its trailing quote as written.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("An problem to get database\"", ShadowToast.getTextOfLatestToast());

        tap(home.getWindow().getDecorView(), "Trending");
        shadowOf(Looper.getMainLooper()).idle();

        // One toast from the Home fragment and one from the Trending fragment.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void playerPlaysTheChosenItemThenTheTappedRow() throws Exception {
        TestDatabase.write("ON", 1, 1, 6);

        Activity home = RunApp.launch();
        // settle then starts the player activity that this tap requested.
        tap(home.getWindow().getDecorView(), "Home 1");
        Activity player = RunApp.settle();
        VideoView video = player.findViewById(R.id.videoView);
        TextView title = player.findViewById(R.id.tvTitle);
        RecyclerView list = player.findViewById(R.id.recyclerviewPlay);

        assertEquals("home-1.mp4", shadowOf(video).getVideoPath());
        // The state that videoView.start() leaves.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals("Home 1", title.getText().toString());
        assertEquals(titles("Play", 6), RunApp.texts(list));

        // Taps a row in the player itself, so no activity starts, and the same VideoView switches
        // to that row's item.
        tap(list, "Play 5");

        assertEquals("play-5.mp4", shadowOf(video).getVideoPath());
        assertEquals("Play 5", title.getText().toString());
    }
}
