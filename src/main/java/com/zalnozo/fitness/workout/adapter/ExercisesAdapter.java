/*
 * Supplies ListView rows for the exercise catalogue, one per ExerciseModel. Each row shows an icon
 * found by the image name stored in the model, the full name, and a background chosen by row
 * position. Rows are recycled through a ViewHolder kept in the view's tag, so only the first bind
 * of a view inflates the layout.
 */
package com.zalnozo.fitness.workout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.model.ExerciseModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class ExercisesAdapter extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    /**
     * May be null. getCount then returns 0, so getView is never called.
     */
    private final List<ExerciseModel> listExercises;
    public DisplayImageOptions displayImageOptions;

    public ExercisesAdapter(Context context, List<ExerciseModel> listExercises) {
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
    public ExerciseModel getItem(int position) {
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
    public View getView(final int pos, View view, ViewGroup parent) {
        final ViewHolder vh;
        // getImage must return the name of a drawable in the app package. The icon is resolved
        // from that name with getIdentifier further down, and an unknown name gives 0, which
        // getDrawable rejects.
        ExerciseModel item = getItem(pos);

        if (view == null) {
            // Inflate the view since it does not exist
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.item_exercises, null);

            vh.tvName = view.findViewById(R.id.exerciseName);
            vh.imIcon = view.findViewById(R.id.exerciseIcon);
            vh.imgBg = view.findViewById(R.id.imgBg);
            // Stores the holder so that a recycled view goes straight to binding.
            view.setTag(vh);
        } else {
            // Just use it the view has been created before
            vh = (ViewHolder) view.getTag();
        }

        // Set the image and text for the view.

        vh.imIcon.setImageDrawable(context.getResources().getDrawable(context.getResources().getIdentifier(item.getImage(), "drawable", MyApplication.getAppContext().getPackageName())));
        vh.tvName.setText(item.getFull_name());

        // Positions 0 to 5 map in order to bg1 to bg6; for example, position 2 gets bg3. Positions
        // 6 and above leave imgBg unchanged, showing either the layout's default or whatever the
        // recycled row last showed.
        if(pos == 0)
            vh.imgBg.setImageDrawable(context.getResources().getDrawable(R.drawable.bg1));
        else if(pos == 1)
            vh.imgBg.setImageDrawable(context.getResources().getDrawable(R.drawable.bg2));
        else if(pos == 2)
            vh.imgBg.setImageDrawable(context.getResources().getDrawable(R.drawable.bg3));
        else if(pos == 3)
            vh.imgBg.setImageDrawable(context.getResources().getDrawable(R.drawable.bg4));
        else if(pos == 4)
            vh.imgBg.setImageDrawable(context.getResources().getDrawable(R.drawable.bg5));
        else if(pos == 5)
            vh.imgBg.setImageDrawable(context.getResources().getDrawable(R.drawable.bg6));

        return view;
    }

    /**
     * Holds the row's icon, background and name views between binds.
     */
    private static class ViewHolder {
        public ImageView imIcon;
        public ImageView imgBg;
        public TextView tvName;
    }
    private ViewHolder createViewHolder(View view){
        ViewHolder holder = new ViewHolder();

        return holder;
    }
}
