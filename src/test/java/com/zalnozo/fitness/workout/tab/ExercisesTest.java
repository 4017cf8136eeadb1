/*
 * Opens the exercises tab and checks the first and last rows of its six-row list. It then opens
 * the first exercise and watches its detail frames alternate on the virtual clock before going
 * back.
 */
package com.zalnozo.fitness.workout.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnozo.fitness.workout.LauncherTestBase;
import com.zalnozo.fitness.workout.R;

import org.junit.Test;

public class ExercisesTest extends LauncherTestBase {

    /**
     * Gives the resource id the view's drawable was created from, as recorded by Robolectric.
     */
    private int shownImage(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void exercisesListOpensADetailWhoseFramesCycle() {
        launch();
        click(R.id.tab_exercise);
        ListView list = activity.findViewById(R.id.listExercises);
        assertEquals(6, list.getAdapter().getCount());
        // getView with no recycled view builds a fresh row that is never attached to the list.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Forearm Plank", ((TextView) first.findViewById(R.id.exerciseName)).getText().toString());
        assertEquals(R.drawable.plank_, shownImage(first, R.id.exerciseIcon));
        assertEquals(R.drawable.bg1, shownImage(first, R.id.imgBg));
        View last = list.getAdapter().getView(5, null, list);
        assertEquals("Burpee", ((TextView) last.findViewById(R.id.exerciseName)).getText().toString());
        assertEquals(R.drawable.bg6, shownImage(last, R.id.imgBg));

        list.performItemClick(first, 0, 0);
        // Lets the fragment transaction and the detail's first frame run before checking.
        wait(120);
        assertTrue(screen() instanceof ExerciseDetailFragment);
        assertEquals("Plank Exercise", title());
        View detail = screen().getView();
        assertEquals(R.drawable.plank_1, shownImage(detail, R.id.ed_imageView));
        // Each second of virtual time swaps the frame, plank_1 to plank_2 and back, so the
        // animation cycles after two frames.
        wait(1_000);
        assertEquals(R.drawable.plank_2, shownImage(detail, R.id.ed_imageView));
        wait(1_000);
        assertEquals(R.drawable.plank_1, shownImage(detail, R.id.ed_imageView));

        back();
        assertTrue(screen() instanceof ExercisesFragment);
        assertEquals("Exercises", title());
    }
}
