package com.ramijemli.percentagechartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.ramijemli:percentagechartview (served only by JitPack, not here): a ring that
 * fills to the progress it is given (0 to 100), with the members the app calls.
 */
public class PercentageChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public PercentageChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and colors are fixed here, unlike the library, which reads them from XML
        // attributes.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
    }

    public float getProgress() {
        return progress;
    }

    /** The animation is not reproduced: the ring is redrawn at once. */
    public void setProgress(float progress, boolean animate) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(6f, 6f, getWidth() - 6f, getHeight() - 6f);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(bounds, 0f, 360f, false, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawArc(bounds, -90f, progress * 3.6f, false, paint);
    }
}
