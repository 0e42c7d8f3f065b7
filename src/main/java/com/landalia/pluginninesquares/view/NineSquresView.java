/*
 * Draws up to 81 bitmaps in a 9 by 9 grid of square cells anchored at the top-left corner.
 * setValues replaces the whole grid from a list of positioned items and requests a redraw;
 * onLayout derives the cell size from the smaller side; onDraw scales each stored bitmap into its
 * cell.
 */
package com.landalia.pluginninesquares.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class NineSquresView extends View {

    private int viewWidth, viewHeight, squareSize;
    /**
     * Indexed [x][y]; every slot always holds an item, and only slots with a bitmap are drawn.
     */
    private SquareItem[][] grid = new SquareItem[9][9];

    public static class SquareItem {
        public Point position;
        public Bitmap bitmap;
    }

    public NineSquresView(@NonNull Context context) {
        this(context, null);
    }

    public NineSquresView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineSquresView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetGrid();
    }

    private void resetGrid() {
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                Point point = new Point(i, j);
                SquareItem mapItem = new SquareItem();
                mapItem.position = point;
                mapItem.bitmap = null;
                grid[i][j] = mapItem;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                SquareItem mapItem = grid[i][j];
                if (mapItem.bitmap != null) {
                    Log.i("LOG_NineSquresView", "onDraw i = " + i + " j = " + j + " itemMap.point.x = " + mapItem.position.x + " itemMap.point.y = " + mapItem.position.y);
                    //原部分大小
                    Rect src = new Rect();
                    //目标区域大小
                    Rect dst = new Rect();
                    src.left = 0;
                    src.top = 0;
                    src.right = mapItem.bitmap.getWidth();
                    src.bottom = mapItem.bitmap.getHeight();
                    // Example: a 720 by 1000 view gives cells of 80 pixels, so position (4,8)
                    // draws into left 320, top 640, right 400, bottom 720. Before the first layout
                    // squareSize is 0 and the rect is empty.
                    int left = mapItem.position.x * squareSize;
                    int top = mapItem.position.y * squareSize;
                    dst.left = left;
                    dst.top = top;
                    dst.right = left + squareSize;
                    dst.bottom = top + squareSize;
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    canvas.drawBitmap(mapItem.bitmap, src, dst, paint);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();
        //取宽高最小的值
        squareSize = Math.min(viewWidth, viewHeight) / 9;

        Log.i("LOG_NineSquresView", "onLayout mWidth = " + viewWidth + " mHeight = " + viewHeight + " mSqureLength = " + squareSize);
    }

    public void setValues(List<SquareItem> squares) {
        if (squares == null) {
            return;
        }

        // Clearing first means cells missing from the new list draw nothing rather than keeping
        // old bitmaps.
        resetGrid();

        for (SquareItem square : squares) {
            Point point = square.position;
            // Items outside 0 to 8 on either axis, or without a bitmap, are skipped; with
            // duplicate positions the later item wins.
            if (point.x >= 9 || point.x < 0) {
                continue;
            }
            if (point.y >= 9 || point.y < 0) {
                continue;
            }
            if (square.bitmap == null) {
                continue;
            }
            grid[point.x][point.y] = square;
        }

        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }

}
