/*
 * Base for the app's fragments: onCreate stores the host activity, typed as MainTabActivity or
 * BaseActivity, and onResume resets that activity's action-bar buttons so each subclass starts
 * from the same state.
 */
package com.zalnozo.fitness.workout.customview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.zalnozo.fitness.workout.BaseActivity;
import com.zalnozo.fitness.workout.MainTabActivity;

public class BaseFragment extends Fragment {
    protected MainTabActivity mActivity;
    protected BaseActivity mBaseActivity;
    protected ProgressDialog mProgress;
    protected ProgressDialog mSimpleProgress;
    /**
     * Handler() binds to the looper of the thread that creates the fragment, so the ByPostHandler
     * methods queue the dialog calls onto that thread instead of running them inline.
     */
    protected Handler postHandler = new Handler();

    public BaseFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof MainTabActivity) {
            mActivity = (MainTabActivity) getActivity();
        } else {
            mBaseActivity = (BaseActivity) getActivity();
        }
        ((BaseActivity) getActivity()).setActionBarType(1);
        mSimpleProgress = new ProgressDialog(getActivity());
        mSimpleProgress.setCancelable(false);
    }

    public void showProgress() {
        // Each call creates a new dialog and overwrites mProgress, so hideProgress dismisses only
        // the latest one.
        mProgress = ProgressDialog.show(getActivity(), null, null);
    }

    public void hideProgress() {
        if (mProgress != null)
            mProgress.dismiss();
    }

    public void showProgressByPostHandler() {
        postHandler.post(() -> showProgress());
    }

    public void hideProgressByPostHandler() {
        postHandler.post(() -> hideProgress());
    }


    /**
     * A subclass that needs the back action, right button or refresh button must enable it after
     * calling super, because this turns all three off; the tab bar is shown only for a
     * MainTabActivity host.
     */
    public void onResume() {
        super.onResume();
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setBackAction(false);
        activity.showRightButton(false);
        activity.showRefreshButton(false);
        if (mActivity != null) {
            mActivity.showTabbar(true);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
