/*
 * Shows and edits two reminder settings, an E pair and an L pair, each with an on flag, a time and
 * a text, all stored through SharedPrefrerenceFactory. onResume and every time pick call updateUI,
 * which reloads all six values from preferences into the views, so the views always show what
 * preferences hold. The toggles write only the on flags. Picking a time saves an HH:mm string and
 * reschedules the matching daily alarm through MyNotificationManager. The static
 * MyApplication.isSettingForEveryDay decides which pair a time or text edit targets; the row that
 * was clicked sets it just before the dialog or screen opens.
 */
package com.zalnozo.fitness.workout.tab;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.zalnozo.fitness.workout.BaseActivity;
import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.customview.BaseFragment;
import com.zalnozo.fitness.workout.customview.MyCustomTextView;
import com.zalnozo.fitness.workout.utils.MyNotificationManager;
import com.zalnozo.fitness.workout.utils.SharedPrefrerenceFactory;

import java.util.Calendar;

public class SettingsFragment extends BaseFragment {

	private ToggleButton eToggleButton, lToggleButton;
	private RelativeLayout eTimeRootView, eTextRootView, lTimeRootView, lTextRootView;
	private MyCustomTextView eTimeTv, eTextTv, lTimeTv, lTextTv;
	Calendar mDateAndTime = Calendar.getInstance();

	BaseActivity mContext;
	String mNumberIntent;

	private int mSelectedYear, mSelectedMonth, mSelectedDay;
	/**
	 * Hour and minute the time picker opens with. They are seeded from the clock in onCreateView
	 * and overwritten by each pick for either pair, so both pickers open at the last chosen time
	 * rather than the stored one.
	 */
	private int mSelectedHour, mSelectedMinutes;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to mBaseActivity when mActivity is null. Either way mContext must end up set,
		// because getIntent below, onResume and the time dialog all dereference it.
		if (mActivity != null) {
			mContext = mActivity;
		}
		else {
			mContext = mBaseActivity;
		}
		Bundle extras = mContext.getIntent().getExtras();
		if (extras != null) {
			mNumberIntent = extras.getString("insert_to_contact_number");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_tab_settings, container, false);

		eToggleButton = root.findViewById(R.id.eToggleButton);
		lToggleButton = root.findViewById(R.id.lToggleButton);
		// Only the flag is saved here; no alarm is set or cancelled.
		// generateEveryDayPushNotification reads this flag when the alarm fires, and cancels
		// instead of posting when it is false.
		eToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPrefrerenceFactory.getInstance().saveEOn(isChecked);
			}
		});

		lToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPrefrerenceFactory.getInstance().saveLOn(isChecked);
			}
		});

		eTimeRootView = root.findViewById(R.id.eTimeRootView);
		eTextRootView = root.findViewById(R.id.eTextRootView);
		lTimeRootView = root.findViewById(R.id.lTimeRootView);
		lTextRootView = root.findViewById(R.id.lTextRootView);

		eTimeTv = root.findViewById(R.id.eTimeTv);
		eTextTv = root.findViewById(R.id.eTextTv);
		lTimeTv = root.findViewById(R.id.lTimeTv);
		lTextTv = root.findViewById(R.id.lTextTv);

		eTimeRootView.setClickable(true);
		eTextRootView.setClickable(true);
		lTimeRootView.setClickable(true);
		lTextRootView.setClickable(true);
		eTimeRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shared static state: true sends the next onTimeSet result to the E time and
				// alarm, while the L rows set it to false.
				MyApplication.isSettingForEveryDay = true;
				// Passing false shows a 12-hour picker, but onTimeSet still receives hourOfDay in
				// the range 0 to 23.
				showTimePickerDialog(mSelectedHour, mSelectedMinutes,false,mOnTimeSetListener);
			}
		});
		eTextRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication.isSettingForEveryDay =true;
				goReminderText();
			}
		});
		lTimeRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication.isSettingForEveryDay = false;
				showTimePickerDialog(mSelectedHour, mSelectedMinutes,false,mOnTimeSetListener);
			}
		});
		lTextRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication.isSettingForEveryDay =false;
				goReminderText();
			}
		});

		//init date
		Calendar c = Calendar.getInstance();
		// Seeds the picker with the current time, for example 14:37 if the screen is opened then,
		// until a time is picked.
		mSelectedYear = c.get(Calendar.YEAR);
		mSelectedMonth = c.get(Calendar.MONTH);
		mSelectedDay = c.get(Calendar.DAY_OF_MONTH);
		mSelectedHour = c.get(Calendar.HOUR_OF_DAY);
		mSelectedMinutes = c.get(Calendar.MINUTE);

		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the views from preferences each time the fragment resumes.
		mContext.setActionbarTitle(R.string.settings);
		updateUI();
	}

	public void goReminderText() {
		// No arguments are passed to the pushed fragment, so callers set
		// MyApplication.isSettingForEveryDay first.
		mActivity.pushFragments("tab_setting", new ReminderTextFragment(), true, true);
	}

	private void showTimePickerDialog(int selectedHour, int selectedMinute, boolean is24HourView, final TimePickerDialog.OnTimeSetListener listener) {
		new TimePickerDialog(mContext, listener, selectedHour, selectedMinute, is24HourView).show();
	}

	private TimePickerDialog.OnTimeSetListener mOnTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mSelectedHour = hourOfDay;
			mSelectedMinutes = minute;
			// Pads single digits so the result keeps the HH:mm form of the defaults. Hour 7 and
			// minute 5 give "07:05"; hour 10 and minute 0 give "10:00".
			String hour = (mSelectedHour >9) ? "" + mSelectedHour : "0"+mSelectedHour;
			String min = (mSelectedMinutes >9) ? "" + mSelectedMinutes : "0"+mSelectedMinutes;

			if(MyApplication.isSettingForEveryDay){
				SharedPrefrerenceFactory.getInstance().saveETime(hour + ":" +min);
				// With addDay false, scheduleDaily moves the first trigger to tomorrow if 07:05
				// has already passed today.
				MyNotificationManager.getInstance().updateEveryDayNotification(mSelectedHour,mSelectedMinutes,false);
			}
			else{
				SharedPrefrerenceFactory.getInstance().saveLTime(hour + ":" +min);
				MyNotificationManager.getInstance().updateLazyNotification(mSelectedHour,mSelectedMinutes);
			}
			updateUI();
		}
	};

	/**
	 * Assumes onCreateView has already run, since the views are dereferenced without null checks.
	 */
	private void updateUI() {
		eTimeTv.setText(SharedPrefrerenceFactory.getInstance().getETime());
		eTextTv.setText(SharedPrefrerenceFactory.getInstance().getEText());
		lTimeTv.setText(SharedPrefrerenceFactory.getInstance().getLTime());
		lTextTv.setText(SharedPrefrerenceFactory.getInstance().getLText());

		// setChecked calls the listeners from onCreateView only when the state actually changes,
		// and they then write the same value back.
		eToggleButton.setChecked(SharedPrefrerenceFactory.getInstance().getEOn());
		lToggleButton.setChecked(SharedPrefrerenceFactory.getInstance().getLOn());
	}
}
