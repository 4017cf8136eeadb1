/*
 * Lets the user edit a reminder message stored through SharedPrefrerenceFactory.
 * MyApplication.isSettingForEveryDay picks which of two stored texts is loaded and saved: getEText
 * and saveEText when true, getLText and saveLText otherwise. The flag is read again at save time,
 * so it must not change while this screen is open. onCreateView fills the field, asks for the soft
 * keyboard and sets the activity's right button action to hide the keyboard, save the text and pop
 * this fragment. onResume shows that right button.
 */
package com.zalnozo.fitness.workout.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.customview.BaseFragment;
import com.zalnozo.fitness.workout.customview.MyCustomEditText;
import com.zalnozo.fitness.workout.utils.SharedPrefrerenceFactory;

public class ReminderTextFragment extends BaseFragment {

    private Context mContext;
    private MyCustomEditText mEditText;
    private WebView mWebView;

    public ReminderTextFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prefers the activity reference and falls back to mBaseActivity when mActivity is null.
        if(mActivity != null)
        {
            mContext = mActivity;
        }
        else {
            mContext = mBaseActivity;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder_text, container, false);

        mActivity.setActionbarTitle(R.string.title_reminder_text);

        mEditText = view.findViewById(R.id.reminderText);


        if(MyApplication.isSettingForEveryDay) {
            mEditText.setText(SharedPrefrerenceFactory.getInstance().getEText());
        }
        else {
            mEditText.setText(SharedPrefrerenceFactory.getInstance().getLText());
        }

        mEditText.setFocusable(true);
        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT only requests the keyboard; the system may not show it.
        imm.showSoftInput(mEditText,InputMethodManager.SHOW_IMPLICIT);

        // Replaces any earlier right button action. The keyboard is hidden before the pop so it
        // does not stay open over the previous screen.
        mActivity.setRightButtonAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow( mEditText.getWindowToken(), 0);
                if(MyApplication.isSettingForEveryDay) {
                    SharedPrefrerenceFactory.getInstance().saveEText(mEditText.getText().toString());
                }
                else  {
                    SharedPrefrerenceFactory.getInstance().saveLText(mEditText.getText().toString());
                }
                mActivity.popFragments();
            }
        });

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen shows the back action and right button
        // again.
        mActivity.setBackAction(true);
        mActivity.showRightButton(true);
    }

}
