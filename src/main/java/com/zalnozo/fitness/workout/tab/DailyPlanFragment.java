/*
 * Shows a workout's days as a six-column grid with a completion progress bar, and starts a day's
 * session when a cell is tapped. The workout id from the arguments selects both the title and the
 * level whose days DatabaseHelper reads on a background task. The result is kept in mListDayLevel,
 * which the click checks and the progress text later read. A tap is refused while an earlier day
 * is unfinished, a rest day is marked done in place, and any other day opens PlayFragment. After
 * confirmation, the refresh button resets the level in the database and reloads the grid.
 */
package com.zalnozo.fitness.workout.tab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.adapter.DailyPlanAdapter;
import com.zalnozo.fitness.workout.customview.BaseFragment;
import com.zalnozo.fitness.workout.customview.MyCustomTextView;
import com.zalnozo.fitness.workout.databasehelper.DatabaseHelper;
import com.zalnozo.fitness.workout.model.DayLevelModel;

import java.text.DecimalFormat;
import java.util.List;

import vocsy.ads.GoogleAds;

public class DailyPlanFragment extends BaseFragment implements ClickDayLevelListener {
    /**
     * level and workoutId are both overwritten from the workoutID argument in onCreateView;
     * numOfColumns sets both the grid span and the item width.
     */
    private int level = 1, numOfColumns = 6, workoutId = 1;
    private ProgressBar mProgressBar;
    private MyCustomTextView mProgressTv;
    /**
     * Kept so that a new load can cancel one still running.
     */
    private AsyncTask taskLoading;

    private RecyclerView mGridView;
    private List<DayLevelModel> mListDayLevel;
    private DailyPlanAdapter adapter;
    private Context mContext;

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
        View v = inflater.inflate(R.layout.fragment_dailyplan, container, false);

        // Fills the nativeLay container with a banner ad.
        GoogleAds.getInstance().admobBanner(requireActivity(), v.findViewById(R.id.nativeLay));

