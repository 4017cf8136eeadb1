package com.zalnozo.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnozo.fitness.workout.databasehelper.DatabaseHelper;
import com.zalnozo.fitness.workout.utils.MyNotificationManager;
import com.zalnozo.fitness.workout.utils.SharedPrefrerenceFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts the app as the launcher does and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTestBase {
    /**
     * Data folder of the previous test, used to rewrite DB_PATH. It is null before the first test.
     */
    private static String lastDataDir;
    protected MainTabActivity activity;

    @Before
    public void freshProcess() throws Exception {
        // The app's singletons live as long as its process; each test is a new process with its own data folder.
        setStatic(SharedPrefrerenceFactory.class, "instance", null);
        setStatic(MyNotificationManager.class, "instance", null);
        // DB_PATH was worked out by the app in an earlier test: move it from that test's data folder to this one's.
        String dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir;
        Field dbPath = DatabaseHelper.class.getDeclaredField("DB_PATH");
        dbPath.setAccessible(true);
        if (lastDataDir != null) {
            // replace swaps the old folder for the new one and keeps the rest of DB_PATH
            // unchanged.
            dbPath.set(null, ((String) dbPath.get(null)).replace(lastDataDir, dataDir));
        }
        lastDataDir = dataDir;
        // AsyncTask work runs at once on the calling thread, so loads finish before the next
        // assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every data source gets empty media info, so MediaPlayer can open the app's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts SplashActivity from the launcher and follows it to the main screen. */
    protected MainTabActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create through resume, so the splash has already asked for the next activity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The intent the splash started is reused, so MainTabActivity gets the same extras.
        activity = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        idle();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward by millis and runs everything due by then, so timers
     * advance.
     */
    protected void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view that the user can see. */
    protected void click(View view) {
        assertTrue("not shown to the user", view.isShown());
        view.performClick();
        // Gives the transaction and work posted by the click 20 ms to run before the caller
        // asserts.
        wait(20);
    }

    protected void click(int id) {
        click(activity.findViewById(id));
    }

    /** Taps the action bar's back arrow. */
    protected void back() {
        // The arrow is drawn by left_icon, but the tap goes to menu_back.
        assertTrue("no back arrow", activity.findViewById(R.id.left_icon).isShown());
        click(R.id.menu_back);
    }

    protected String title() {
        assertTrue("title not shown", activity.findViewById(R.id.actionbar_title).isShown());
        return text(R.id.actionbar_title);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }
}
