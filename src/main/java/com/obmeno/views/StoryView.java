/*
 * Draws a story bubble by hand. onDraw strokes one arc per story around the view, then paints the
 * thumbnail as a circle inside the ring through a scaled BitmapShader. All sizes derive from the
 * view's width. The fields are set from outside, and only setThumbnail triggers a redraw.
 */
package com.obmeno.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.obmeno.models.StoryModel;

import java.util.ArrayList;

/**
 * A story bubble: the round thumbnail inside a ring cut into one segment per story.
 */
public class StoryView extends View {

    /** The gap in degrees between two ring segments (each ring's own, as the adapter sets it). */
    public int segmentGap;

    public ArrayList<StoryModel> stories;
    public int storyCount;
    /**
     * With storyCount at its default of 0, no arc is drawn. For 3 stories with segmentAngle 110
     * and segmentGap 10, the arcs start at -90, 30 and 150 degrees and each runs 110 degrees, so
     * the circle closes with three 10-degree gaps.
     */
    public int segmentAngle = 360;
    public Bitmap thumbnail;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public StoryView(Context context) {
        this(context, null);
    }

    public StoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#7B1FA2"));
    }

    public void setThumbnail(Bitmap bitmap) {
        thumbnail = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 200-pixel view the stroke is 10 and the arc box runs from 10 to 190. The stroke is
        // centred on that box, so its outer edge sits 5 pixels inside the view.
        float stroke = getWidth() / 20f;
        ringPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        for (int i = 0; i < storyCount; i++) {
            canvas.drawArc(bounds, -90 + i * (segmentAngle + segmentGap), segmentAngle, false, ringPaint);
        }
        if (thumbnail != null) {
            // At stroke 10 the image is inset 25 and spans 150. A 300x600 thumbnail scales by 0.5
            // to 150x300, and the circle of radius 75 centred at 100 shows only its top part,
            // because the shader is scaled and moved but not centred.
            float inset = stroke * 2.5f;
            float size = Math.min(getWidth(), getHeight()) - 2 * inset;
            BitmapShader shader = new BitmapShader(thumbnail, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            float scale = size / Math.min(thumbnail.getWidth(), thumbnail.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate(inset, inset);
            shader.setLocalMatrix(matrix);
            imagePaint.setShader(shader);
            canvas.drawCircle(inset + size / 2, inset + size / 2, size / 2, imagePaint);
        }
    }
}
