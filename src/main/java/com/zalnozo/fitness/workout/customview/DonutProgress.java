/*
 * Draws a square ring indicator sized to the view's shorter side, with a light grey full circle, a
 * blue arc proportional to progress, and centred text. Each setter stores its value or colour and
 * calls invalidate, so onDraw rebuilds stroke, bounds and text size from the current size on each
 * redraw.
 */
package com.zalnozo.fitness.workout.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalnozo.fitness.workout.R;

/**
 * A round timer: a ring whose arc shows the progress in percent, with a text in its middle.
 */
public class DonutProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private int progress;
    private String text = "";

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // A 240-pixel side gives a 20-pixel stroke.
        float stroke = size / 12;
        ringPaint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the centred stroke inside the view; stroke 20 gives
        // an arc box of 10 to 230.
        ringBounds.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);

        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(ringBounds, 0, 360, false, ringPaint);
        ringPaint.setColor(getResources().getColor(R.color.timer_color_blue));
        // The arc starts at the top and sweeps clockwise; progress 25 sweeps 90 degrees.
        canvas.drawArc(ringBounds, -90, progress * 360f / 100, false, ringPaint);

        textPaint.setTextSize(size / 3);
        // Ascent is negative, so this moves the baseline down to centre the glyphs vertically on
        // size/2.
        float baseline = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, size / 2, baseline, textPaint);
    }
}
