/*
 * Robolectric tests for the settings tab, driven through the base class's launch, click, text,
 * screen and idle helpers on the shared activity. Three private helpers pick a time through the
 * real picker dialog, find the alarm scheduled for a given receiver and check that an alarm
 * repeats daily at a given hour and minute. One test checks the default times, texts and switches,
 * the alarms that picking a time sets, editing the reminder text, and that switches and times
 * survive leaving the tab. The other fires the scheduled alarms and checks that a notification is
 * posted only while its switch is on.
 */
package com.zalnozo.fitness.workout.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.zalnozo.fitness.workout.LauncherTestBase;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.SplashActivity;
import com.zalnozo.fitness.workout.utils.EveryDayReceiver;
import com.zalnozo.fitness.workout.utils.LazyReceiver;
import com.zalnozo.fitness.workout.utils.SharedPrefrerenceFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class SettingsTest extends LauncherTestBase {

    /**
     * Clicking the row opens the picker, which is read back as Robolectric's most recent dialog,
     * so the cast fails if the row opens any other kind of dialog; confirming with the positive
     * button applies the time.
     */
    private void pickTime(int rowId, int hour, int minute) {
        click(rowId);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Matches on the class named in each alarm PendingIntent's saved intent and returns the first
     * match, or null when no alarm targets that receiver, which lets a test show that an alarm was
     * never set.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * The trigger time is read in the default time zone, and only its hour and minute are
     * compared, not the date or seconds.
     */
    private void assertDailyAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
    }

    @Test
    public void settingsKeepTheTimesTextAndSwitch() {
        launch();
        click(R.id.tab_setting);
        assertEquals("07:00", text(R.id.eTimeTv));
        assertEquals("It's workout time!", text(R.id.eTextTv));
        assertEquals("20:00", text(R.id.lTimeTv));
        assertEquals("Got Lunge Challenge?", text(R.id.lTextTv));
        assertFalse(((ToggleButton) activity.findViewById(R.id.eToggleButton)).isChecked());

        // Picking the lunge time schedules only the LazyReceiver alarm, so EveryDayReceiver has
        // none yet; 21:30 gives a daily trigger with hour 21 and minute 30.
        pickTime(R.id.lTimeRootView, 21, 30);
        assertEquals("21:30", text(R.id.lTimeTv));
        assertEquals(null, alarm(EveryDayReceiver.class));
        assertDailyAt(alarm(LazyReceiver.class), 21, 30);
        pickTime(R.id.eTimeRootView, 6, 5);
        assertEquals("06:05", text(R.id.eTimeTv));
        assertDailyAt(alarm(EveryDayReceiver.class), 6, 5);

        // The reminder text opens in its own screen, prefilled, and the right icon returns to
        // settings with the edited text shown.
        click(R.id.eTextRootView);
        assertTrue(screen() instanceof ReminderTextFragment);
        EditText reminder = activity.findViewById(R.id.reminderText);
        assertEquals("It's workout time!", reminder.getText().toString());
        reminder.setText("Plank now!");
        click(R.id.right_icon);
        assertTrue(screen() instanceof SettingsFragment);
        assertEquals("Plank now!", text(R.id.eTextTv));

        // Turns the workout reminder on, then leaves and reopens the tab to show the switches and
        // the 21:30 time are kept.
        click(R.id.eToggleButton);
        click(R.id.tab_workout);
        click(R.id.tab_setting);
        assertTrue(((ToggleButton) activity.findViewById(R.id.eToggleButton)).isChecked());
        assertFalse(((ToggleButton) activity.findViewById(R.id.lToggleButton)).isChecked());
        assertEquals("21:30", text(R.id.lTimeTv));
    }

    @Test
    public void dailyAlarmPostsTheReminderOnlyWhileItIsOn() throws Exception {
        launch();
        click(R.id.tab_setting);
        // Picking the time makes sure an EveryDayReceiver alarm exists to fire, while the reminder
        // is still switched off.
        pickTime(R.id.eTimeRootView, 7, 0);
        ShadowAlarmManager.ScheduledAlarm alarm = alarm(EveryDayReceiver.class);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);

        click(R.id.eToggleButton);
        // Sending the PendingIntent delivers it as if the alarm went off, and idle runs the queued
        // work so the notification is posted before it is read.
        alarm.operation.send();
        idle();
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("It's workout time!", shadowOf(posted).getContentTitle().toString());
        assertEquals(activity.getString(R.string.tap_to_workout), shadowOf(posted).getContentText().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // The second click turns the reminder off, so the stored flag is false and firing the same
        // alarm again leaves no notification.
        click(R.id.eToggleButton);
        assertFalse(SharedPrefrerenceFactory.getInstance().getEOn());
        alarm.operation.send();
        idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // The lunge reminder, once switched on, posts its own title when its alarm fires.
        pickTime(R.id.lTimeRootView, 20, 0);
        click(R.id.lToggleButton);
        alarm(LazyReceiver.class).operation.send();
        idle();
        posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Got Lunge Challenge?", shadowOf(posted).getContentTitle().toString());
    }
}