        mGridView = v.findViewById(R.id.grid_view);

        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), numOfColumns);
        mGridView.setLayoutManager(lLayout);

        // The spacing is 10dp converted to pixels and is applied on the outer edges too.
        mGridView.addItemDecoration(new GridSpacingItemDecoration(numOfColumns, dpToPx(10), true));
        mGridView.setItemAnimator(new DefaultItemAnimator());
        mProgressTv = v.findViewById(R.id.progressTv);
        mProgressBar = v.findViewById(R.id.progressBar);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        // Each cell gets an equal share of the screen width, for example 1080 px / 6 = 180 px,
        // stored in MyApplication.
        int gridViewItemWidth = width / numOfColumns;
        MyApplication.setGridItemWidth(gridViewItemWidth);

        mActivity.setRefreshButtonAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                // Runs only after the user confirms: it shows progress, resets this level's days
                // in the database, then reloads, and the reload hides the progress again.
                mActivity.showConfirmDialog(R.string.confirm_title, R.string.confirm_refresh_title, new Runnable() {
                    @Override
                    public void run() {
                        mActivity.showProgress();
                        new DatabaseHelper(mActivity).refreshLevel(level);
                        loadListData();
                    }
                });
            }
        });

        // Set before loadListData so the query uses the requested workout; defaults to 1.
        level = workoutId = getArguments().getInt("workoutID", 1);

        loadListData();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(true);
        mActivity.showRefreshButton(true);
        mActivity.setActionBarIconRight(mContext.getResources().getIdentifier("btn_refresh",
                "drawable", MyApplication.getAppContext().getPackageName()));
        mActivity.setActionbarTitle(getTitle());
    }

    /**
     * Maps workout ids 1 to 6 to their title strings; any other id gets an empty title.
     */
    private String getTitle() {
        switch (workoutId) {
            case 1:
                return getResources().getString(R.string.plank_title);
            case 2:
                return getResources().getString(R.string.lunge_title);
            case 3:
                return getResources().getString(R.string.wallsit_title);
            case 4:
                return getResources().getString(R.string.situp_title);
            case 5:
                return getResources().getString(R.string.tricep_title);
            case 6:
                return getResources().getString(R.string.burpee_title);
            default:
                return "";
        }

    }

    private void loadListData() {
        // Cancelling the earlier task keeps two loads from racing to set the adapter.
        if (taskLoading != null)
            taskLoading.cancel(true);

        taskLoading = new AsyncTask<String, String, List<DayLevelModel>>() {
            @Override
            protected List<DayLevelModel> doInBackground(String... params) {
                // Runs off the main thread and also stores the list in the field that onClickDay
                // and updateProgress read.
                mListDayLevel = new DatabaseHelper(mActivity).getListDayLevel(level);
                return mListDayLevel;
            }

            @Override
            protected void onPostExecute(List<DayLevelModel> result) {
                // A null result leaves the old adapter and the progress overlay in place.
                if (result != null) {
                    adapter = new DailyPlanAdapter(mActivity, result);
                    adapter.setClickDayLevelListener(DailyPlanFragment.this);
                    mGridView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    updateProgress();
                    mActivity.hideProgress();
                }
            }
        }.execute();
    }

    @Override
    public void onClickDay(int day_no, int level) {

        // The checks run in order, locked days first and then rest days; only a normal, unlocked
        // day reaches PlayFragment.
        if (!canNext(day_no)) {
            mActivity.showAlert("Error", getResources().getString(R.string.error_can_next));
        } else if (!isRestDay(day_no)) {
            PlayFragment fragment = new PlayFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("day_no", day_no);
            bundle.putInt("level", level);
            fragment.setArguments(bundle);
            // Pushed on the tab_workout stack with day_no and level as arguments.
            mActivity.pushFragments("tab_workout", fragment, true, true);
        }
    }

    /**
     * A day is locked if any lower-numbered day still has status 0; for example, tapping day 5
     * while day 3 is 0 returns false.
     */
    private boolean canNext(int day_no) {
        for (DayLevelModel model : mListDayLevel) {
            if (model.getStatus() == 0 && model.getDay_no() < day_no) {
                return false;
            }
        }
        return true;

    }

    /**
     * Besides testing, this has side effects: a matching rest day is saved as complete, updated in
     * the list and grid, and a notice is shown, so no session starts for it.
     */
    private boolean isRestDay(int day_no) {
        for (DayLevelModel model : mListDayLevel) {
            if (model.getRestDay() == 1 && day_no == model.getDay_no()) {
                dayComplete(day_no);
                model.setStatus(1);
                adapter.notifyDataSetChanged();
                mActivity.showAlert(R.string.confirm_title, R.string.confirm_rest_day);
                return true;
            }
        }
        return false;
    }

    private void dayComplete(int day_no) {
        // Writes status 1 for this day within the current level.
        new DatabaseHelper(mActivity).updateStatusDayLevel(day_no, level, 1);
    }

    /**
     * Progress assumes a plan of 30 days. For example, 12 completed days give 12/30*100 = 40, so
     * the text reads "Progress 40% | 18 days left" and the bar sits at 40. The text rounds with
     * DecimalFormat while the bar truncates, so 2 days show 7% as text but a bar at 6.
     */
    private void updateProgress() {
        int count = 0;
        for (DayLevelModel m : mListDayLevel) {
            if (m.getStatus() == 1) {
                count++;
            }
        }
        mProgressTv.setText("Progress " + new DecimalFormat("##").format(count * 1.0 / 30 * 100) + "% | " + (30 - count) + " days left");
        mProgressBar.setProgress((int) (count * 1.0 / 30 * 100));
    }

    /**
     * Converts dp to pixels for the current display density, rounded to the nearest int.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Spreads the spacing evenly across a grid with a fixed number of columns, so every cell keeps
     * the same width.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Derives the column from the adapter position, assuming every item spans one column.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges on, the left offset shrinks and the right offset grows by
                // spacing/spanCount per column, so each inner gap adds up to one spacing. For
                // example, with spacing 12 and 6 columns, column 0 gets 12 left and 2 right,
                // column 1 gets 10 left and 4 right, and column 5 gets 2 left and 12 right.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, while every row gets bottom spacing, so
                // rows sit one spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer left and right offsets are 0 and inner gaps still add
                // up to one spacing; spacing goes above every row but the first.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


}
