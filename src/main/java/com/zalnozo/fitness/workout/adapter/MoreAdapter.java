/*
 * Builds the entries of a More menu from the mores string array and gives the first five fixed
 * icons by position. The list is static: the first adapter created in the process builds it and
 * later adapters share it, so Configs.isPro is read only at that moment. When isPro is true the
 * entry at array index 5 is left out; otherwise every array entry is kept.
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
import com.zalnozo.fitness.workout.utils.Configs;

import java.util.ArrayList;

public class MoreAdapter extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    /**
     * Shared by all instances, and null until the first constructor call builds it.
     */
    private static ArrayList<MoreItem> moreList = null;

    public MoreAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        if (moreList == null) {
            initMoreList();
        }

    }

    private void initMoreList() {
        moreList = new ArrayList<>();
        String[] moreArr = context.getResources().getStringArray(R.array.mores);
        int k = 0;
        for (String more : moreArr) {
            MoreItem li = new MoreItem();
            li.setName(more);

            // Icons follow array order: index 0 gets ic_inf, 1 ic_email, 2 ic_more, 3 ic_rating
            // and 4 ic_share.
            if(k == 0)
                li.setIdIcon(R.drawable.ic_inf);
            if(k == 1)
                li.setIdIcon(R.drawable.ic_email);
            if(k == 2)
                li.setIdIcon(R.drawable.ic_more);
            if(k == 3)
                li.setIdIcon(R.drawable.ic_rating);
            if(k == 4)
                li.setIdIcon(R.drawable.ic_share);

            // The test uses the array index k, not the list size, so leaving out index 5 moves
            // later entries up one place. For example, with seven entries and isPro set, the list
            // holds six and array index 6 becomes position 5.
            if(!Configs.isPro || k!=5)
                moreList.add(li);
            k++;
        }

    }

    @Override
    public int getCount() {
        return moreList.size();
    }

    @Override
    public MoreItem getItem(int position) {
        return moreList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MoreItem moreItem = moreList.get(position);
        // convertView is ignored, so every call inflates a new row.
        View view = inflater.inflate(R.layout.item_more, null);

        TextView tvName = view.findViewById(R.id.moreName);
        tvName.setText(moreItem.getName());

        ImageView ivIcon = view.findViewById(R.id.moreIcon);
        ivIcon.setImageDrawable(context.getResources().getDrawable(moreItem.getIdIcon()));

        return view;
    }

    public class MoreItem {

        private String name;
        private int idIcon;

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

    }
}
