/*
 * Binds a RecyclerView of plan days, one cell per DayLevelModel, showing either the day number or
 * a tick for days whose status is 1. Tapping a day's icon plays the shared scale animation and
 * passes that day's number and level to the ClickDayLevelListener, if one has been set. The label
 * font is loaded once per adapter from the app assets and applied to every day label on bind.
 */
package com.zalnozo.fitness.workout.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.model.DayLevelModel;
import com.zalnozo.fitness.workout.tab.ClickDayLevelListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class DailyPlanAdapter extends RecyclerView.Adapter<DailyPlanAdapter.ViewHolder>  {
    LayoutInflater inflater;
    private Context context;
    /**
     * Must not be null: the constructor logs its size and getItemCount reads it without a check.
     */
    private final List<DayLevelModel> listDays;
    /**
     * Loaded from the application context's assets when the adapter is constructed, so each
     * adapter instance creates its own Typeface.
     */
    private Typeface sTypefaceRobotoBold = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/markazitext_semibold.ttf");

    public DisplayImageOptions displayImageOptions;
    /**
     * Optional. When it is unset, taps are only logged.
     */
    private ClickDayLevelListener clickDayLevelListener;
    public void setClickDayLevelListener(ClickDayLevelListener clickDayLevelListener) {
        this.clickDayLevelListener = clickDayLevelListener;
    }

    public static class  ViewHolder extends RecyclerView.ViewHolder  {

        public ImageView dayIcon;
        public TextView dayNoTv;

        public ViewHolder(View v) {
            super(v);
            dayIcon = v.findViewById(R.id.dayLevelIcon);
            dayNoTv = v.findViewById(R.id.dayLevelNoTv);
        }
    }

    public DailyPlanAdapter(Context context, List<DayLevelModel> listDays) {
        this.context = context;
        this.listDays = listDays;

        inflater = LayoutInflater.from(context);
        Log.e("listDays", listDays.size()+"");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {

        View v = inflater
                .inflate(R.layout.item_dailyplan, null);
        // create ViewHolder


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Held as a final local so that the click listener below reports the day bound at this
        // position.
        final DayLevelModel dl = listDays.get(position);

        holder.dayNoTv.setTypeface(sTypefaceRobotoBold);

        holder.dayIcon.setClickable(true);
        // A new listener is attached on every bind and replaces the one left from the holder's
        // previous position.
        holder.dayIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                view.startAnimation(MyApplication.scaleAnim);

                // The null check happens at click time, so a listener set after binding still
                // receives taps on rows that are already bound.
                if (clickDayLevelListener != null) {
                    clickDayLevelListener.onClickDay(dl.getDay_no(), dl.getLevel());
                    Log.i("Seven", "hihi");
                }else {
                    Log.i("Seven", "hoho");
                }

            }
        });

        // Status 1 means the day is done: the tick replaces the day icon and the number is hidden.
        // Both branches set the icon, the visibility and the colour, so a recycled holder carries
        // none of them over.
        if(dl.getStatus() == 1){
            holder.dayIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick));
            holder.dayNoTv.setVisibility(View.INVISIBLE);
            holder.dayNoTv.setTextColor(context.getResources().getColor(R.color.selected_text_color));
        }else {
            holder.dayIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_day));
            holder.dayNoTv.setVisibility(View.VISIBLE);
            holder.dayNoTv.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Concatenating with an empty string gives setText a string. Passing a bare int would be
        // read as a resource id.
        holder.dayNoTv.setText(dl.getDay_no()+"");

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return listDays.size();
    }
}
