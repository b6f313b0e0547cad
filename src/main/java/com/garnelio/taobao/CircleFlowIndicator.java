/*
 * Custom view that draws one outlined dot per view in a ViewFlow banner, plus a larger dot whose
 * horizontal position follows the banner's scroll. The ViewFlow is handed over through
 * setViewFlow, and later scroll positions arrive in onScrolled, which turns them into an offset
 * for onDraw. When hideDelay is positive, each scroll starts or resets a background timer. When
 * the timer ends, a fade-out plays and hides the view until the next scroll.
 */
package com.garnelio.taobao;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garnelio.main.R;

public class CircleFlowIndicator extends View implements Animation.AnimationListener,
        FlowIndicator {

    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;
    private float radius = 4;
    /**
     * Dot centres are spacing apart, by default 3 × radius: 12 px with the 4 px radius, which
     * leaves a 4 px gap between 8 px dots.
     */
    private float spacing = radius*2+radius;
    private float strokeWidth = 0.5f;
    private int hideDelay = 0;
    private final Paint pagePaint;
    private final Paint indicatorPaint;
    private ViewFlow viewFlow;
    private int scrollOffset = 0;
    private int pageWidth = 0;
    private FadeOutTask fadeTask;
    private Animation fadeAnimation;
    /**
     * Listener given to the fade animation. It defaults to this view, whose onAnimationEnd sets it
     * GONE, and being public it can be replaced.
     */
    public Animation.AnimationListener animationListener = this;

    public CircleFlowIndicator(Context context) {
        super(context);
        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setupPaints(Color.WHITE, Color.WHITE, STYLE_FILL, STYLE_STROKE);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CircleFlowIndicator);


        int indicatorStyle = typedArray.getInt(6, STYLE_FILL);
        int indicatorColor = typedArray.getColor(0, Color.WHITE);
        // This value is passed to setupPaints as the page style, so it chooses FILL or STROKE, not
        // a colour.
        int pageColor = typedArray.getInt(5, STYLE_STROKE);
        int strokeColor = typedArray.getColor(1, 0x44FFFFFF);
        radius = typedArray.getDimension(2, 4);
        spacing = typedArray.getDimension(7, radius*2+radius);
        strokeWidth = typedArray.getDimension(8, 0.5f);
        hideDelay = typedArray.getInt(4, 0);
        boolean canFadeOut = typedArray.getBoolean(3, false);
        setupPaints(indicatorColor, strokeColor, indicatorStyle, pageColor);
    }

    /**
     * Unknown style values fall back to STROKE for page dots and FILL for the indicator.
     */
    private void setupPaints(int indicatorColor, int strokeColor, int indicatorStyle, int pageStyle) {
        //page
        switch (pageStyle) {
            case STYLE_FILL:
                pagePaint.setStyle(Paint.Style.FILL);
                break;
            case STYLE_STROKE:
            default:
                pagePaint.setStyle(Paint.Style.STROKE);
                break;
        }
        pagePaint.setColor(strokeColor);
        //indicator
        switch (indicatorStyle) {
            case STYLE_STROKE:
                indicatorPaint.setStyle(Paint.Style.STROKE);
                break;
            case STYLE_FILL:
            default:
                indicatorPaint.setStyle(Paint.Style.FILL);
                break;
        }
        indicatorPaint.setColor(indicatorColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Three dots are drawn until a ViewFlow is attached.
        int count = 3;
        if (viewFlow != null) {
            count = viewFlow.getViewsCount();
        }
        //Draw stroked circles
        for (int i = 0; i < count; i++) {
            // Example with radius 4, spacing 12 and no padding: centres at x = 4, 16, 28.
            float dX = getPaddingLeft() + radius + (i * spacing);
            float dY = getPaddingTop() + radius;
            canvas.drawCircle(dX, dY, radius, pagePaint);
        }

        // One page width of scroll maps to one spacing. With pageWidth 480 and scrollOffset 960,
        // cx = 960 × 12 / 480 = 24, which centres the indicator on the third dot. While the width
        // is still 0, the indicator stays on the first dot.
        float cx = 0 + (pageWidth != 0 ? scrollOffset * spacing / pageWidth : 0);

        float dX = getPaddingLeft() + radius + cx;
        float dY = getPaddingTop() + radius;
        //Draw the filled circle according to the current scroll
        canvas.drawCircle(dX, dY, radius + strokeWidth, indicatorPaint);
    }

    @Override
    public void onSwitched(View view, int position) {
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        // setViewFlow must run before onScrolled, which uses viewFlow without a null check. The
        // width read here is 0 if the banner has not been laid out yet.
        startFadeOut();
        viewFlow = view;
        pageWidth = viewFlow.getWidth();
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        // Any scroll makes the view visible again after a fade has hidden it.
        this.setVisibility(View.VISIBLE);
        startFadeOut();
        pageWidth = viewFlow.getWidth();
        // Wrapping by the total width of all pages keeps the offset within one cycle. With width
        // 480 and 5 views the total is 2400, so h = 2640 becomes 240, halfway between the first
        // and second dots. A zero product would make % throw, so h is used unchanged.
        if (pageWidth * viewFlow.getViewsCount() != 0) {
            scrollOffset = h % (pageWidth * viewFlow.getViewsCount());
        } else {
            scrollOffset = h;
        }                   
        invalidate();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        float result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = size;
        } else {
            //Calculate the width according the views count
            int count = 3;
            if (viewFlow != null) {
                count = viewFlow.getViewsCount();
            }
            float spacingWithoutRadius = spacing - 2 * radius;
            // Count dots of diameter 2r, plus count - 1 gaps of spacing - 2r, plus padding and one
            // pixel. With the defaults and 3 dots: 24 + 8 + 1 = 33.
            float excessSpace = (count * 2 * radius) + spacingWithoutRadius * (count - 1) + getPaddingLeft() + getPaddingRight();
            result = excessSpace + 1;
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return (int) result;
    }

    private int measureHeight(int measureSpec) {
        float result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = size;
        } else {
            //Measure the height
            result = (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return (int) result;
    }

    /**
     * Set the color used for the filled circle in the center.
     */
    public void setFillColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Set the color used for the stroke in the circles. This is used to draw the outline
     */
    public void setStrokeColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    private void startFadeOut() {
        //Start up the animation for fading
        if (hideDelay > 0) {
            // Only one timer runs at a time. An absent or finished task is replaced, while a
            // running one has its count reset, so the fade waits a full hideDelay after the latest
            // scroll.
            if (fadeTask == null || !fadeTask.running) {
                fadeTask = new FadeOutTask();
                fadeTask.execute();
            } else {
                //Reset the animation
                fadeTask.reset();
            }
        }
    }

    /**
     * This is used to fade away the circles when they are not in use.
     */
    private class FadeOutTask extends AsyncTask<Void, Void, Void> {

        //Milliseconds
        private int elapsed = 0;
        private boolean running = true;

        @Override
        protected Void doInBackground(Void... voids) {
            // Counts about one millisecond per loop and stops once elapsed equals hideDelay.
            // onPostExecute then starts the fade on the UI thread.
            while (running) {
                try {
                    Thread.sleep(1);
                    elapsed++;
                    if (elapsed == hideDelay) {
                        running = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Reset the elapsed time
         */
        public void reset() {
            elapsed = 0;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            fadeAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
            fadeAnimation.setAnimationListener(animationListener);
            startAnimation(fadeAnimation);
        }
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        this.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
