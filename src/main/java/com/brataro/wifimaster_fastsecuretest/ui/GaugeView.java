/*
 * Draws a grey 270-degree track, then a green arc over it that sweeps in proportion to value;
 * setValue stores the value and schedules a redraw.
 */
package com.brataro.wifimaster_fastsecuretest.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A speed dial: a 270-degree arc filled in proportion to its value (0 to 100). */
public class GaugeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 12 dp stroke, converted to pixels with the display density.
        paint.setStrokeWidth(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke so the thick arc is not clipped at the view's edges.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0xFFCFD8DC);
        // Starting at 135 degrees, measured clockwise from 3 o'clock, and sweeping 270 leaves the
        // gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(0xFF2E7D32);
        // Value 50, for example, sweeps 135 degrees, half the track.
        canvas.drawArc(oval, 135, 270f * value / 100, false, paint);
    }
}
