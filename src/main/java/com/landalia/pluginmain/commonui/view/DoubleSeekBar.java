package com.landalia.pluginmain.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landalia.pluginmain.R;

/**
 * A range bar with two thumbs on whole values from min to max, and a marker for the playing
 * position.
 */
public class DoubleSeekBar extends View {

    /** Hears the two thumbs' values as a thumb moves. */
    public interface OnChanged {
        void onChange(int leftValue, int rightValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int minValue;
    private int maxValue;
    private int leftValue;
    private int rightValue;
    private int playingValue = -1;
    private boolean draggingLeft;
    private OnChanged listener;

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 3);
    }

    public void setOnChanged(OnChanged listener) {
        this.listener = listener;
    }

    /** Sets the lowest value and puts the left thumb on it. */
    public void setMinValue(int value) {
        minValue = value;
        leftValue = value;
        invalidate();
    }

    /** Sets the highest value and puts the right thumb on it. */
    public void setMaxValue(int value) {
        maxValue = value;
        rightValue = value;
        invalidate();
    }

    /** Marks the playing position, in the bar's values. */
    public void setPlayingProgress(int value) {
        playingValue = value;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    private float xOf(int value) {
        float span = Math.max(1, maxValue - minValue);
        return radius + (getWidth() - 2 * radius) * (value - minValue) / span;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(getContext().getColor(R.color.seek_track));
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(getContext().getColor(R.color.seek_range));
        canvas.drawLine(xOf(leftValue), y, xOf(rightValue), y, paint);
        canvas.drawCircle(xOf(leftValue), y, radius, paint);
        canvas.drawCircle(xOf(rightValue), y, radius, paint);
        if (playingValue >= minValue && playingValue <= maxValue) {
            paint.setColor(getContext().getColor(R.color.seek_playing));
            canvas.drawLine(xOf(playingValue), 0, xOf(playingValue), getHeight(), paint);
        }
    }

    /** The nearer thumb follows the finger; the left one never passes the right one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(x - xOf(leftValue)) < Math.abs(x - xOf(rightValue));
        }
        float span = getWidth() - 2 * radius;
        int value = minValue + Math.round((x - radius) / span * (maxValue - minValue));
        if (draggingLeft) {
            value = Math.max(minValue, Math.min(rightValue, value));
            if (value == leftValue) {
                return true;
            }
            leftValue = value;
        } else {
            value = Math.min(maxValue, Math.max(leftValue, value));
            if (value == rightValue) {
                return true;
            }
            rightValue = value;
        }
        invalidate();
        if (listener != null) {
            listener.onChange(leftValue, rightValue);
        }
        return true;
    }
}
