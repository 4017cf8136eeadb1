/*
 * Base activity that swaps the support action bar for an inflated custom layout and gives
 * subclasses helpers to drive it, along with progress dialogs, toasts and alert dialogs. onCreate
 * inflates the layout, caches its views in protected fields and installs it. Every action-bar
 * setter below uses those fields, so call them only after this class's onCreate has run. A
 * ViewFlipper holds the bar variants, chosen by child index, and each variant has its own method
 * for attaching listeners. A shared image-loading listener fades in each image URI the first time
 * it is shown in the process.
 */
package com.zalnozo.fitness.workout;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnozo.fitness.workout.customview.MyCustomTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * String resource shown as the bar title in onCreate. The constructor sets it, and it defaults
     * to R.string.app_name.
     */
    private int mTitleRes;
    protected LinearLayout backLayout;
    protected LinearLayout backLayout3;
    protected ImageView actionbarLeftIcon;
    protected MyCustomTextView doneBtn;
    protected TextView actionbarSubTitle3;
    protected TextView actionbarTitle3;
    protected ImageView actionbarRightIcon;
    protected ImageView actionbarLeft3;
    protected TextView actionbarRight3;
    protected TextView actionbarTitle;
    protected ImageView refreshButton;
    protected TextView refreshLabel;
    protected ViewFlipper actionbarFlipper;
    protected TextView actionBarLeft2;
    protected TextView actionBarRight2;
    protected Button actionBarButton2All;
    protected Button actionBarButton2Missing;
    /**
     * Holds only the most recently shown progress dialog, so hideProgress dismisses that one.
     */
    ProgressDialog mProgress;
    /**
     * Set to this in onCreate. It is the context for dialogs and toasts and is the object checked
     * against MainTabActivity in the back handler.
     */
    protected BaseActivity mActivity;
    protected Animation mAnimShake;
    protected View LeftLayout3;
    protected ImageView actionbarImgRight2;
    /**
     * These faces load once, when the class is first initialised, so MyApplication.getAppContext()
     * must already return a context at that point. The regular and light faces use one font file,
     * and the bold and medium faces use another.
     */
    public static Typeface sTypefaceRoboto = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/markazitext_medium.ttf");
    public static Typeface sTypefaceRobotoBold = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/markazitext_semibold.ttf");
    public static Typeface sTypefaceRobotoLight = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/markazitext_medium.ttf");
    public static Typeface sTypefaceRobotoMedium = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/markazitext_semibold.ttf");

    public void setActionBarHidden(boolean hide) {
        if (hide) actionbarFlipper.setVisibility(View.INVISIBLE);
        else actionbarFlipper.setVisibility(View.VISIBLE);
    }

    public void showRightButton(boolean pShow) {
        if (pShow) {
            doneBtn.setVisibility(View.VISIBLE);
        } else {
            doneBtn.setVisibility(View.INVISIBLE);
        }
    }

    public void showRefreshButton(boolean pShow) {
        if (pShow) {
            refreshButton.setVisibility(View.VISIBLE);
        } else {
            refreshButton.setVisibility(View.INVISIBLE);
        }
        // The label takes the button's new visibility, so the two are always shown or hidden
        // together.
        refreshLabel.setVisibility(refreshButton.getVisibility());
    }

    public void setRefreshButtonAction(final View.OnClickListener refreshClick) {
        // Replaces any earlier refresh listener. The wrapped listener receives the clicked button
        // view.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshClick.onClick(view);
            }
        });

    }

    public void setRightButtonAction(final View.OnClickListener doneClick) {
        // Replaces any earlier listener on doneBtn. The caller's listener receives the clicked
        // view.
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneClick.onClick(view);
            }
        });

    }

    public BaseActivity(int titleRes) {
        mTitleRes = titleRes;
    }

    public BaseActivity() {
        mTitleRes = R.string.app_name;
    }

    public void setActionBarIconLeft(int resId) {
        // Sets the same image on the normal bar's left icon and on the type 3 bar's left image, so
        // both variants stay in step.
        actionbarLeftIcon.setImageResource(resId);
        actionbarLeft3.setImageResource(resId);
    }

    public void setActionBarIconRight(int resId) {
        refreshButton.setImageResource(resId);
    }

    private void setActionBarIconLeftOnClick(View.OnClickListener listener) {
        // The listener goes on the surrounding back layout rather than the icon, so the whole left
        // area responds to clicks.
        backLayout.setOnClickListener(listener);
    }

    public void setBackAction(boolean pShow) {
        // When shown, a click plays the shared scale animation, then calls onBackClick for
        // MainTabActivity instances or finishes the activity otherwise. Hiding uses INVISIBLE,
        // which keeps the icon's space in the layout and leaves the earlier listener on backLayout
        // in place.
        if (pShow) {
            actionbarLeftIcon.setVisibility(View.VISIBLE);
            this.setActionBarIconLeftOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(MyApplication.scaleAnim);
                    if(mActivity instanceof MainTabActivity) {
                        onBackClick();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            actionbarLeftIcon.setVisibility(View.INVISIBLE);

        }
    }

    public void setBackAction() {
        this.setBackAction(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        mActivity = this;
        // Allows blocking work such as network calls on the main thread
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        ActionBar actionBar = getSupportActionBar();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the action bar becomes its parent in setCustomView
        // below.
        View customActionbarView = inflater.inflate(R.layout.actionbar_layout, null);
        backLayout = customActionbarView.findViewById(R.id.menu_back);
        actionbarLeftIcon = customActionbarView.findViewById(R.id.left_icon);
        doneBtn = customActionbarView.findViewById(R.id.right_icon);
        refreshButton = customActionbarView.findViewById(R.id.refreshBtn);
        refreshLabel = customActionbarView.findViewById(R.id.refreshLabel);
        actionbarFlipper = customActionbarView.findViewById(R.id.flipperActionbar);
        actionbarTitle = (MyCustomTextView) customActionbarView.findViewById(R.id.actionbar_title);
        actionBarLeft2 = customActionbarView.findViewById(R.id.actionbar_left2);
        actionBarRight2 = customActionbarView.findViewById(R.id.actionbar_right2);
        actionbarImgRight2 = customActionbarView.findViewById(R.id.actionbar_img_right2);
        actionBarButton2All = customActionbarView.findViewById(R.id.actionbar_button2_all);
        actionBarButton2Missing = customActionbarView.findViewById(R.id.actionbar_button2_missing);
        actionbarLeft3 = customActionbarView.findViewById(R.id.actionbar_left3);
        actionbarRight3 = customActionbarView.findViewById(R.id.actionbar_right3);
        // The title comes from mTitleRes each time the activity is created. Later calls to
        // setActionbarTitle replace it.
        actionbarTitle.setText(mTitleRes);
        actionbarTitle.setTypeface(sTypefaceRobotoBold);
        // Passing DISPLAY_SHOW_CUSTOM alone clears the title and home display options, so only the
        // custom view is shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(customActionbarView);
        actionBar.setDisplayShowCustomEnabled(true);
        ((Toolbar) customActionbarView.getParent()).setContentInsetsAbsolute(0, 0);
    }

    public void setActionbarTitle(int titleRes) {
        actionbarTitle.setText(titleRes);
    }

    public void setActionbarTitle(String title) {
        actionbarTitle.setText(title);
    }


    public void showProgress() {
        // Shows at once an indeterminate dialog with no title and the R.string.waiting message.
        mProgress = ProgressDialog.show(mActivity, null, getString(R.string.waiting), true);
    }

    public void showProgress(int messageRes) {
        mProgress = ProgressDialog.show(mActivity, null, getString(messageRes), true);
    }

    public void hideProgress() {
        // Does nothing if no dialog has been shown yet. The reference is not cleared, so a later
        // call dismisses the same dialog again.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    public void notifyToast(int resId) {
        Toast.makeText(mActivity, getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * The No label is on the positive button, which only cancels. The Yes label is on the negative
     * button, the only one that runs acceptedAction. acceptedAction is run without a null check.
     */
    public void showConfirmDialog(int titleID, int messageRes, final Runnable acceptedAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(titleID));
        builder.setMessage(getString(messageRes));
        builder.setPositiveButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {

                        acceptedAction.run();
                    }
                });
        builder.show();
    }

    /**
     * A single OK button that only closes the dialog. The String overload below behaves the same
     * way but takes literal text.
     */
    public void showAlert(int titleID, int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(titleID));
        builder.setMessage(getString(messageRes));
        builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();

            }
        });
        builder.show();
    }

    public void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();

            }
        });
        builder.show();
    }

    public void hideActionBar() {
        getSupportActionBar().hide();
    }


    /**
     * Each value is the position of a bar variant inside actionbarFlipper and is passed to
     * setActionBarType.
     */
    public static int ACTIONBAR_TYPE_NORMAL = 0;
    public static int ACTIONBAR_TYPE_PHONE_CALL = 1;
    public static int ACTIONBAR_TYPE_CHAT = 2;

    public void setActionBarType(int type) {
        // type is used directly as a child index and is not range-checked here.
        actionbarFlipper.setDisplayedChild(type);
    }

    public void setActionBarType2Action(final View.OnClickListener MissedCellsAction, final View.OnClickListener MissedPhoneAction, final View.OnClickListener AllCellsAction,
                                        final int drawableRight) {
        // Image mode entry point. It passes no AboutAction, so with a positive drawableRight only
        // the image and the two toggle buttons get listeners.
        setActionBarType2Action(null, MissedCellsAction, MissedPhoneAction, AllCellsAction, drawableRight);
    }

    public void setActionBarType2Action(final View.OnClickListener AboutAction, final View.OnClickListener MissedCellsAction, final View.OnClickListener MissedPhoneAction,
                                        final View.OnClickListener AllCellsAction) {

        // Text mode entry point. drawableRight of 0 makes the private overload show the left and
        // right text views and hide the image.
        setActionBarType2Action(AboutAction, MissedCellsAction, MissedPhoneAction, AllCellsAction, 0);
    }

    private void setActionBarType2Action(final View.OnClickListener AboutAction, final View.OnClickListener MissedCellsAction, final View.OnClickListener MissedPhoneAction, final View.OnClickListener AllCellsAction,
                                         final int drawableRight) {
        // Both colours are captured by the toggle listeners below, which apply them on each change
        // of selection.
        final int colorSelected = getResources().getColor(R.color.hard_blue);
        final int colorUnselected = getResources().getColor(R.color.white);

        // Example: any positive drawable id hides both text views and sends AllCellsAction to the
        // image. A value of 0 shows the texts, with AboutAction on the left and AllCellsAction on
        // the right.
        if (drawableRight > 0) {
            actionBarRight2.setVisibility(View.GONE);
            actionBarLeft2.setVisibility(View.GONE);
            actionbarImgRight2.setVisibility(View.VISIBLE);
            actionbarImgRight2.setImageResource(drawableRight);
            actionbarImgRight2.setOnClickListener(AllCellsAction);
        } else {
            actionBarRight2.setVisibility(View.VISIBLE);
            actionBarLeft2.setVisibility(View.VISIBLE);
            actionbarImgRight2.setVisibility(View.GONE);
            actionBarLeft2.setOnClickListener(AboutAction);
            actionBarRight2.setOnClickListener(AllCellsAction);
        }

        actionBarButton2All.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag records whether this button is selected, and null means neither toggle
                // has been clicked yet. Clicking a button that is already selected does nothing,
                // so MissedCellsAction runs only when the selection moves to All.
                if (actionBarButton2All.getTag() == null || !(Boolean) actionBarButton2All.getTag()) {
                    actionBarButton2All.setTag(true);
                    actionBarButton2Missing.setTag(false);

                    actionBarButton2All.setBackgroundResource(R.drawable.bg_actionbar_call_missing_left_selected);
                    actionBarButton2All.setTextColor(colorSelected);
                    actionBarButton2Missing.setBackgroundResource(R.drawable.bg_actionbar_call_missing_right);
                    actionBarButton2Missing.setTextColor(colorUnselected);
                    if (MissedCellsAction != null) {
                        MissedCellsAction.onClick(v);
                    }
                }
            }
        });
        actionBarButton2Missing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors the All handler: it selects Missing, deselects All, and runs
                // MissedPhoneAction only when the selection changes.
                if (actionBarButton2Missing.getTag() == null || !(Boolean) actionBarButton2Missing.getTag()) {
                    actionBarButton2All.setTag(false);
                    actionBarButton2Missing.setTag(true);

                    actionBarButton2All.setBackgroundResource(R.drawable.bg_actionbar_call_missing_left);
                    actionBarButton2All.setTextColor(colorUnselected);
                    actionBarButton2Missing.setBackgroundResource(R.drawable.bg_actionbar_call_missing_right_selected);
                    actionBarButton2Missing.setTextColor(colorSelected);
                    if (MissedPhoneAction != null) {
                        MissedPhoneAction.onClick(v);
                    }
                }

            }
        });

    }

    public void setActionBarType3Action(final View.OnClickListener backAction, final View.OnClickListener doneAction) {
        // Attaches listeners to the type 3 bar's left image and right text. Passing null for
        // either clears its listener.
        actionbarLeft3.setOnClickListener(backAction);
        actionbarRight3.setOnClickListener(doneAction);
    }

    public void bindQilexService() {

    }

    /**
     * Fades in a loaded bitmap over 500 ms only the first time its URI finishes loading. Later
     * loads of the same URI appear without the animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so one record of shown URIs is shared by every activity and
         * every loader callback thread for the whole process. No code here removes entries.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            // A load that delivers no bitmap is neither animated nor recorded, so a later
            // successful load of that URI still fades in.
            if (loadedImage != null) {
                // Assumes the loader was given an ImageView as the target view.
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Each activity gets its own instance, but fade-in state lives in the static list and is
     * shared across activities.
     */
    public ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Not assigned anywhere in this class.
     */
    public DisplayImageOptions circleDisplayImageOptions;


    /**
     * Called by the back action when this activity is a MainTabActivity. The base version does
     * nothing, so a subclass overrides it to handle back.
     */
    protected void onBackClick() {
    }
}
