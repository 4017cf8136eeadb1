/*
 * EditText that applies a Roboto typeface from BaseActivity according to the customFont attribute,
 * and that can mark itself as a required field left empty by playing a shake animation.
 */
package com.zalnozo.fitness.workout.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.zalnozo.fitness.workout.BaseActivity;
import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.utils.Utils;

public class MyCustomEditText extends EditText {
    public MyCustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MyCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Only the attributes actually set in XML are visited, so when customFont is absent no
     * typeface is applied and the view keeps its default, unlike CustomButton, which falls back to
     * light.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RobotoStyle);
            int N = typedArray.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attrId = typedArray.getIndex(i);
                if (attrId == R.styleable.RobotoStyle_customFont) {
                    String robotoFont = typedArray.getString(attrId);
                    // If the attribute is present but resolves to no string, the light face is
                    // used; unknown strings fall through to regular Roboto.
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
     * Instances built from code get regular Roboto directly, with no attribute lookup.
     */
    public MyCustomEditText(Context context) {
        super(context);
        setTypeface(BaseActivity.sTypefaceRoboto);
    }

    /**
     * Returns false and plays R.anim.shake when Utils.isStringNullOrEmpty reports the current
     * text, and true otherwise; the text is left unchanged in both cases.
     */
    public boolean checkMandatory() {
        if (Utils.isStringNullOrEmpty(getText().toString())) {
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            startAnimation(shake);
            return false;
        }
        return true;
    }
}
