/*
 * Builds the cell lists shown by the grid view for two fixed templates of grid coordinates.
 * start() fills both coordinate lists, then decodes the background on a background executor before
 * rendering template 1; setTemplate re-renders with background in every cell, while setImages
 * decodes picked files on the executor and assigns them to cells in scan order. Each result is
 * handed to the SquaresView on the main executor. The template field and background bitmap are
 * shared between the main thread and the executor.
 */
package com.landalia.pluginninesquares;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Log;

import com.landalia.plugincommonbase.utils.FileUtils;
import com.landalia.pluginmain.utils.ExecutorUtils;
import com.landalia.pluginninesquares.view.NineSquresView;

import java.util.ArrayList;
import java.util.List;

public class SquaresPresenterImpl implements SquaresPresenter {

    private Context context;
    private SquaresView view;
    /**
     * 1 selects template 1; any other value is treated as template 2 by getCount, setImages and
     * renderSquares.
     */
    private int template;
    /**
     * Cell coordinates as (column, row) in a 9 by 9 grid; start() must run exactly once, since
     * both lists are filled there, so getCount returns 0 before it and doubles after a second
     * call.
     */
    private List<Point> template1Points, template2Points;
    /**
     * Decoded once on the executor and reused for every cell without a picked image; null until
     * that decode finishes.
     */
    private Bitmap background;

    public SquaresPresenterImpl(Context context, SquaresView view) {
        template1Points = new ArrayList<>();
        template2Points = new ArrayList<>();
        this.context = context;
        this.view = view;
        template = 1;
    }

    @Override
    public void start() {
        loadPoints();
    }

