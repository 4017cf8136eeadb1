/*
 * Shows the More list and turns a tapped row position into an action. Position 0 pushes the Info
 * screen onto the more tab's stack; the others start outside intents for feedback mail, the
 * developer's store page, rating or sharing. open tries its intents in order and stops at the
 * first one an app accepts, so the rate row can fall back from the market scheme to the web store
 * page.
 */
package com.zalnozo.fitness.workout.tab;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.adapter.MoreAdapter;
import com.zalnozo.fitness.workout.customview.BaseFragment;

public class MoreFragment extends BaseFragment {
    /**
     * Prefix to which the package name is appended, for both the web rating link and the shared
     * text.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_more, container, false);
        mActivity.setActionbarTitle(R.string.title_more);
        ListView listMore = v.findViewById(R.id.listMore);
        listMore.setAdapter(new MoreAdapter(mActivity));
        listMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClickItem(position);
            }
        });
        return v;
    }

    private void onClickItem(int position) {
        String packageName = mActivity.getPackageName();
        // Positions outside 0 to 4 match no case and do nothing.
        switch (position) {
            case 0:
                mActivity.pushFragments("tab_more", new InfoFragment(), true, true);
                break;
            case 1:
                // Only the subject is set; the mailto: URI names no recipient.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                open(email);
                break;
            case 2:
                open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + getString(R.string.yourdevelopername))));
                break;
            case 3:
                open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)),
                        new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + packageName)));
                break;
            case 4:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + STORE_LINK + packageName);
                share.setType("text/plain");
                // The chooser is started directly rather than through open.
                startActivity(Intent.createChooser(share, "send"));
                break;
        }
    }

    /** Starts the first intent that some app can open, else says that none can. */
    private void open(Intent... intents) {
        // With no intents, or none that an app can open, the loop ends and the toast is shown.
        for (Intent intent : intents) {
            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // try the next one
            }
        }
        Toast.makeText(mActivity, "No app can open this", Toast.LENGTH_SHORT).show();
    }
}
