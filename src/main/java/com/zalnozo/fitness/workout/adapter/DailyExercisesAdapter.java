/*
 * Feeds a ListView with one day's exercises from a list of DayModel rows, and reuses row views
 * through a ViewHolder kept in each view's tag. Each row shows the repeat count and exercise name,
 * with an icon picked by exercise id. A row whose exercise id is 0 is shown as a rest day, and
 * binding it marks that day and level with status 1 in the database.
 */
package com.zalnozo.fitness.workout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.customview.MyCustomTextView;
import com.zalnozo.fitness.workout.databasehelper.DatabaseHelper;
import com.zalnozo.fitness.workout.model.DayModel;
import com.zalnozo.fitness.workout.tab.ClickDailyExerciseListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class DailyExercisesAdapter extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    /**
     * May be null. getCount then returns 0, so the list never asks for a row and getItem's null
     * result is not reached.
     */
    private final List<DayModel> listExercises;
    public DisplayImageOptions displayImageOptions;
    private ClickDailyExerciseListener clickDailyExerciseListener;
    public void setClickDailyExerciseListener(ClickDailyExerciseListener clickDailyExerciseListener) {
        this.clickDailyExerciseListener = clickDailyExerciseListener;
    }

    public DailyExercisesAdapter(Context context, List<DayModel> listExercises) {
        this.context = context;
        this.listExercises = listExercises;


        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (listExercises != null)
            return listExercises.size();
        else
            return 0;
    }

    @Override
    public DayModel getItem(int position) {
        if (listExercises != null)
            return listExercises.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        final ViewHolder vh;
        DayModel item = getItem(pos);

        if (view == null) {
            // Inflate the view since it does not exist
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.item_daily_exercises, null);

            vh.tvName = view.findViewById(R.id.dailyExName);
            vh.imIcon = view.findViewById(R.id.dailyExIcon);
            vh.imArrow = view.findViewById(R.id.dailyExArrow);
            // The holder is stored on the view's tag so that a recycled view skips the
            // findViewById lookups.
            view.setTag(vh);
        } else {
            // Just use it the view has been created before
            vh = (ViewHolder) view.getTag();
        }

        // Set the image and text for the view.
        vh.imIcon.setVisibility(android.view.View.VISIBLE);
        // Both images are made visible on every bind because a recycled row may have been hidden
        // by an earlier rest-day row.
        vh.imArrow.setVisibility(android.view.View.VISIBLE);

        // Exercise id 0 marks a rest day. Any other id is expected to have an exercise attached
        // through getEx.
        if(item.getEx_id() != 0) {
            // The text is the count, a space, then the name. For example, a count of 10 with the
            // name Squats shows as "10 Squats".
            vh.tvName.setText(item.getCount_ex() + " " + item.getEx().getName());
            // The icon is found by a resource name built from the id, so id 12 resolves to the
            // drawable ab_12 in the app's package. If no drawable has that name, getIdentifier
            // returns 0 and getDrawable throws.
            vh.imIcon.setImageDrawable(context.getResources().getDrawable(context.getResources().getIdentifier("ab_"+item.getEx_id(), "drawable", MyApplication.getAppContext().getPackageName())));

        }else {
            vh.imIcon.setVisibility(android.view.View.INVISIBLE);
            vh.imArrow.setVisibility(android.view.View.INVISIBLE);
            vh.tvName.setText("Rest Day");

            // Every bind of a rest-day row writes status 1 for its day and level through a new
            // DatabaseHelper, so scrolling the row back into view repeats the write.
            new DatabaseHelper(context).updateStatusDayLevel(item.getDay_no(), item.getLevel(), 1);
        }

        return view;
    }

    /**
     * Caches the three child views of one row so that later binds only set their content.
     */
    private static class ViewHolder {
        public ImageView imIcon;
        public ImageView imArrow;
        public MyCustomTextView tvName;
    }
    private ViewHolder createViewHolder(View view){
        ViewHolder holder = new ViewHolder();

        return holder;
    }

}
