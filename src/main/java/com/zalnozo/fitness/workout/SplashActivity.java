/*
 * Sets up first-run preferences, starts MainTabActivity and finishes itself, so back from the main
 * screen leaves the app instead of returning here.
 */
package com.zalnozo.fitness.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnozo.fitness.workout.utils.SharedPrefrerenceFactory;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPrefrerenceFactory.getInstance().initForFirstTime();
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }
}
