package com.genius.multiprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.genius.multiprogressbar's MultiProgressBar (GeniusRUS/MultiProgressBar, not
 * served here), with the members the app calls: a bar of steps (one per story) that fills the
 * current step over singleDisplayedTime seconds while started, moves to the next step when it is
 * full and tells its listeners about each new step and about the end of the last one.
 */
public class MultiProgressBar extends View {

    /** Told about each step the bar moves to. */
    public interface ProgressStepChangeListener {
        void onProgressStepChanged(int newStep);
    }

    /** Told when the last step is full. */
    public interface ProgressFinishListener {
        void onProgressFinished();
    }

    private static final long TICK_MILLIS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ProgressStepChangeListener stepChangeListener;
    private ProgressFinishListener finishListener;
    private int stepsCount = 1;
    private int currentStep;
    private float stepProgress;
    private float singleDisplayedTime = 5f;
    private boolean paused = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            stepProgress += TICK_MILLIS / (singleDisplayedTime * 1000f);
            if (stepProgress >= 1f) {
                next();
            } else {
                invalidate();
            }
            if (!paused) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public MultiProgressBar(Context context) {
        super(context);
    }

    /**
     * The attribute set goes only to View, so no step count, colours or timing are read from XML,
     * which the library's view does read.
     */
    public MultiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ProgressStepChangeListener stepChangeListener) {
        this.stepChangeListener = stepChangeListener;
    }

    public void setFinishListener(ProgressFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setProgressStepsCount(int progressSteps) {
        stepsCount = Math.max(1, progressSteps);
        clear();
    }

    public int getProgressStepsCount() {
        return stepsCount;
    }

    /** Seconds that one step takes to fill. */
    public void setSingleDisplayedTime(float singleDisplayedTime) {
        this.singleDisplayedTime = singleDisplayedTime;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public boolean isPause() {
        return paused;
    }

    /** Starts filling, or goes on filling after pause(). */
    public void start() {
        if (paused) {
            paused = false;
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    /** Ends the current step: the next one starts, or after the last one the bar finishes. */
    public void next() {
        if (currentStep + 1 >= stepsCount) {
            stepProgress = 1f;
            pause();
            invalidate();
            if (finishListener != null) {
                finishListener.onProgressFinished();
            }
            return;
        }
        currentStep++;
        stepProgress = 0f;
        invalidate();
        if (stepChangeListener != null) {
            stepChangeListener.onProgressStepChanged(currentStep);
        }
    }

    /** Starts the current step again, from the step before when there is one. */
    public void previous() {
        currentStep = Math.max(0, currentStep - 1);
        stepProgress = 0f;
        invalidate();
        if (stepChangeListener != null) {
            stepChangeListener.onProgressStepChanged(currentStep);
        }
    }

    /** Back to the first step, empty and paused. */
    public void clear() {
        pause();
        currentStep = 0;
        stepProgress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gap and both colours are fixed here rather than taken from any setting, so every bar
        // looks the same.
        float gap = 4f;
        float width = (getWidth() - gap * (stepsCount - 1)) / stepsCount;
        for (int i = 0; i < stepsCount; i++) {
            float left = i * (width + gap);
            paint.setColor(Color.argb(96, 255, 255, 255));
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
            float filled = i < currentStep ? 1f : i == currentStep ? stepProgress : 0f;
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, 0, left + width * filled, getHeight(), paint);
        }
    }
}
