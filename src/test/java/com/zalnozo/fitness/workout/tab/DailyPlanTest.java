/*
 * Drives each challenge's thirty-day plan screen: its title, grid, progress line and reset button.
 * It also tests the rule that a day opens only after the earlier ones, rest days, resetting, and
 * an Error when the bundled database can't be copied.
 */
package com.zalnozo.fitness.workout.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import com.zalnozo.fitness.workout.LauncherTestBase;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.databasehelper.DatabaseHelper;
import com.zalnozo.fitness.workout.model.DayLevelModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class DailyPlanTest extends LauncherTestBase {
    /**
     * Parallel to TITLES: index i of each array names the same challenge.
     */
    private static final int[] CHALLENGES = {R.id.plank_layout, R.id.lunge_layout, R.id.wallsit_layout,
            R.id.situp_layout, R.id.tricpedips_layout, R.id.burpee_layout};
    private static final String[] TITLES = {"Plank", "Lunge", "Wall Sit", "Sit-up", "Tricep Dips", "Burpee"};

    private RecyclerView grid() {
        return activity.findViewById(R.id.grid_view);
    }

    /**
     * Days are 1-based while adapter positions start at 0, so day 7 is position 6. The holder must
     * already be laid out, or the lookup gives null.
     */
    private void tapDay(int day) {
        click(grid().findViewHolderForAdapterPosition(day - 1).itemView.findViewById(R.id.dayLevelIcon));
    }

    private String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void eachChallengeOpensItsThirtyDayPlan() {
        launch();
        for (int i = 0; i < CHALLENGES.length; i++) {
            click(CHALLENGES[i]);
            assertTrue(screen() instanceof DailyPlanFragment);
            assertEquals("30 Day " + TITLES[i] + " Challenge", title());
            assertEquals(30, grid().getAdapter().getItemCount());
            assertEquals("Progress 0% | 30 days left", text(R.id.progressTv));
            ImageView refresh = activity.findViewById(R.id.refreshBtn);
            assertEquals(View.VISIBLE, refresh.getVisibility());
            assertEquals(R.drawable.btn_refresh, shadowOf(refresh.getDrawable()).getCreatedFromResId());
            assertEquals("Reset", text(R.id.refreshLabel));
            assertTrue(activity.findViewById(R.id.refreshLabel).isShown());
            back();
            assertTrue(screen() instanceof MainFragment);
            assertFalse(activity.findViewById(R.id.refreshLabel).isShown());
        }
    }

    @Test
    public void aDayOpensOnlyOnceTheDaysBeforeItAreDone() {
        launch();
        click(R.id.plank_layout);
        // Day 2, with day 1 not done, shows the error dialog and the plan stays on screen.
        tapDay(2);
        assertEquals(activity.getString(R.string.error_can_next), alertMessage());
        assertTrue(screen() instanceof DailyPlanFragment);

        tapDay(1);
        assertTrue(screen() instanceof PlayFragment);
        assertEquals("Day 01 OF 30", title());
    }

    @Test
    public void restDayIsMarkedDoneAndRefreshOpensEveryDayAgain() {
        launch();
        DatabaseHelper db = new DatabaseHelper(activity);
        for (int day = 1; day <= 6; day++) {
            // Marks days 1 to 6 of level 2 done. The lunge plan reads level 2, so 6 of 30 days
            // gives 20% and 24 days left.
            db.updateStatusDayLevel(day, 2, 1);
        }
        click(R.id.lunge_layout);
        assertEquals("Progress 20% | 24 days left", text(R.id.progressTv));

        // Day 7 is a rest day here. Tapping it only confirms and records status 1 at index 6 of
        // level 2, while level 1 at the same index stays 0.
        tapDay(7);
        assertEquals(activity.getString(R.string.confirm_rest_day), alertMessage());
        assertEquals(1, db.getListDayLevel(2).get(6).getStatus());
        assertEquals(0, db.getListDayLevel(1).get(6).getStatus());

        // Reset asks for confirmation; after it, every level 2 day is back to status 0 and
        // progress is back to 0%.
        click(R.id.refreshBtn);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.confirm_refresh_title), alertMessage());
        click(confirm.getButton(AlertDialog.BUTTON_NEGATIVE)); // "Yes"
        assertEquals("Progress 0% | 30 days left", text(R.id.progressTv));
        for (DayLevelModel day : db.getListDayLevel(2)) {
            assertEquals(0, day.getStatus());
        }
    }

    @Test
    public void aFailedCopyOfTheBundledDataIsNotTakenForAnEmptyPlan() throws Exception {
        Field dbPath = DatabaseHelper.class.getDeclaredField("DB_PATH");
        dbPath.setAccessible(true);
        Object path = dbPath.get(null);
        // DB_PATH is static, and LauncherTestBase rewrites it from its current value each test.
        // The finally block must restore it, or every later test would look in the missing folder.
        dbPath.set(null, path + "missing/");
        try {
            DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
            // An Error from the read, rather than an empty list, shows that the failed copy is
            // reported.
            assertThrows(Error.class, () -> db.getListDayLevel(1));
        } finally {
            dbPath.set(null, path);
        }
    }
}
