/*
 * Lists the workout levels named in the levels string array, each with a star icon that goes up
 * one step every two levels. The LevelItem list is static: the first adapter constructed in the
 * process builds it, and later instances reuse it unchanged. Each getView call inflates a new row
 * and ignores convertView.
 */
package com.zalnozo.fitness.workout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnozo.fitness.workout.R;

import java.util.ArrayList;

public class ListLevelAdapter extends BaseAdapter implements View.OnClickListener {
    LayoutInflater inflater;
    private Context context;
    /**
     * Shared by all instances, and null until the first constructor call fills it.
     */
    private static ArrayList<LevelItem> listLevel = null;

    public ListLevelAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        if (listLevel == null) {
            initLevelList();
        }

    }

    private void initLevelList() {
        listLevel = new ArrayList<>();
        String[] levelArr = context.getResources().getStringArray(R.array.levels);
        int k = 0;
        for (String level : levelArr) {
            LevelItem li = new LevelItem();
            li.setName(level);

            // Indexes 0 and 1 get star_1, 2 and 3 get star_2, and 4 and 5 get star_3.
            if(k == 0 || k == 1)
                li.setIdIcon(R.drawable.star_1);
            if(k == 2 || k == 3)
                li.setIdIcon(R.drawable.star_2);
            if(k == 4 || k == 5)
                li.setIdIcon(R.drawable.star_3);

            // k is incremented before setLevel, so levels start at 1; for example, the entry at
            // index 2 gets level 3.
            k++;
            li.setLevel(k);
            listLevel.add(li);
        }

    }

    @Override
    public int getCount() {
        return listLevel.size();
    }

    @Override
    public LevelItem getItem(int position) {
        return listLevel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LevelItem levelItem = listLevel.get(position);
        // convertView is ignored, so every call inflates a new row.
        View view = inflater.inflate(R.layout.item_level, null);

        TextView tvName = view.findViewById(R.id.levelName);
        tvName.setText(levelItem.getName());

        ImageView ivIcon = view.findViewById(R.id.levelIcon);
        ivIcon.setImageDrawable(context.getResources().getDrawable(levelItem.getIdIcon()));

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * An inner class, so each instance keeps a reference to the adapter that created it.
     */
    public class LevelItem {

        private String name;
        private int idIcon;
        private int level;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIdIcon() {
            return idIcon;
        }

        public void setIdIcon(int idIcon) {
            this.idIcon = idIcon;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
