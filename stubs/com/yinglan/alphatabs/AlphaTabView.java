package com.yinglan.alphatabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the AlphaTabsIndicator library's tab (not served): its word (android:text) under
 * its icon (android:drawableTop), coloured when selected, with a red number badge when the number
 * is above 0.
 */
public class AlphaTabView extends AppCompatTextView {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(new android.content.res.ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF3F51B5, Color.GRAY}));
        badgePaint.setColor(Color.RED);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(getTextSize() * 0.8f);
    }

    /** Shows number on the badge. */
    public void showNumber(int number) {
        badgeNumber = number;
        invalidate();
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    /** Clears the badge. */
    public void removeShow() {
        showNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber > 0) {
            float radius = numberPaint.getTextSize() * 0.8f;
            float x = getWidth() / 2f + radius * 1.5f;
            float y = radius + getPaddingTop();
            canvas.drawCircle(x, y, radius, badgePaint);
            canvas.drawText(String.valueOf(badgeNumber), x, y + numberPaint.getTextSize() / 3, numberPaint);
        }
    }
}
