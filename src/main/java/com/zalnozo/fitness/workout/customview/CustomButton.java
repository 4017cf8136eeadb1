/*
 * Button that sets one of the Roboto typefaces held statically by BaseActivity, chosen by the
 * customFont XML attribute when the button is inflated from a layout.
 */
package com.zalnozo.fitness.workout.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.zalnozo.fitness.workout.BaseActivity;
import com.zalnozo.fitness.workout.R;

public class CustomButton extends Button {
    /**
     * Built from code, it skips setCustomFont and keeps the default typeface.
     */
    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(this, context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(this, context, attrs);
    }

    private void setCustomFont(TextView textview,
                               Context context, AttributeSet attrs) {
        // A missing customFont maps to the light face, as does "light"; "bold" and "medium" pick
        // those faces, and any other string picks the regular one. The TypedArray is recycled
        // afterwards because it is pooled and must be returned.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RobotoStyle);
        String customFont = typedArray.getString(R.styleable.RobotoStyle_customFont);
        if (customFont == null) {
            setTypeface(BaseActivity.sTypefaceRobotoLight);
        } else if (customFont.equals("bold")) {
            setTypeface(BaseActivity.sTypefaceRobotoBold);
        } else if (customFont.equals("light")) {
            setTypeface(BaseActivity.sTypefaceRobotoLight);
        } else if (customFont.equals("medium")) {
            setTypeface(BaseActivity.sTypefaceRobotoMedium);
        } else {
            setTypeface(BaseActivity.sTypefaceRoboto);
        }

        typedArray.recycle();
    }
}
