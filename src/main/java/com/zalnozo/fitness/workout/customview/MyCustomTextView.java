/*
 * TextView that follows the same font rules as MyCustomEditText: the customFont attribute selects
 * a Roboto face from BaseActivity's statics, and notifyInvalidationInput shakes the view to signal
 * bad input.
 */
package com.zalnozo.fitness.workout.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zalnozo.fitness.workout.BaseActivity;
import com.zalnozo.fitness.workout.R;

public class MyCustomTextView extends TextView {

    public MyCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MyCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Without attrs nothing is read; with attrs, only attributes present in the layout are
     * visited, so a view without customFont keeps the platform typeface rather than any Roboto
     * face.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RobotoStyle);
            int n = typedArray.getIndexCount();
            for (int i = 0; i < n; ++i) {
                int attrId = typedArray.getIndex(i);
                // Of the RobotoStyle attributes, only customFont is acted on; other indexes are
                // skipped.
                if (attrId == R.styleable.RobotoStyle_customFont) {
                    String robotoFont = typedArray.getString(attrId);
                    if (robotoFont != null) {
                        if (robotoFont.equals("bold")) {
                            setTypeface(BaseActivity.sTypefaceRobotoBold);
                        } else if (robotoFont.equals("light")) {
                            setTypeface(BaseActivity.sTypefaceRobotoLight);
                        } else if (robotoFont.equals("medium")) {
                            setTypeface(BaseActivity.sTypefaceRobotoMedium);
                        } else {
                            setTypeface(BaseActivity.sTypefaceRoboto);
                        }
                    } else {
                        setTypeface(BaseActivity.sTypefaceRobotoLight);
                    }
                }
            }
            typedArray.recycle();
        }
    }

    /**
     * Uses regular Roboto because there are no attributes to choose from.
     */
    public MyCustomTextView(Context context) {
        super(context);
        setTypeface(BaseActivity.sTypefaceRoboto);
    }

    /**
     * Plays the shake on every call without checking the text; the caller decides when the input
     * is invalid.
     */
    public void notifyInvalidationInput() {
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        startAnimation(shake);
    }
}
