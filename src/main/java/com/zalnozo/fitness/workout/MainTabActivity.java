/*
 * Keeps one back stack of fragments per tab-bar child, keyed by the child's view tag, and shows
 * the current tab's top fragment in the realtabcontent container. Tab clicks go through selectTab.
 * pushFragments adds screens, while popFragments, poptoDailyPlanFragment and the two back handlers
 * remove them. Every pop acts on the stack named by mCurrentTab, which selectTab sets.
 */
package com.zalnozo.fitness.workout;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalnozo.fitness.workout.customview.BaseFragment;
import com.zalnozo.fitness.workout.tab.DailyPlanFragment;
import com.zalnozo.fitness.workout.tab.ExercisesFragment;
import com.zalnozo.fitness.workout.tab.MainFragment;
import com.zalnozo.fitness.workout.tab.MoreFragment;
import com.zalnozo.fitness.workout.tab.SettingsFragment;

import java.util.HashMap;
import java.util.Stack;

public class MainTabActivity extends BaseActivity {
    /**
     * Each stack's bottom is the tab's first screen. Only tab-bar tags get a stack, so any tag
     * passed in must be one of them.
     */
    private final HashMap<String, Stack<Fragment>> mStacks = new HashMap<>();
    private String mCurrentTab;
    private ViewGroup mTabbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        new GDPR_Class(this);

        mTabbar = findViewById(R.id.tabbar);
        for (int i = 0; i < mTabbar.getChildCount(); i++) {
            final String tag = (String) mTabbar.getChildAt(i).getTag();
            mStacks.put(tag, new Stack<Fragment>());
            mTabbar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tag);
                }
            });
        }
        // The workout tab has no case in firstFragment, so it opens on the default MainFragment.
        selectTab("tab_workout");
    }

    private void selectTab(String tag) {
        mCurrentTab = tag;
        for (int i = 0; i < mTabbar.getChildCount(); i++) {
            mTabbar.getChildAt(i).setSelected(tag.equals(mTabbar.getChildAt(i).getTag()));
        }
        Stack<Fragment> stack = mStacks.get(tag);
        // A non-empty stack re-shows its top instance with shouldAdd false, so that instance is
        // not pushed twice.
        if (stack.isEmpty()) {
            pushFragments(tag, firstFragment(tag), false, true);
        } else {
            pushFragments(tag, stack.lastElement(), false, false);
        }
    }

    private Fragment firstFragment(String tag) {
        switch (tag) {
            case "tab_exercise":
                return new ExercisesFragment();
            case "tab_setting":
                return new SettingsFragment();
            case "tab_more":
                return new MoreFragment();
            default:
                return new MainFragment();
        }
    }

    public void pushFragments(String tag, Fragment fragment, boolean shouldAnimate, boolean shouldAdd) {
        if (shouldAdd) {
            mStacks.get(tag).push(fragment);
        }
        show(fragment, shouldAnimate ? FragmentTransaction.TRANSIT_FRAGMENT_OPEN : FragmentTransaction.TRANSIT_NONE);
    }

    /**
     * Needs at least two fragments on the current stack: it drops the top and shows the one below.
     */
    public void popFragments() {
        Stack<Fragment> stack = mStacks.get(mCurrentTab);
        stack.pop();
        show(stack.lastElement(), FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
    }

    private void show(Fragment fragment, int transition) {
        getSupportFragmentManager().beginTransaction()
                .setTransition(transition)
                .replace(R.id.realtabcontent, fragment)
                .commitAllowingStateLoss();
    }

    public void poptoDailyPlanFragment() {
        Stack<Fragment> stack = mStacks.get(mCurrentTab);
        // Example: in [Main, DailyPlan, Play, Complete], Complete is popped here because Play sits
        // under the top. The loop then stops at DailyPlan, and popFragments drops Play and shows
        // DailyPlan.
        while (stack.size() > 2 && !(stack.get(stack.size() - 2) instanceof DailyPlanFragment)) {
            stack.pop();
        }
        popFragments();
    }

    public void showTabbar(boolean show) {
        mTabbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onBackClick() {
        // Only pops. With one fragment left it does nothing, whereas device back would finish the
        // activity.
        if (mStacks.get(mCurrentTab).size() > 1) {
            popFragments();
        }
    }

    @Override
    public void onBackPressed() {
        Stack<Fragment> stack = mStacks.get(mCurrentTab);
        // The top fragment may consume back first. At a tab's first screen the default handling
        // finishes the activity.
        if (((BaseFragment) stack.lastElement()).onBackPressed()) {
            return;
        }
        if (stack.size() > 1) {
            popFragments();
        } else {
            super.onBackPressed();
        }
    }
}
