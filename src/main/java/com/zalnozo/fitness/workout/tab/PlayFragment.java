/*
 * Runs one day's guided workout. It loads that day's exercise list from the database in the
 * background, then takes each exercise through a 10-second get-ready countdown and a play
 * countdown, with sounds, a donut progress ring and a looping image animation. Two Runnables
 * posted on mCustomHandler drive the countdowns and re-post themselves on each tick. killTimer
 * removes both, and most transitions call it before posting again so that only one countdown runs.
 * mState tracks get-ready, playing or paused, and the play button moves between those states. The
 * back and next buttons change mCurrentExIndex and restart get-ready. When the last exercise's
 * play countdown ends, the day is marked complete in the database and a CompleteFragment is
 * pushed.
 */
package com.zalnozo.fitness.workout.tab;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.customview.BaseFragment;
import com.zalnozo.fitness.workout.customview.DonutProgress;
import com.zalnozo.fitness.workout.customview.MyCustomTextView;
import com.zalnozo.fitness.workout.databasehelper.DatabaseHelper;
import com.zalnozo.fitness.workout.model.DayModel;
import com.zalnozo.fitness.workout.model.ExerciseModel;

import java.util.ArrayList;
import java.util.List;

public class PlayFragment extends BaseFragment {

    /**
     * mOldState keeps the state that pause() saw, so onResume can decide whether to restart the
     * get-ready countdown.
     */
    private enum State {
         StateGetReady,StatePlaying,StatePause
    }

    private Context mContext;
    private ImageView mBackBtn;
    private ImageView mPlayBtn;
    private ImageView mNextBtn;
    private MyCustomTextView mNextExerciseTv;
    private MyCustomTextView mExerciseNameTv;
    private MyCustomTextView mPlayLabel;
    private DonutProgress mProgress;
    private ImageView mImv;

    /**
     * Read from the arguments with a default of 1. level picks the image frames and, together with
     * day_no, selects the rows to load and mark complete.
     */
    private int day_no;
    private int level;

    private List<DayModel> mListExercises;

    /**
     * Counts start one above the total so the first tick shows the full value. For example, 20
     * seconds starts at 21, and the first tick shows 20 with progress 20*100/20 = 100.
     */
    private int mNumOfSecondGetPlay;
    private int mNumOfSecondGetReady;
    private int mTotalSecondPlay;
    private int mTotalSecondGetReady;
    private int mCurrentExIndex;
    /**
     * Seconds between play ticks: 1 for timed exercises (type 0), otherwise 2, or 4 when level is
     * 4.
     */
    private int mPlayTimeInterval;
    private State mState;
    private State mOldState;
    private boolean mFirstTime;
    /**
     * Held so that onDestroy can cancel a load that is still running.
     */
    private AsyncTask taskLoading;

