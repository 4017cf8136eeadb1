/*
 * Stores and reads the user name in the same preferences the reminder settings use, returning an
 * empty string when no name has been saved.
 */
package com.zalnozo.fitness.workout.utils;

import android.content.SharedPreferences.Editor;

import com.zalnozo.fitness.workout.MyApplication;

public class UserUtils {

	final static String PREF_USER_NAME = "user_name";

	public static void saveUserName(String userName) {
		Editor editor = MyApplication.getAppPreferences().edit();
		editor.putString(PREF_USER_NAME, userName);

		SharedPrefrerenceFactory.commitOrApplyPreferences(editor);
	}

	public static String getUserName() {
		return MyApplication.getAppPreferences().getString(PREF_USER_NAME, "");
	}

}
