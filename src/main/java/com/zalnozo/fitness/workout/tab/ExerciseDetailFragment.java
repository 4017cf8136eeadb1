/*
 * Plays an exercise's numbered drawables as a looping slideshow, one frame per second.
 * onCreateView resolves the frame ids from the image name and count in the arguments. onResume
 * starts the Handler loop and onStop removes it, so frames change only while the screen is
 * visible. The same Handler and Runnable are reused each time, and because the Runnable keeps its
 * frame index, a resumed slideshow continues where it stopped.
 */
package com.zalnozo.fitness.workout.tab;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.customview.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ExerciseDetailFragment extends BaseFragment {

    final Handler handler = new Handler();
    /**
     * Frame drawable ids in play order, filled in onCreateView.
     */
    List<Integer> imageArray = new ArrayList<Integer>();
    private Context mContext;
    private ImageView edImageView;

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
        MyApplication.shouldShowFullAd = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_exercise_detail, container, false);
        edImageView = v.findViewById(R.id.ed_imageView);

        edImageView.setAdjustViewBounds(true);
        edImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        edImageView.setLayoutParams(params);
        edImageView.setPadding(20, 20, 20, 20);

        Bundle args = getArguments();
        String image_name = args.getString("image_name");
        String title = args.getString("ex_name");
        int image_count = args.getInt("image_count");

        mActivity.setActionbarTitle(title + " Exercise");

        imageArray = new ArrayList<Integer>();

        // Looks up image_name1 through image_nameN; a missing name yields id 0, and a count of 0
        // leaves the list empty.
        for (int i = 1; i <= image_count; i++) {
            int resId = mContext.getResources().getIdentifier(image_name + i, "drawable",
                    MyApplication.getAppContext().getPackageName());
            imageArray.add(resId);
        }

        MyApplication.shouldShowFullAd = true;
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(true);
        startAnimation();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAnimation();
    }

    /**
     * Shows the current frame, advances and wraps to 0 after the last one, then reposts itself in
     * 1000 ms. On an empty list get(0) throws; the exception is caught and nothing is reposted, so
     * the loop ends.
     */
    Runnable runnable = new Runnable() {
        int index = 0;

        @Override
        public void run() {
            try {
                edImageView.setImageResource(imageArray.get(index));
                index++;
                if (index > imageArray.size() - 1) index = 0;
                handler.postDelayed(this, 1000);//ms
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void stopAnimation() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private void startAnimation() {
        // Clearing pending posts first keeps a second onResume from running two loops at double
        // speed.
        stopAnimation();
        handler.postDelayed(runnable, 100);//ms
    }
}
