/*
 * Shows the screen that follows a finished workout day and wires its four buttons. onCreate reads
 * the day number from the arguments before onCreateView builds the buttons, so the share handler
 * can put that number in its text. The share, rate and upgrade buttons each fire an outgoing
 * Intent, while the main button hands navigation back to the host activity. The upgrade button is
 * hidden in pro builds. The back action is switched off on resume, and onBackPressed returns true.
 */
package com.zalnozo.fitness.workout.tab;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.customview.BaseFragment;
import com.zalnozo.fitness.workout.utils.Configs;

/**
 * The type Complete fragment.
 */
public class CompleteFragment extends BaseFragment {
    private Button shareBtn, likeBtn, mainBtn, upgradeBtn;
    /**
     * Host context, taken from mActivity when set and otherwise from mBaseActivity; it supplies
     * the package name and the toast context.
     */
    private Context mContext;
    private int day_no;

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
        // Defaults to 1 when the argument is absent; the share text is built from this value.
        day_no = getArguments().getInt("day_no", 1);
        mActivity.setActionbarTitle("GREAT!");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_complete, container, false);

        shareBtn = view.findViewById(R.id.complete_share_btn);
        likeBtn = view.findViewById(R.id.complete_like_btn);
        mainBtn = view.findViewById(R.id.complete_main_btn);
        upgradeBtn = view.findViewById(R.id.complete_upgrade_btn);

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                String packageName = mContext.getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The text joins, with single spaces, the first share string, the day number, the
                // second share string and the store web page for this app's own package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_day_complete_first_content) + " " + day_no + " " + getResources().getString(R.string.share_day_complete_content) + " " + "https://play.google.com/store/apps/details?id=" + packageName);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "A Good Android Application");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.setType("text/plain");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(sendIntent, "send"));
            }
        });

        mainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                // Navigation goes through the host activity's poptoDailyPlanFragment.
                mActivity.poptoDailyPlanFragment();
            }
        });

        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                final String packageName = mContext.getPackageName();

                // Tries the market: scheme first, so an installed store app can handle it.
                rateIntent.setData(Uri.parse("market://details?id="
                        + packageName));
                boolean marketFound = MyStartActivity(rateIntent);

                // No handler took market:, so the same Intent is retried with the store's web
                // address; the toast appears only when both attempts fail.
                if (!marketFound) {
                    rateIntent
                            .setData(Uri
                                    .parse("https://play.google.com/store/apps/details?id="
                                            + packageName));
                    if (!MyStartActivity(rateIntent)) {
                        Toast.makeText(
                                mContext,
                                "Could not open Android market, please install the market app.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        upgradeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                upgradeClick();
            }
        });


        // Pro builds never show the upgrade button.
        if (Configs.isPro)
            upgradeBtn.setVisibility(View.GONE);

        return view;
    }

    private void upgradeClick() {


        // Opens the developer's store page, keyed by the yourdevelopername string resource.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + getString(R.string.yourdevelopername)));

        try {
            startActivity(browse);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "you_don_t_have_google_play_installed_or_internet_connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns false instead of throwing when no installed app can handle the Intent, which lets
     * the rate button chain its fallback.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(false);
    }

    /**
     * Always returns true; the caller decides what true means for the back press.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
