package com.landalia.pluginmain.commonui.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.landalia.pluginmain.R;

/**
 * Shows an image with a crop rectangle over it that the user drags, or resizes by a corner.
 * The rectangle is kept in the image's pixels.
 */
public class CropImageView extends ImageView {

    private final RectF crop = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;
    private boolean showOverlay;
    /** 0 to 3: the corner being dragged (left-top, right-top, right-bottom, left-bottom); 4: the whole rectangle; -1: none. */
    private int dragging = -1;
    private float lastX;
    private float lastY;
    private int imageWidth;
    private int imageHeight;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(context.getColor(R.color.crop_mask));
        borderPaint.setColor(context.getColor(R.color.crop_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(2 * density);
        touchSlop = 24 * density;
    }

    public void setShowCropOverlay(boolean show) {
        showOverlay = show;
        invalidate();
    }

    /** This view shows the whole image and never zooms; the setting is taken and not used. */
    public void setAutoZoomEnabled(boolean enabled) {
    }

    /** Shows the image with the crop rectangle over its middle half. */
    @Override
    public void setImageBitmap(android.graphics.Bitmap bm) {
        super.setImageBitmap(bm);
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
        crop.set(imageWidth / 4f, imageHeight / 4f, imageWidth * 3 / 4f, imageHeight * 3 / 4f);
    }

    /** The rectangle's corners in the image's pixels: left-top, right-top, right-bottom, left-bottom, as x,y pairs. */
    public float[] getCropPoints() {
        return new float[]{crop.left, crop.top, crop.right, crop.top, crop.right, crop.bottom, crop.left, crop.bottom};
    }

    /** Image pixels to view pixels. */
    private Matrix toView() {
        Drawable d = getDrawable();
        Matrix m = new Matrix(getImageMatrix());
        m.preScale(d.getIntrinsicWidth() / (float) imageWidth, d.getIntrinsicHeight() / (float) imageHeight);
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showOverlay || getDrawable() == null) {
            return;
        }
        RectF r = new RectF();
        toView().mapRect(r, crop);
        canvas.drawRect(0, 0, getWidth(), r.top, maskPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, maskPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, maskPaint);
        canvas.drawRect(r, borderPaint);
        for (float[] p : new float[][]{{r.left, r.top}, {r.right, r.top}, {r.right, r.bottom}, {r.left, r.bottom}}) {
            canvas.drawCircle(p[0], p[1], touchSlop / 3, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showOverlay || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        Matrix toImage = new Matrix();
        toView().invert(toImage);
        float[] p = {event.getX(), event.getY()};
        toImage.mapPoints(p);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float slop = toImage.mapRadius(touchSlop);
            float[] c = getCropPoints();
            dragging = -1;
            for (int i = 0; i < 4; i++) {
                if (Math.abs(c[2 * i] - p[0]) < slop && Math.abs(c[2 * i + 1] - p[1]) < slop) {
                    dragging = i;
                    break;
                }
            }
            if (dragging < 0 && crop.contains(p[0], p[1])) {
                dragging = 4;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragging >= 0) {
            move(p[0] - lastX, p[1] - lastY, imageWidth, imageHeight);
            invalidate();
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            dragging = -1;
        }
        lastX = p[0];
        lastY = p[1];
        return dragging >= 0 || event.getAction() != MotionEvent.ACTION_DOWN;
    }

    /** Moves the dragged corner or the whole rectangle, keeping it inside the image and at least 10 pixels a side. */
    private void move(float dx, float dy, int w, int h) {
        if (dragging == 4) {
            dx = Math.max(-crop.left, Math.min(w - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(h - crop.bottom, dy));
            crop.offset(dx, dy);
            return;
        }
        if (dragging == 0 || dragging == 3) {
            crop.left = Math.max(0, Math.min(crop.right - 10, crop.left + dx));
        } else {
            crop.right = Math.min(w, Math.max(crop.left + 10, crop.right + dx));
        }
        if (dragging == 0 || dragging == 1) {
            crop.top = Math.max(0, Math.min(crop.bottom - 10, crop.top + dy));
        } else {
            crop.bottom = Math.min(h, Math.max(crop.top + 10, crop.bottom + dy));
        }
    }
}
