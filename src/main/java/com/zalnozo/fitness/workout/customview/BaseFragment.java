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
        mActivity.setActionBarType(1);
        mSimpleProgress = new ProgressDialog(mActivity);
        mSimpleProgress.setCancelable(false);
    }

    public void showProgress() {
        mProgress = ProgressDialog.show(mActivity, null, null);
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


    public void onResume() {
        super.onResume();
        mActivity.setBackAction(false);
        mActivity.showRightButton(false);
        mActivity.showRefreshButton(false);
        mActivity.showTabbar(true);
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