    /**
     * Template 1 holds 18 points and template 2 holds 45; those sizes are what getCount reports
     * and what caps the picker.
     */
    private void loadPoints() {
        //模板1
        template1Points.add(new Point(2, 1));
        template1Points.add(new Point(3, 1));
        template1Points.add(new Point(5, 1));
        template1Points.add(new Point(6, 1));
        template1Points.add(new Point(1, 2));
        template1Points.add(new Point(4, 2));
        template1Points.add(new Point(7, 2));
        template1Points.add(new Point(0, 3));
        template1Points.add(new Point(8, 3));
        template1Points.add(new Point(0, 4));
        template1Points.add(new Point(8, 4));
        template1Points.add(new Point(1, 5));
        template1Points.add(new Point(7, 5));
        template1Points.add(new Point(2, 6));
        template1Points.add(new Point(6, 6));
        template1Points.add(new Point(3, 7));
        template1Points.add(new Point(5, 7));
        template1Points.add(new Point(4, 8));

        //模板2
        template2Points.add(new Point(2, 1));
        template2Points.add(new Point(3, 1));
        template2Points.add(new Point(5, 1));
        template2Points.add(new Point(6, 1));
        template2Points.add(new Point(1, 2));
        template2Points.add(new Point(2, 2));
        template2Points.add(new Point(3, 2));
        template2Points.add(new Point(4, 2));
        template2Points.add(new Point(5, 2));
        template2Points.add(new Point(6, 2));
        template2Points.add(new Point(7, 2));
        template2Points.add(new Point(0, 3));
        template2Points.add(new Point(1, 3));
        template2Points.add(new Point(2, 3));
        template2Points.add(new Point(3, 3));
        template2Points.add(new Point(4, 3));
        template2Points.add(new Point(5, 3));
        template2Points.add(new Point(6, 3));
        template2Points.add(new Point(7, 3));
        template2Points.add(new Point(8, 3));
        template2Points.add(new Point(0, 4));
        template2Points.add(new Point(1, 4));
        template2Points.add(new Point(2, 4));
        template2Points.add(new Point(3, 4));
        template2Points.add(new Point(4, 4));
        template2Points.add(new Point(5, 4));
        template2Points.add(new Point(6, 4));
        template2Points.add(new Point(7, 4));
        template2Points.add(new Point(8, 4));
        template2Points.add(new Point(1, 5));
        template2Points.add(new Point(2, 5));
        template2Points.add(new Point(3, 5));
        template2Points.add(new Point(4, 5));
        template2Points.add(new Point(5, 5));
        template2Points.add(new Point(6, 5));
        template2Points.add(new Point(7, 5));
        template2Points.add(new Point(2, 6));
        template2Points.add(new Point(3, 6));
        template2Points.add(new Point(4, 6));
        template2Points.add(new Point(5, 6));
        template2Points.add(new Point(6, 6));
        template2Points.add(new Point(3, 7));
        template2Points.add(new Point(4, 7));
        template2Points.add(new Point(5, 7));
        template2Points.add(new Point(4, 8));

        // The resource decode runs off the main thread, and the first render follows it in the
        // same task so background is set before the cells use it.
        ExecutorUtils.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                background = BitmapFactory.decodeResource(context.getResources(), R.drawable.red_bg);
                //默认显示模版1
                renderSquares(template);
            }
        });

    }

    @Override
    public void setImages(List<String> images) {
        // A null list is ignored and the grid keeps what it shows.
        if (images == null) {
            return;
        }
        ExecutorUtils.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<NineSquresView.SquareItem> squareList = new ArrayList<>();
                List<Point> points = new ArrayList<>();
                // template is read when the task runs, not when setImages was called.
                if (template == 1) {
                    points.addAll(template1Points);
                } else {
                    points.addAll(template2Points);
                }
                int imageIndex = 0;
                // Scans column by column, x outer and y inner, and Point equality compares x and
                // y, so images fill cells in that order. Example with template 1 and three images:
                // column 0 gives (0,3) then (0,4), column 1 gives (1,2), so images 0, 1 and 2 land
                // there and every later cell gets background.
                for (int i = 0; i < 9; ++i) {
                    for (int j = 0; j < 9; ++j) {
                        Point point = new Point(i, j);
                        if (points.contains(point)) {
                            Log.i("SquaresMainPresenter", "i = " + i + " j = " + j);
                            NineSquresView.SquareItem item = new NineSquresView.SquareItem();
                            Bitmap bitmap = null;
                            if (imageIndex < images.size()) {
                                // Decoded at about a ninth of the screen's width, the size of a cell.
                                bitmap = FileUtils.decodeBitmap(images.get(imageIndex++), context.getResources().getDisplayMetrics().widthPixels / 9);
                            } else {
                                // Cells beyond the number of picked images show background; picked
                                // images beyond the cell count are never read.
                                bitmap = background;
                            }
                            item.bitmap = bitmap;
                            item.position = point;
                            squareList.add(item);
                        }
                    }
                }
                ExecutorUtils.getMainExecutor().execute(() -> view.showSquares(squareList));
            }
        });
    }

    @Override
    public void setTemplate(int template) {
        // Repeating the current template returns early, so tapping the same thumbnail keeps any
        // picked images.
        if (template == this.template) {
            //避免重复设置
            return;
        }
        this.template = template;
        // A real switch replaces every cell with background, so previously picked images are
        // dropped.
        renderSquares(this.template);
    }

    @Override
    public int getCount() {
        if (template == 1) {
            return template1Points.size();
        }
        return template2Points.size();
    }

    /**
     * Runs on the caller's thread. From setTemplate that is the main thread, and from loadPoints
     * it is the executor; the view is always updated on the main thread.
     */
    private void renderSquares(int template) {
        List<Point> points = new ArrayList<>();
        if (template == 1) {
            points.addAll(template1Points);
        } else {
            points.addAll(template2Points);
        }
        List<NineSquresView.SquareItem> squareList = new ArrayList<>();
        // Same column-major scan as setImages, but every matched cell gets the background bitmap.
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                Point point = new Point(i, j);
                if (points.contains(point)) {
                    Log.i("SquaresMainPresenter", "i = " + i + " j = " + j);
                    NineSquresView.SquareItem item = new NineSquresView.SquareItem();
                    item.bitmap = background;
                    item.position = point;
                    squareList.add(item);
                }
            }
        }
        ExecutorUtils.getMainExecutor().execute(() -> view.showSquares(squareList));
    }

    @Override
    public void onDestroy() {
        //doNothing
    }

}