    public PlayFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on during the workout; onDestroy clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mActivity != null) {
            mContext = mActivity;
        } else {
            mContext = mBaseActivity;
        }

        mActivity.showTabbar(false);

        // The fragment must be created with an arguments Bundle, or the getInt calls throw a
        // NullPointerException.
        Bundle b = getArguments();
        day_no = b.getInt("day_no", 1);
        level = b.getInt("level", 1);
        // Single-digit days are zero-padded: day 7 gives "Day 07 OF 30", day 12 gives "Day 12 OF
        // 30".
        mActivity.setActionbarTitle("Day " + (day_no < 10 ?"0"+day_no : day_no)+" OF 30");
        mFirstTime = true;
        // Frames are filled before any view exists. A level outside 1 to 6 leaves imageArray
        // empty, and imageArray.get(0) in setupUIforCurrentEx then throws.
        initImages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play, container, false);
        mImv = view.findViewById(R.id.play_imv);
        mBackBtn = view.findViewById(R.id.play_previous_bt);
        mPlayBtn = view.findViewById(R.id.play_play_bt);
        mPlayLabel = view.findViewById(R.id.play_play_label);
        mNextBtn = view.findViewById(R.id.play_forward_bt);

        mExerciseNameTv = view.findViewById(R.id.play_exerciseNameTv);
        mNextExerciseTv = view.findViewById(R.id.play_nextexcerciseTv);

        mProgress = view.findViewById(R.id.donut_progress);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                backButtonClick();
            }
        });

        mPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                playButtonClick();
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                nextButtonClick();
            }
        });

        mActivity.setRefreshButtonAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
            }
        });

        // The load starts here, not in onCreate, because its onPostExecute writes to views that
        // exist only after inflation.
        loadListData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(true);
        mActivity.showTabbar(false);

        // After onPause, an interrupted get-ready restarts its countdown by itself. An interrupted
        // play stays stopped with the play icon showing, so the user has to tap play, which calls
        // resume() because mState is StatePause. On the first resume mOldState is null and neither
        // branch runs.
        if(mOldState == State.StateGetReady)
        {
            resumeGetReady();
        }
        else if(mOldState == State.StatePlaying)
        {
            killTimer();
            changePlayButtonState(false);
        }
        // mCurrentExIndex is a valid index only after the list has loaded.
        if(mListExercises != null){
            checkShowVideoButtonForEx(mListExercises.get(mCurrentExIndex).getEx());
        }
    }
    List<Integer> imageArray = new ArrayList<>();
    /**
     * Each level gets its own animation frames: five for level 6, two for each of the others.
     */
    private void initImages() {
        switch (level){
            case 1:
                imageArray.add(R.drawable.plank_1);
                imageArray.add(R.drawable.plank_2);
                break;
            case 2:
                imageArray.add(R.drawable.lunge_1);
                imageArray.add(R.drawable.lunge_2);
                break;
            case 3:
                imageArray.add(R.drawable.wallsit_1);
                imageArray.add(R.drawable.wallsit_2);
                break;
            case 4:
                imageArray.add(R.drawable.situp_1);
                imageArray.add(R.drawable.situp_2);
                break;
            case 5:
                imageArray.add(R.drawable.tricepdips_1);
                imageArray.add(R.drawable.tricepdips_2);
                break;
            case 6:
                imageArray.add(R.drawable.burpee_1);
                imageArray.add(R.drawable.burpee_2);
                imageArray.add(R.drawable.burpee_3);
                imageArray.add(R.drawable.burpee_4);
                imageArray.add(R.drawable.burpee_5);
                break;

        }

    }

    /**
     * The exercise is ignored; the refresh button is always hidden.
     */
    public void checkShowVideoButtonForEx(ExerciseModel ex)
    {
        mActivity.showRefreshButton(false);
    }

    private void loadListData()
    {

        // When day_no is 0 nothing loads, mListExercises stays null and no exercise ever starts.
        if(day_no != 0)
        {
            taskLoading = new AsyncTask<String, String, String>() {

                @Override
                protected String doInBackground(String... params) {
                    // The field is written on the background thread and read on the main thread
                    // only in onPostExecute, after the task finishes.
                    mListExercises = new DatabaseHelper(mActivity).getListDailyExercises(day_no, level);

                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // A null result starts nothing. An empty list passes this check, and
                    // mListExercises.get(0) in setupUIforCurrentEx then throws.
                    if(mListExercises != null)
                    {
                        mCurrentExIndex = 0;
                        setupForGetReady();
                    }

                }
            }.execute();
        }
    }

    /**
     * Lowercases the title, replaces "&" with "and" and spaces with underscores, so "Push & Pull"
     * becomes "push_and_pull".
     */
    private String rename(String title)
    {
        String res = title.toLowerCase();
        res = res.replace("&", "and");
        res = res.replace(" ", "_");
        Log.i("Seven:  hehe", res);

        return res;
    }

    /**
     * Resets the ring to empty and shows the starting number in blue; the get-ready ticks then
     * fill the ring.
     */
    public void setupTimerViewForGetReady(int second)
    {
        mProgress.setProgress(0);
        mProgress.setTextColor(mContext.getResources().getColor(R.color.timer_color_blue));
        mProgress.setText(""+second);

    }
    public void setupTimerViewForPlay(int second)
    {
        mProgress.setProgress(0);
        mProgress.setTextColor(mContext.getResources().getColor(R.color.yerllow_color));
        mProgress.setText(""+second);

    }

    /**
     * The label shows the count, adds " Secs" for timed exercises and then the name, so a type-0
     * exercise with count 30 reads "30 Secs " plus its name. Both setupForGetReady and
     * setupForPlay call this, so the play counter is reset each time.
     */
    private void setupUIforCurrentEx()
    {
        DayModel day = mListExercises.get(mCurrentExIndex);
        mExerciseNameTv.setText(day.getCount_ex()+(day.getEx().getType() == 0 ? " Secs" : "")+" "+day.getEx().getName());

        mNumOfSecondGetPlay = day.getCount_ex() + 1;
        mTotalSecondPlay = day.getCount_ex();
        setupTimerViewForPlay(mNumOfSecondGetPlay);
        mPlayTimeInterval = 2;
        if(level == 4){
            mPlayTimeInterval = 4;
        }
        if(day.getEx().getType() == 0)
        {
            mPlayTimeInterval = 1;
        }

        checkShowVideoButtonForEx(day.getEx());
        mImv.setImageResource(imageArray.get(0));
    }
    MediaPlayer mediaPlayer=null;
    /**
     * Stops and releases any earlier player first, so only one sound plays at a time and a new
     * sound cuts off the one before it.
     */
    public void playSound(Context context, String name) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(name);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mediaPlayer.prepare();
        } catch (Exception e){
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    /**
     * Starting from 11, the first run shows 10 at full progress. Later runs count down to 1 and
     * beep at 3, 2 and 1. The run after 1 has been shown switches to play, so "1" stays on screen
     * for a full second.
     */
    private Runnable getReadyTimerThread = new Runnable() {
        public void run() {
            if(mNumOfSecondGetReady > 1)
            {
                mNumOfSecondGetReady--;
                mProgress.setText("" + mNumOfSecondGetReady );
                mProgress.setProgress(mNumOfSecondGetReady * 100 / mTotalSecondGetReady);

                if(mNumOfSecondGetReady < 4){
                    playSound(mContext, "beep.mp3");
                }
                mCustomHandler.postDelayed(this, 1000);
            }
            else
            {
                killTimer();
                setupForPlay();
            }
        }
    };
    final Handler handler = new Handler();
    private Handler mCustomHandler = new Handler();
    /**
     * Shows the next frame every second and wraps to the first frame after the last. i survives
     * stop and start, so the animation carries on from where it stopped. It runs on a separate
     * handler, which is why killTimer calls stopAnimation.
     */
    Runnable runnable = new Runnable() {
        int i = 0;

        @Override
        public void run() {
            try {
                mImv.setImageResource(imageArray.get(i));
                if (++i > imageArray.size() - 1) {
                    i = 0;
                }
                handler.postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Trace for count 3: the counter starts at 4. The first run plays no tick (4 equals 3+1),
     * shows 3, shows the "NEXT:" label and plays time3.mp3. The next two runs tick and show 2 and
     * then 1. The fourth run whistles and moves on. A tick and a timeN sound in the same run
     * replace each other through playSound.
     */
    private Runnable playTimerThread = new Runnable() {
        public void run() {
            if(mNumOfSecondGetPlay > 1)
            {
                if(mNumOfSecondGetPlay != mTotalSecondPlay + 1) {
                    playSound(mContext, "tick.mp3");
                }
                mNumOfSecondGetPlay--;
                mProgress.setText("" + mNumOfSecondGetPlay );
                // A count of 0 starts the counter at 1, so the first run goes straight to the else
                // branch and this division by zero is never reached.
                mProgress.setProgress(mNumOfSecondGetPlay * 100 / mTotalSecondPlay);

                if(mNumOfSecondGetPlay <= 3 && mCurrentExIndex < mListExercises.size() -1)
                {
                    mNextExerciseTv.setText("NEXT: "+mListExercises.get(mCurrentExIndex + 1).getEx().getName());
                }
                if(mNumOfSecondGetPlay < 4) {
                    playSound(mContext, "time"+mNumOfSecondGetPlay+".mp3");
                }
                mCustomHandler.postDelayed(this, mPlayTimeInterval*1000);
            }
            else
            {

                playSound(mContext, "whistleShort.mp3");

                killTimer();

                // Moves to the next exercise's get-ready phase. After the last exercise it marks
                // the day complete and pushes CompleteFragment with day_no.
                if(mCurrentExIndex < mListExercises.size() -1)
                {
                    mCurrentExIndex++;
                    setupForGetReady();
                }
                else
                {
                    dayComplete();
                    CompleteFragment fragment = new CompleteFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("day_no", day_no);
                    fragment.setArguments(bundle);
                    mActivity.pushFragments("tab_workout", fragment, true, true);
                }
            }
        }
    };
    /**
     * Removes both countdown Runnables and stops the animation. Removing callbacks that were never
     * posted does nothing.
     */
    private void killTimer()
    {
        if(mCustomHandler != null)
        {
            mCustomHandler.removeCallbacks(getReadyTimerThread);
            mCustomHandler.removeCallbacks(playTimerThread);
            stopAnimation();
        }
    }
    /**
     * Back is enabled only after the first exercise, and next only before the last.
     */
    private void updateButtonState() {
        mBackBtn.setEnabled(false);
        mNextBtn.setEnabled(false);

        if(mCurrentExIndex > 0)
        {
            mBackBtn.setEnabled(true);
        }
        if(mCurrentExIndex < mListExercises.size()-1)
        {
            mNextBtn.setEnabled(true);
        }

    }

    private void backButtonClick()
    {
        killTimer();

        if(mCurrentExIndex > 0)
        {
            mCurrentExIndex--;
            setupForGetReady();
        }
    }

    private void nextButtonClick()
    {
        killTimer();

        if(mCurrentExIndex < mListExercises.size()-1)
        {
            mCurrentExIndex++;
            setupForGetReady();
        }
    }
    /**
     * During get-ready the button skips the rest of the countdown. During play it pauses, and when
     * paused it resumes.
     */
    private void playButtonClick()
    {
        if(mState == State.StateGetReady)
        {
            killTimer();
            setupForPlay();
        }
        else if(mState == State.StatePlaying)
        {
            pause();
        }
        else if(mState == State.StatePause)
        {
            resume();
        }
    }

    private void setupForGetReady()
    {
        updateButtonState();
        setupUIforCurrentEx();

        // Starts at 11 so the first tick shows 10. The sound name is built from the total, which
        // gives "get_ready_10.mp3".
        mNumOfSecondGetReady = 10 + 1;
        mTotalSecondGetReady = 10;

        mNextExerciseTv.setText("GET READY");
        setupTimerViewForGetReady(mNumOfSecondGetReady);

        changePlayButtonState(false);

        mState = State.StateGetReady;
        playSound(mContext, "get_ready_" + mTotalSecondGetReady + ".mp3");
        mCustomHandler.postDelayed(getReadyTimerThread, 0);
    }

    private void setupForPlay()
    {
        mNextExerciseTv.setText("");
        setupUIforCurrentEx();
        // Removes any pending get-ready tick before the play countdown is posted.
        killTimer();

        mState = State.StatePlaying;
        changePlayButtonState(true);

        playSound(mContext, "whistleLong.mp3");

        mCustomHandler.postDelayed(playTimerThread, 0);
        startAnimation();

    }

    /**
     * onPause and onDestroy also call this. A second call while already paused sets mOldState to
     * StatePause.
     */
    private void pause()
    {
        killTimer();
        changePlayButtonState(false);
        mOldState = mState;
        mState = State.StatePause;
        stopAnimation();
    }

    /**
     * Continues from the current counter without resetting it. The next tick runs immediately
     * instead of after the rest of the interval.
     */
    private void resume()
    {
        mState = State.StatePlaying;
        changePlayButtonState(true);

        mCustomHandler.postDelayed(playTimerThread, 0);
        startAnimation();

    }

    private void resumeGetReady()
    {
        mCustomHandler.postDelayed(getReadyTimerThread, 0);
        changePlayButtonState(false);
        mState = State.StateGetReady;
    }

    private void changePlayButtonState(boolean isPlaying)
    {
        if(isPlaying)
        {
            // The drawable is looked up by name at runtime, using the application package name.
            mPlayBtn.setImageDrawable(mContext.getResources().getDrawable(mContext.getResources().getIdentifier("ic_pause_selected", "drawable", MyApplication.getAppContext().getPackageName())));
            mPlayLabel.setText(R.string.pause);
        }
        else
        {
            mPlayBtn.setImageDrawable(mContext.getResources().getDrawable(mContext.getResources().getIdentifier("ic_play_selected", "drawable", MyApplication.getAppContext().getPackageName())));
            mPlayLabel.setText(R.string.play);
        }
    }

    private void dayComplete()
    {
        // Sets the status of this day and level to 1 just before the completion screen is pushed.
        new DatabaseHelper(mActivity).updateStatusDayLevel(day_no, level,1);
    }
    private void stopAnimation(){
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
    private void startAnimation() {

        // Removing first stops the frame Runnable from being posted twice, which would run two
        // frame loops at once.
        stopAnimation();
        handler.postDelayed(runnable, 100);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops both countdowns before the sound player is released.
        pause();
        if (taskLoading != null) {
            taskLoading.cancel(false);
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // A sound that is still playing is released when it finishes instead of being cut
                // off.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            } else {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timers and records mOldState, which onResume uses later.
        pause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        stopAnimation();

    }


}
