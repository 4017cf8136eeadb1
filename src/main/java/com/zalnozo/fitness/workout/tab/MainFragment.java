/*
 * Shows a menu of six workout tiles and opens a DailyPlanFragment for the chosen workout number on
 * the hosting activity's "tab_workout" stack. onCreateView inflates the layout, puts native ad
 * views into two placeholders, makes this fragment the click listener for all six tiles and sets
 * the action bar title. onClick maps each tile id to a workout number. The plank, wall sit and
 * tricep dips tiles go through GoogleAds.showCounterInterstitialAd first and navigate only from
 * its onFinish callback. The lunge, burpee and situp tiles navigate at once.
 */
package com.zalnozo.fitness.workout.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.customview.BaseFragment;

import vocsy.ads.CustomAdsListener;
import vocsy.ads.GoogleAds;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Context for this fragment, set once in onCreate.
     */
    private Context mContext;
    private RelativeLayout plankBtn;
    private RelativeLayout lungeBtn;
    private RelativeLayout burpeeBtn;
    private RelativeLayout wallSitBtn;
    private RelativeLayout situpBtn;
    private RelativeLayout tricepdipsBtn;

    public MainFragment() {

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
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Each of the two layout placeholders gets its own native ad view.
        GoogleAds.getInstance().addNativeView(requireActivity(), view.findViewById(R.id.nativeLay));
        GoogleAds.getInstance().addNativeView(requireActivity(), view.findViewById(R.id.nativeLay1));

        plankBtn = view.findViewById(R.id.plank_layout);
        lungeBtn = view.findViewById(R.id.lunge_layout);
        burpeeBtn = view.findViewById(R.id.burpee_layout);
        wallSitBtn = view.findViewById(R.id.wallsit_layout);
        situpBtn = view.findViewById(R.id.situp_layout);
        tricepdipsBtn = view.findViewById(R.id.tricpedips_layout);

        // All six tiles share one listener, so onClick must tell them apart by view id.
        plankBtn.setOnClickListener(this);
        lungeBtn.setOnClickListener(this);
        burpeeBtn.setOnClickListener(this);
        wallSitBtn.setOnClickListener(this);
        situpBtn.setOnClickListener(this);
        tricepdipsBtn.setOnClickListener(this);

        mActivity.setActionbarTitle(R.string.title_main);
        return view;
    }

    @Override
    public void onClick(View v) {

        // Tile order differs from workout number order: burpee maps to 6 and wall sit to 3. This
        // matches the image sets chosen by level in PlayFragment.initImages.
        switch (v.getId())
        {
            case R.id.plank_layout:
                // Navigation happens inside onFinish, so the daily plan opens only after the ad
                // helper reports it has finished.
                GoogleAds.getInstance().showCounterInterstitialAd(requireActivity(), new CustomAdsListener() {
                    @Override
                    public void onFinish() {
                        nextScreenForWorkoutId(1);
                    }
                });
                break;
            case R.id.lunge_layout:
                nextScreenForWorkoutId(2);
                break;
            case R.id.burpee_layout:
                nextScreenForWorkoutId(6);
                break;
            case R.id.wallsit_layout:
                GoogleAds.getInstance().showCounterInterstitialAd(requireActivity(), new CustomAdsListener() {
                    @Override
                    public void onFinish() {
                        nextScreenForWorkoutId(3);
                    }
                });
                break;
            case R.id.situp_layout:
                nextScreenForWorkoutId(4);
                break;

            case R.id.tricpedips_layout:
                GoogleAds.getInstance().showCounterInterstitialAd(requireActivity(), new CustomAdsListener() {
                    @Override
                    public void onFinish() {
                        nextScreenForWorkoutId(5);
                    }
                });
                break;

        }
    }

    /**
     * Wraps the workout number in a Bundle under "workoutID", the key the daily plan screen must
     * read. The new fragment is then pushed onto the "tab_workout" stack.
     */
    private void nextScreenForWorkoutId(int id)
    {
        DailyPlanFragment dailyPlanFragment = new DailyPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("workoutID", id);
        dailyPlanFragment.setArguments(bundle);
        mActivity.pushFragments("tab_workout", dailyPlanFragment, true, true);

    }
}
