/*
 * Reads and writes the reminder settings in the app's shared preferences behind a lazily created
 * singleton. Each getter returns the matching constant below until a value has been saved under
 * its key. Each save writes one key through commitOrApplyPreferences. Times are kept as HH:mm
 * strings, the same form SettingsFragment produces.
 */
package com.zalnozo.fitness.workout.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.util.Log;

import com.zalnozo.fitness.workout.MyApplication;

public class SharedPrefrerenceFactory {

	private SharedPreferences prefs;
	private static SharedPrefrerenceFactory instance;
	private Context mContext;

	// preference defaults
	private static final boolean l_on = false;
	/**
	 * These defaults apply until the first save, and the times must stay in the HH:mm form that
	 * the picker writes.
	 */
	private static final String l_time = "20:00";
	private static final String l_text = "Got Lunge Challenge?";

	private static final boolean e_on = false;
	private static final String e_time = "07:00";
	private static final String e_text = "It's workout time!";

	public static SharedPrefrerenceFactory getInstance() {
		if (instance == null) {
			instance = new SharedPrefrerenceFactory(MyApplication.getAppContext());
		}

		return instance;
	}

	private SharedPrefrerenceFactory(Context context) {
		this.mContext = context;
		prefs = MyApplication.getAppPreferences();
	}

	/**
	 * Only marks the first run: the flag defaults to true, is written as false once, and later
	 * calls do nothing.
	 */
	public void initForFirstTime() {
		boolean isFirstTime = prefs.getBoolean("isFirstTime", true);

		if (isFirstTime) {
			Editor edit = prefs.edit();
			edit.putBoolean("isFirstTime", false);

			commitOrApplyPreferences(edit);
		}
	}

	public Boolean getLOn() {
		return prefs.getBoolean("l_on", l_on);
	}

	public String getLTime() {
		return prefs.getString("l_time", l_time);
	}

	public String getLText() {
		return prefs.getString("l_text", l_text);
	}

	public Boolean getEOn() {
		return prefs.getBoolean("e_on", e_on);
	}

	public String getETime() {
		return prefs.getString("e_time", e_time);
	}

	public String getEText() {
		return prefs.getString("e_text", e_text);
	}

	public void saveEOn(boolean eOn) {
		Editor edit = prefs.edit();
		edit.putBoolean("e_on", eOn);
		commitOrApplyPreferences(edit);
	}

	public void saveETime(String eTime) {
		Editor edit = prefs.edit();
		edit.putString("e_time", eTime);
		commitOrApplyPreferences(edit);
	}

	public void saveEText(String eText) {
		Editor edit = prefs.edit();
		edit.putString("e_text", eText);
		commitOrApplyPreferences(edit);
	}

	public void saveLOn(boolean lOn) {
		Editor edit = prefs.edit();
		edit.putBoolean("l_on", lOn);
		commitOrApplyPreferences(edit);
	}

	public void saveLTime(String lTime) {
		Log.i("Seven:","time:"+lTime);

		Editor edit = prefs.edit();
		edit.putString("l_time", lTime);
		commitOrApplyPreferences(edit);
	}

	public void saveLText(String lText) {
		Editor edit = prefs.edit();
		edit.putString("l_text", lText);
		commitOrApplyPreferences(edit);
	}

	public static void commitOrApplyPreferences(Editor editor) {
		// On API 9 and up, apply updates memory at once and writes to disk in the background;
		// commit writes synchronously and is used only below that level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			editor.apply();
		} else {
			editor.commit();
		}
	}
}
