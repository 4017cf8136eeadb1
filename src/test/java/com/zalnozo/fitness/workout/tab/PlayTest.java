/*
 * Plays workout days on Robolectric's paused main looper, where wait advances a virtual clock.
 * Plank day 1 runs a ten-second get-ready countdown, a twenty-second set, another countdown and a
 * second set, sixty seconds in all, so 61 seconds finishes it. The tests cover countdowns, pause,
 * set navigation, leaving early, marking the day done and the complete screen's buttons.
 */
package com.zalnozo.fitness.workout.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.fitness.workout.LauncherTestBase;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.customview.DonutProgress;
import com.zalnozo.fitness.workout.databasehelper.DatabaseHelper;
import com.zalnozo.fitness.workout.utils.Configs;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PlayTest extends LauncherTestBase {
    /**
     * The web store page for this app's package, expected at the end of the shared text and as the
     * rating fallback.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.zalnozo.fitness.workout";

    /**
     * Only usable for a day that opens, such as day 1 on fresh data, since the screen is cast to
     * PlayFragment.
     */
    private PlayFragment openDay(int challenge, int day) {
        launch();
        click(challenge);
        RecyclerView grid = activity.findViewById(R.id.grid_view);
        click(grid.findViewHolderForAdapterPosition(day - 1).itemView.findViewById(R.id.dayLevelIcon));
        return (PlayFragment) screen();
    }

    private String donut() {
        return ((DonutProgress) activity.findViewById(R.id.donut_progress)).getText();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void playingADayThroughMarksItDoneAndShowsComplete() {
        PlayFragment play = openDay(R.id.plank_layout, 1);
        assertEquals("GET READY", text(R.id.play_nextexcerciseTv));
        assertEquals("10", donut());
        assertNotNull(shadowOf(play.mediaPlayer).getDataSource()); // get_ready_10.mp3 opened from the assets
        assertEquals(View.GONE, activity.findViewById(R.id.tabbar).getVisibility());

        // The full ten-second countdown switches to the set, whose donut starts at its twenty
        // seconds.
        wait(10_000);
        assertEquals("20 Secs Plank", text(R.id.play_exerciseNameTv));
        assertEquals("20", donut());
        wait(5_000);
        assertEquals("15", donut());
        DonutProgress donut = activity.findViewById(R.id.donut_progress);
        // Progress is the share of the set remaining: 15 of 20 seconds gives 75.
        assertEquals(75, donut.getProgress());
        donut.draw(new Canvas(Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888)));
        assertEquals(0, new DatabaseHelper(activity).getListDayLevel(1).get(0).getStatus());

        // This wait is one second past the 45 that 15 + 10 + 20 add up to.
        wait(46_000); // the rest of the first set, the second set's countdown and the second set
        assertTrue(screen() instanceof CompleteFragment);
        assertEquals("GREAT!", title());
        assertEquals(1, new DatabaseHelper(activity).getListDayLevel(1).get(0).getStatus());
    }

    @Test
    public void leavingBeforeTheDayLoadsStartsNoTimer() {
        launch();
        click(R.id.plank_layout);
        List<Runnable> loads = new ArrayList<>();
        // Collecting the background loads instead of running them keeps the day unloaded until
        // after back has been pressed.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        RecyclerView grid = activity.findViewById(R.id.grid_view);
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dayLevelIcon));
        back();
        loads.forEach(Runnable::run);
        // 61 seconds covers a whole plank day. Any timer started by the late load would have
        // completed the day and set its status to 1.
        wait(61_000);
        assertTrue(screen() instanceof DailyPlanFragment);
        assertEquals(0, new DatabaseHelper(activity).getListDayLevel(1).get(0).getStatus());
    }

    @Test
    public void playButtonSkipsTheCountdownThenPausesAndResumes() {
        openDay(R.id.plank_layout, 1);
        // Tapping play during the get-ready countdown skips it, starts the set at once and clears
        // the next-exercise label.
        click(R.id.play_play_bt);
        assertEquals("", text(R.id.play_nextexcerciseTv));
        assertEquals("20", donut());
        assertEquals("Pause", text(R.id.play_play_label));
        wait(3_000);
        assertEquals("17", donut());

        click(R.id.play_play_bt);
        assertEquals("Play", text(R.id.play_play_label));
        wait(5_000);
        assertEquals("17", donut());

        click(R.id.play_play_bt);
        wait(2_000);
        assertEquals("14", donut());
    }

    @Test
    public void repetitionsCountSlowerAndNextAndPreviousStayWithinTheSets() {
        openDay(R.id.lunge_layout, 1);
        ImageView previous = activity.findViewById(R.id.play_previous_bt);
        ImageView next = activity.findViewById(R.id.play_forward_bt);
        // Lunge day 1 counts ten repetitions. The first set has no set before it, so previous is
        // disabled.
        assertEquals("10 Lunge", text(R.id.play_exerciseNameTv));
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());

        click(R.id.play_play_bt);
        wait(2_000);
        assertEquals("9", donut()); // one repetition every two seconds

        // Next jumps to the last set, so next turns off and previous turns on, and that set opens
        // with its own get-ready countdown. Previous undoes both.
        click(next);
        assertTrue(previous.isEnabled());
        assertFalse(next.isEnabled());
        assertEquals("GET READY", text(R.id.play_nextexcerciseTv));
        click(previous);
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());
    }

    @Test
    public void completeScreenSharesRatesUpgradesAndReturnsToThePlan() {
        openDay(R.id.plank_layout, 1);
        // 61 seconds is past the whole 60-second day, so the complete screen is showing when back
        // is pressed.
        wait(61_000);
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof CompleteFragment);
        assertFalse(activity.isFinishing());

        click(R.id.complete_share_btn);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(" day 1 ") && shared.endsWith(" " + STORE));
        click(R.id.complete_upgrade_btn);
        assertEquals("https://play.google.com/store/apps/dev?id=Zalnozo", nextStarted().getDataString());
        click(R.id.complete_like_btn);
        assertEquals("market://details?id=com.zalnozo.fitness.workout", nextStarted().getDataString());

        // From here Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves, so the market link fails and the toast is shown.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.complete_like_btn);
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser for the web store URL makes that intent resolve, so the next tap
        // falls back to it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        click(R.id.complete_like_btn);
        assertEquals(STORE, nextStarted().getDataString());

        click(R.id.complete_main_btn);
        assertTrue(screen() instanceof DailyPlanFragment);
        // One of thirty days done is 3.33%, shown as 3%, with 29 days left, and day 1 now shows
        // the tick.
        assertEquals("Progress 3% | 29 days left", text(R.id.progressTv));
        RecyclerView grid = activity.findViewById(R.id.grid_view);
        ImageView day1 = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dayLevelIcon);
        assertEquals(R.drawable.ic_tick, shadowOf(day1.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void upgradeIsHiddenInTheProVersion() {
        // Configs.isPro is a static flag shared by every test in the JVM, so the finally block
        // restores it.
        Configs.isPro = true;
        try {
            openDay(R.id.plank_layout, 1);
            wait(61_000);
            assertEquals(View.GONE, activity.findViewById(R.id.complete_upgrade_btn).getVisibility());
        } finally {
            Configs.isPro = false;
        }
    }
}
