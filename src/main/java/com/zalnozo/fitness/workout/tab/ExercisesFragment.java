/*
 * Lists all exercises and opens a detail screen for the one tapped. The list is read once from
 * DatabaseHelper on a background task and cached in mListExercises. Later view rebuilds on the
 * same fragment reuse that cache and only make a new adapter. A tap first goes through GoogleAds'
 * counter interstitial, and only its onFinish callback pushes ExerciseDetailFragment on the
 * tab_exercise stack.
 */
package com.zalnozo.fitness.workout.tab;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.adapter.ExercisesAdapter;
import com.zalnozo.fitness.workout.customview.BaseFragment;
import com.zalnozo.fitness.workout.databasehelper.DatabaseHelper;
import com.zalnozo.fitness.workout.model.ExerciseModel;

import java.util.List;

import vocsy.ads.CustomAdsListener;
import vocsy.ads.GoogleAds;

public class ExercisesFragment extends BaseFragment {
    private ListView mListViewExercises;
    /**
     * Null until the first load finishes; once it is non-null, later loads skip the database.
     */
    private List<ExerciseModel> mListExercises;
    private AsyncTask taskLoading;
    private Context mContext;
    private ExercisesAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null)
            mContext = mActivity;
        else
            mContext = mBaseActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_exercises, container, false);
        mActivity.setActionbarTitle(R.string.title_exercises);
        mListViewExercises = v.findViewById(R.id.listExercises);
        mListViewExercises.setVerticalScrollBarEnabled(false);

        mListViewExercises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Navigation waits for the ad listener's onFinish, so nothing opens until that
                // callback runs.
                GoogleAds.getInstance().showCounterInterstitialAd(requireActivity(), new CustomAdsListener() {
                    @Override
                    public void onFinish() {
                        // position is final so that the callback can still read it later.
                        ExerciseModel item = mListExercises.get(position);

                        Bundle args = new Bundle();
                        // The keys image_name, image_count and ex_name match what
                        // ExerciseDetailFragment reads from its arguments.
                        args.putString("image_name", item.getImage());
                        args.putInt("image_count", item.getCount_images());
                        args.putString("ex_name", item.getName());

                        ExerciseDetailFragment fragment = new ExerciseDetailFragment();
                        fragment.setArguments(args);
                        mActivity.pushFragments("tab_exercise", fragment, true, true);
                    }
                });
            }
        });


        loadListData();
        return v;
    }


    private void loadListData() {
        // With a cached list, the view is rebound at once without a background task.
        if (mListExercises != null) {
            adapter = new ExercisesAdapter(mActivity, mListExercises);
            mListViewExercises.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Any earlier load is cancelled before a new one starts.
            if (taskLoading != null)
                taskLoading.cancel(true);
            taskLoading = new AsyncTask<String, String, String>() {
                @Override
                protected String doInBackground(String... params) {
                    // The result travels through the field, not the return value, which is always
                    // null.
                    mListExercises = new DatabaseHelper(mActivity).getExercises();
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // Skips binding if the query produced null.
                    if (mListExercises != null) {
                        adapter = new ExercisesAdapter(mActivity, mListExercises);
                        mListViewExercises.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
