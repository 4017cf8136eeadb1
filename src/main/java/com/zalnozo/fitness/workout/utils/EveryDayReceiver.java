/*
 * Answers the broadcast of the alarm that scheduleDaily registers for this class, passing it to
 * the notification singleton, which checks the E flag.
 */
package com.zalnozo.fitness.workout.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EveryDayReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		MyNotificationManager.getInstance().generateEveryDayPushNotification();
	}

}
