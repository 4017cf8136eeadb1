/*
 * Launches the app through LauncherTestBase and checks the start screen and switching between the
 * four tabs. It also checks device back on the workout tab, the wiring of the action bar's type 2
 * and 3 buttons, and the action bar of a plain BaseActivity hosting a bare BaseFragment.
 */
package com.zalnozo.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.zalnozo.fitness.workout.customview.BaseFragment;

import com.zalnozo.fitness.workout.tab.ExercisesFragment;
import com.zalnozo.fitness.workout.tab.MainFragment;
import com.zalnozo.fitness.workout.tab.MoreFragment;
import com.zalnozo.fitness.workout.tab.SettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // Returning to the workout tab re-shows the MainFragment on top of its stack, whose view
        // holds the plank entry again.
        click(R.id.tab_workout);
        assertTrue(screen() instanceof MainFragment);
        assertNotNull(activity.findViewById(R.id.plank_layout));
    }

    @Test
    public void deviceBackReturnsToTheTabsFirstScreenThenLeavesTheApp() {
        launch();
        // Opening a challenge pushes its plan onto the workout stack. The first back pops to
        // MainFragment, and the second, with one fragment left, finishes the activity.
        click(R.id.plank_layout);
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof MainFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void actionBarTypesTwoAndThreeRunTheirActions() {
        launch();
        List<String> taps = new ArrayList<>();
        activity.setActionBarIconLeft(R.drawable.ic_day);
        activity.setActionBarType(2);
        // The four listeners are passed as about, all, missed, right, but tapped in the order
        // left, missing, all, right. The expected list thus proves the second goes to the all
        // button and the third to the missing one.
        activity.setActionBarType2Action(v -> taps.add("about"), v -> taps.add("all"), v -> taps.add("missed"), v -> taps.add("right"));
        click(R.id.actionbar_left2);
        click(R.id.actionbar_button2_missing);
        click(R.id.actionbar_button2_all);
        click(R.id.actionbar_right2);
        // This overload takes three listeners and a drawable; only the third, on the right image
        // button, is tapped.
        activity.setActionBarType2Action(v -> taps.add("all"), v -> taps.add("missed"), v -> taps.add("image"), R.drawable.ic_day);
        click(R.id.actionbar_img_right2);

        activity.setActionBarType(3);
        ImageView left3 = activity.findViewById(R.id.actionbar_left3);
        // Type 3's left button shows the icon set earlier by setActionBarIconLeft, not one passed
        // with its actions.
        assertEquals(R.drawable.ic_day, shadowOf(left3.getDrawable()).getCreatedFromResId());
        activity.setActionBarType3Action(v -> taps.add("back"), v -> taps.add("done"));
        click(left3);
        click(R.id.actionbar_right3);
        assertEquals(Arrays.asList("about", "missed", "all", "right", "image", "back", "done"), taps);
    }

    @Test
    public void aFragmentInAnotherActivityShowsTheActionBarWithoutTabs() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(new BaseFragment(), "plain").commitNow();
        // Adding the fragment alone switches the flipper to child 1 and shows the title without a
        // back icon.
        assertEquals(1, ((ViewFlipper) host.findViewById(R.id.flipperActionbar)).getDisplayedChild());
        assertTrue(host.findViewById(R.id.actionbar_title).isShown());
        assertFalse(host.findViewById(R.id.left_icon).isShown());
    }
}
