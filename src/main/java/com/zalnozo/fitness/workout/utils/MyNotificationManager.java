/*
 * Posts the two reminder notifications and schedules the daily alarms behind them, using a lazily
 * created singleton that holds the application context. scheduleDaily registers a repeating
 * RTC_WAKEUP alarm for a receiver class. EveryDayReceiver answers by calling
 * generateEveryDayPushNotification, which reads the E flag and text at that moment and either
 * posts or cancels. updateLazyNotification does the same for LazyReceiver with its own ids, and
 * generateLazyPushNotification mirrors the E posting using the L flag and text.
 */
package com.zalnozo.fitness.workout.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.SplashActivity;

import java.util.Calendar;

public class MyNotificationManager {

	private static MyNotificationManager instance;

	private Context mContext;
	/**
	 * The notification ids let each reminder replace or cancel only its own posted notification.
	 * The pending ids keep the PendingIntents of the two alarms apart.
	 */
	private static int EVERY_DAY_NOTIFICATION_ID = 27916;
	private static int EVERY_DAY_PENDING_ID = 29916;

	private static int LAZY_NOTIFICATION_ID = 28916;
	private static int LAZY_PENDING_ID = 30916;

	public static MyNotificationManager getInstance() {
		if (instance == null) {
			// Uses the application context, so the singleton holds no activity.
			instance = new MyNotificationManager(MyApplication.getAppContext());
		}
		return instance;
	}

	private MyNotificationManager(Context context) {
		mContext = context;
	}

	public void generateEveryDayPushNotification() {

		// The flag is read when the alarm fires, so switching it off stops posting without
		// cancelling the alarm. The else branch also removes any E notification still on screen.
		if (SharedPrefrerenceFactory.getInstance().getEOn()) {
			Intent notificationIntent = new Intent(mContext, SplashActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// Both reminder kinds build an identical intent with request code 0, so they resolve
			// to one PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
			PendingIntent intent = PendingIntent.getActivity(mContext, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					mContext);
			// setDefaults is called twice; the later call, sound and lights, replaces DEFAULT_ALL.
			builder.setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_ALL)
					.setWhen(System.currentTimeMillis())
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(SharedPrefrerenceFactory.getInstance().getEText())
					.setContentText(mContext.getResources().getString(R.string.tap_to_workout))
					.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
					.setContentIntent(intent).setContentInfo("Info");

			NotificationManager manager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(EVERY_DAY_NOTIFICATION_ID, builder.build());
		}
		else {
			NotificationManager manager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(EVERY_DAY_NOTIFICATION_ID);
		}
	}

	public void generateLazyPushNotification() {
		NotificationManager manager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (SharedPrefrerenceFactory.getInstance().getLOn()) {
			Intent notificationIntent = new Intent(mContext, SplashActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);

			PendingIntent intent = PendingIntent.getActivity(mContext, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					mContext);
			builder.setAutoCancel(true)
					.setWhen(System.currentTimeMillis())
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(SharedPrefrerenceFactory.getInstance().getLText())
					.setContentText(mContext.getResources().getString(R.string.tap_to_workout))
					.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
					.setContentIntent(intent);
			manager.notify(LAZY_NOTIFICATION_ID, builder.build());
		}
		else {
			manager.cancel(LAZY_NOTIFICATION_ID);
		}
	}

	/**
	 * addDay true makes the first trigger come no earlier than tomorrow at the given time.
	 */
	public void updateEveryDayNotification(int hourOfDay, int minute,boolean addDay) {
		scheduleDaily(EveryDayReceiver.class, EVERY_DAY_PENDING_ID, hourOfDay, minute, addDay);
	}

	public void updateLazyNotification(int hourOfDay, int minute) {
		scheduleDaily(LazyReceiver.class, LAZY_PENDING_ID, hourOfDay, minute, false);
	}

	private void scheduleDaily(Class<?> receiver, int pendingId, int hourOfDay, int minute, boolean addDay) {
		// Builds the first trigger: today at hourOfDay:minute:00, or a day later if addDay is set
		// or that moment has passed. For example, at 21:30 with 20:00 and addDay false, today's
		// 20:00 is past, so the first alarm is tomorrow at 20:00 and it repeats every INTERVAL_DAY
		// after that.
		Calendar calendar = Calendar.getInstance();
		if(addDay){
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}

		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		Intent intent = new Intent(mContext, receiver);
		// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for this receiver and pendingId,
		// so a new time replaces the old schedule instead of adding a second alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
				pendingId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires at wall-clock time and wakes the device; later firings follow at
		// INTERVAL_DAY steps from the first trigger.
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY,
				pendingIntent);
	}
}
