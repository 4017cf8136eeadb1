package com.zalnozo.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalnozo.fitness.workout.tab.ExercisesFragment;
import com.zalnozo.fitness.workout.tab.MainFragment;
import com.zalnozo.fitness.workout.tab.MoreFragment;
import com.zalnozo.fitness.workout.tab.SettingsFragment;

import org.junit.Test;

public class StartTest extends LauncherTestBase {

    @Test
    public void launcherOpensWorkoutTabAndEachTabShowsItsFirstScreen() {
        launch();
        assertEquals("30 Day Challenges", title());
        for (int id : new int[]{R.id.plank_layout, R.id.lunge_layout, R.id.wallsit_layout,
                R.id.situp_layout, R.id.tricpedips_layout, R.id.burpee_layout}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertTrue(screen() instanceof MainFragment);

        click(R.id.tab_exercise);
        assertTrue(screen() instanceof ExercisesFragment);
        assertEquals("Exercises", title());
        click(R.id.tab_setting);
        assertTrue(screen() instanceof SettingsFragment);
        assertEquals("Settings", title());
        click(R.id.tab_more);
        assertTrue(screen() instanceof MoreFragment);
        assertEquals("More", title());
        click(R.id.tab_workout);
        assertTrue(screen() instanceof MainFragment);
        assertNotNull(activity.findViewById(R.id.plank_layout));
    }

    @Test
    public void deviceBackReturnsToTheTabsFirstScreenThenLeavesTheApp() {
        launch();
        click(R.id.plank_layout);
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof MainFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
