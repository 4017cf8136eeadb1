/*
 * Keeps the running Application in a static so the static getters can hand out a context and the
 * app's private preferences file, named by the application ID, from anywhere. Both work only after
 * onCreate has set sInstance; onCreate also loads the shared scale animation once.
 */
package com.zalnozo.fitness.workout;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class MyApplication extends Application {
    private static MyApplication sInstance;
    private static int sGridItemWidth;
    public static Animation scaleAnim;
    public static boolean shouldShowFullAd;
    public static boolean isSettingForEveryDay;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale);
    }

    public static Context getAppContext() {
        return sInstance;
    }

    public static SharedPreferences getAppPreferences() {
        return sInstance.getSharedPreferences(BuildConfig.APPLICATION_ID, Context.MODE_PRIVATE);
    }

    public static void setGridItemWidth(int width) {
        sGridItemWidth = width;
    }
}
