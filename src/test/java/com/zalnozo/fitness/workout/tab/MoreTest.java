/*
 * Opens the More tab and checks its five rows. Info pushes a page loaded from the app's assets,
 * and back returns to the list. The other four rows start intents that the tests read from
 * Robolectric's record of started activities.
 */
package com.zalnozo.fitness.workout.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.zalnozo.fitness.workout.LauncherTestBase;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.adapter.MoreAdapter;

import org.junit.Test;

import java.io.InputStream;

public class MoreTest extends LauncherTestBase {

    private ListView openMore() {
        launch();
        click(R.id.tab_more);
        return activity.findViewById(R.id.listMore);
    }

    private Intent tap(ListView list, int position) {
        // A null view with the position as id is enough for the list's click listener, which only
        // uses the position.
        list.performItemClick(null, position, position);
        wait(20);
        // Takes the next started intent off Robolectric's queue, or null if none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void infoShowsThePrivacyPageAndBackReturnsToTheList() throws Exception {
        ListView list = openMore();
        assertEquals(5, list.getAdapter().getCount());
        MoreAdapter.MoreItem info = (MoreAdapter.MoreItem) list.getAdapter().getItem(0);
        assertEquals("Info", info.getName());
        assertEquals(R.drawable.ic_inf, info.getIdIcon());

        tap(list, 0);
        assertTrue(screen() instanceof InfoFragment);
        assertEquals("Info", title());
        String url = shadowOf((WebView) activity.findViewById(R.id.infoWebView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        try (InputStream page = activity.getAssets().open("privacy_policy.html")) {
            // A first byte above zero shows the asset exists and is not empty.
            assertTrue(page.read() > 0);
        }

        back();
        assertTrue(screen() instanceof MoreFragment);
        assertEquals("More", title());
    }

    @Test
    public void feedbackMoreAppsRateAndShareStartTheirIntents() {
        ListView list = openMore();
        Intent feedback = tap(list, 1);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
        assertEquals("https://play.google.com/store/apps/dev?id=Zalnozo", tap(list, 2).getDataString());
        // Robolectric lets the market intent start by default, so open never reaches the web
        // fallback.
        assertEquals("market://details?id=com.zalnozo.fitness.workout", tap(list, 3).getDataString());
        // createChooser wraps the share intent, which is carried in EXTRA_INTENT.
        Intent share = tap(list, 4).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.zalnozo.fitness.workout"));
    }
}
