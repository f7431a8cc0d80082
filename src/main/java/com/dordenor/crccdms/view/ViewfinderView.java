/*
 * Draws a scan viewfinder over the whole view: a mask outside a centred square, a thin outline,
 * thick corner marks, a bar moving down the square, and a label below it. The colours, label size
 * and label text come from styled attributes, with resource defaults. getFramingRect gives the
 * square that onDraw paints around. After each draw, onDraw schedules another redraw of that
 * square 20 ms later, and this repeated redraw is what moves the bar.
 */
package com.dordenor.crccdms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dordenor.crccdms.R;

/**
 * 扫码取景框：遮罩、边框、四角和上下移动的扫描线
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;
    private final int cornerColor;
    private final int laserColor;
    private final int labelTextColor;
    private final float labelTextSize;
    private final String labelText;
    /**
     * Top y of the scan bar. It is kept between draws and set back to the frame top when it leaves
     * the frame.
     */
    private int laserTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        maskColor = a.getColor(R.styleable.ViewfinderView_mask_color, getResources().getColor(R.color.viewfinder_mask));
        frameColor = a.getColor(R.styleable.ViewfinderView_frame_color, getResources().getColor(R.color.viewfinder_frame));
        cornerColor = a.getColor(R.styleable.ViewfinderView_corner_color, getResources().getColor(R.color.corner_color));
        laserColor = a.getColor(R.styleable.ViewfinderView_laser_color, getResources().getColor(R.color.laser_color));
        labelTextColor = a.getColor(R.styleable.ViewfinderView_label_text_color, getResources().getColor(R.color.white));
        // The default label size is 14sp, converted to pixels with scaledDensity.
        labelTextSize = a.getDimension(R.styleable.ViewfinderView_label_text_size, 14 * getResources().getDisplayMetrics().scaledDensity);
        String label = a.getString(R.styleable.ViewfinderView_label_text);
        labelText = label == null ? "将二维码放入框内，即可自动扫描" : label;
        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle();
    }

    /**
     * 居中的正方形取景区域
     */
    public Rect getFramingRect() {
        // The square is three fifths of the shorter side, centred. For example, 1080x1920 gives
        // size 648 at left 216 and top 636. Before layout, width and height are 0, so the rect is
        // empty at the origin.
        int size = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // Four rectangles cover everything outside the frame: full-width bands above and below it,
        // and side pieces between its top and bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        // Each corner mark is two 8-pixel bars, each a tenth of the frame width long, laid along
        // the two edges that meet there.
        int len = frame.width() / 10;
        int w = 8;
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + w, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + w, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + w, paint);
        canvas.drawRect(frame.right - w, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - w, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + w, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - w, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - w, frame.bottom - len, frame.right, frame.bottom, paint);

        // The bar restarts at the frame top on the first draw (laserTop starts at 0), after it
        // passes the bottom with its 4-pixel height counted, or when the frame has moved. With a
        // frame from 636 to 1284, it restarts once laserTop exceeds 1280.
        if (laserTop < frame.top || laserTop > frame.bottom - 4) {
            laserTop = frame.top;
        }
        paint.setColor(laserColor);
        canvas.drawRect(frame.left + w, laserTop, frame.right - w, laserTop + 4, paint);
        // The bar moves 6 pixels per draw, and the next draw is requested below.
        laserTop += 6;

        paint.setColor(labelTextColor);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The label is centred horizontally, with its baseline two text sizes below the frame.
        canvas.drawText(labelText, width / 2f, frame.bottom + labelTextSize * 2, paint);
        // Only the frame area is invalidated, so each repaint is clipped to the square where the
        // bar moves.
        postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
    }
}
