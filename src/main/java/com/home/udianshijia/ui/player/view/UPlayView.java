/*
 * A custom view that animates between a play triangle and a pause glyph of two vertical bars.
 * Every frame is drawn from mFraction: 1 gives the full triangle, 0 gives the two bars, and the
 * anticipate interpolator briefly pushes values outside 0..1 for overshoot frames. onSizeChanged
 * sizes the geometry and builds the triangle path, which onDraw trims with PathMeasure. play
 * drives mFraction from 1 to 0 and pause from 0 to 1, and each does nothing if the view is already
 * in that state.
 */
package com.home.udianshijia.ui.player.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnticipateInterpolator;

import com.home.udianshijia.R;

/**
 * Function: 播放/暂停切换动画
 */
public class UPlayView extends View {

    public static int STATE_PLAY = 0;
    public static int STATE_PAUSE = 1;

    public static int DEFAULT_LINE_WIDTH = 4;
    public static int DEFAULT_BG_LINE_WIDTH = 4;

    public static int DEFAULT_LINE_COLOR = 0xFFFFFFFF;
    public static int DEFAULT_BG_LINE_COLOR = 0xFFFAFAFA;

    public static int DEFAULT_DURATION = 1200;

    private Paint mPaint;
    private Paint mBgPaint;

    private int mWidth;
    private int mHeight;

    private int mCenterX;
    private int mCenterY;

    private int mCircleRadius;

    private RectF mBgRectF;
    private RectF mRectF;

    private Path mPath;
    private Path mDstPath;

    private PathMeasure mPathMeasure;

    private float mPathLength;

    private int mDuration;

    /**
     * Starts in the pause state with mFraction 1, so the triangle is shown before any animation
     * runs.
     */
    private int mCurrentState = STATE_PAUSE;

    private float mFraction = 1f;


    public UPlayView(Context context) {
        this(context, null);
    }

    public UPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.play_view);
        int lineColor = a.getColor(R.styleable.play_view_play_line_color, DEFAULT_LINE_COLOR);
        int bgLineColor = a.getColor(R.styleable.play_view_play_bg_line_color, DEFAULT_BG_LINE_COLOR);
        // Widths are read as plain integers, so attribute values are pixels; the defaults are 4 dp
        // converted to pixels.
        int lineWidth = a.getInteger(R.styleable.play_view_play_line_width, dp2px(DEFAULT_LINE_WIDTH));
        int bgLineWidth = a.getInteger(R.styleable.play_view_play_bg_line_width, dp2px(DEFAULT_BG_LINE_WIDTH));
        a.recycle();
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        //三角形画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setPathEffect(new CornerPathEffect(1));

        //圆形画笔
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setColor(bgLineColor);
        mBgPaint.setStrokeWidth(bgLineWidth);

        mPath = new Path();
        mDstPath = new Path();
        mPathMeasure = new PathMeasure();

        mDuration = DEFAULT_DURATION;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Geometry uses 90% of the width. r is that width divided by 4 dp in pixels, using integer
        // division; e.g. a 200 px view at density 2 gives mWidth 180 and r = 180 / 8 = 22.
        mWidth = w * 9 / 10;
        mHeight = h * 9 / 10;
        mCircleRadius = mWidth / dp2px(4);

        mCenterX = w / 2;
        mCenterY = h / 2;

        // Arc bounds: a 2r square centred at (cx, cy + 1.6r). Angle 0 lies on the right bar's foot
        // and 180° on the left bar's foot.
        mRectF = new RectF(mCenterX - mCircleRadius, mCenterY + (0.6f * mCircleRadius),
                mCenterX + mCircleRadius, mCenterY + (2.6f * mCircleRadius));

        // Triangle: a vertical left edge 3.6r tall, then a point at (cx + r, cy), closed. The
        // triangle of an earlier size is dropped first.
        mPath.reset();
        mPath.moveTo(mCenterX - mCircleRadius, mCenterY + (mCircleRadius * 1.8f));
        mPath.lineTo(mCenterX - mCircleRadius, mCenterY - (mCircleRadius * 1.8f));
        mPath.lineTo(mCenterX + mCircleRadius, mCenterY);
        mPath.close();

        mPathMeasure.setPath(mPath, false);

        // Includes the closing edge. With a left edge of 3.6r and two slanted edges of about 2.69r
        // each, the length is about 8.98r.
        mPathLength = mPathMeasure.getLength();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reached only while pause's anticipation dips below 0. The right bar shifts by
        // 10r·mFraction (e.g. -0.05 moves it up by r), while the left bar stays fixed.
        if (mFraction < 0) {
            canvas.drawLine(
                    mCenterX + mCircleRadius,
                    mCenterY - mCircleRadius * 1.6f + mCircleRadius * 10 * mFraction,

                    mCenterX + mCircleRadius,
                    mCenterY + mCircleRadius * 1.6f + mCircleRadius * 10 * mFraction,
                    mPaint);
            canvas.drawLine(
                    mCenterX - mCircleRadius,
                    mCenterY - mCircleRadius * 1.6f,

                    mCenterX - mCircleRadius,
                    mCenterY + mCircleRadius * 1.6f,
                    mPaint);
        } else if (mFraction <= 0.3) {
            // Phase 0..0.3, where fraction1 runs from 0 to 1. The right bar's top slides down 3.2r
            // to its foot while an arc grows from that foot, sweeping 600·mFraction degrees, which
            // reaches 180° at 0.3.
            float fraction1 = mFraction / 0.3f;
            canvas.drawLine(
                    mCenterX + mCircleRadius,
                    mCenterY - mCircleRadius * 1.6f + mCircleRadius * 3.2f * fraction1,

                    mCenterX + mCircleRadius,
                    mCenterY + mCircleRadius * 1.6f,
                    mPaint);
            canvas.drawLine(
                    mCenterX - mCircleRadius,
                    mCenterY - mCircleRadius * 1.6f,

                    mCenterX - mCircleRadius,
                    mCenterY + mCircleRadius * 1.6f,
                    mPaint);
            // Skips the arc at exactly 0, so the resting pause glyph is only the two bars.
            if (mFraction != 0) {
                canvas.drawArc(mRectF, 0, 600 * mFraction, false, mPaint);
            }
        } else if (mFraction <= 0.6) {
            // Phase 0.3..0.6: the segment starts at 2% of the perimeter and its end grows from 38%
            // to 80%. The reset is needed because getSegment appends to mDstPath.
            mDstPath.reset();
            float currentLength = mPathLength * 0.38f + (0.42f * mPathLength) * (mFraction - 0.3f) / 0.3f;
            mPathMeasure.getSegment(mPathLength * 0.02f, currentLength, mDstPath, true);
            canvas.drawPath(mDstPath, mPaint);
        } else if (mFraction <= 0.8) {
            mDstPath.reset();
            // Phase 0.6..0.8: both ends advance by 20% of the perimeter, the start from 2% to 22%
            // and the end from 80% to 100%.
            float startWeight = (0.02f * mPathLength) + (0.2f * mPathLength) * (mFraction - 0.6f) / 0.2f;
            float endWeight = (0.8f * mPathLength) + (0.2f * mPathLength) * (mFraction - 0.6f) / 0.2f;
            mPathMeasure.getSegment(startWeight, endWeight, mDstPath, true);
            canvas.drawPath(mDstPath, mPaint);
        } else {
            mDstPath.reset();
            // The start is 10r·(mFraction − 1). Below 1 it is negative and clamped to 0, so the
            // whole triangle is drawn (e.g. at 0.9 the start is −r). Above 1, during play's
            // overshoot, it trims the start of the left edge.
            mPathMeasure.getSegment(mCircleRadius * 10 * (mFraction - 1), mPathLength, mDstPath, true);
            canvas.drawPath(mDstPath, mPaint);
        }
    }

    public void play() {

        // Repeated calls in the same state do nothing.
        if(mCurrentState == STATE_PLAY){
            return;
        }
        mCurrentState = STATE_PLAY;
        ValueAnimator va = ValueAnimator.ofFloat(1f, 100f);
        va.setDuration(mDuration);
        va.setInterpolator(new AnticipateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With AnticipateInterpolator the animated fraction first dips below 0, so
                // mFraction briefly exceeds 1 before it falls to 0.
                mFraction = 1 - animation.getAnimatedFraction();//1 -> 0
                invalidate();
            }
        });
        if (!va.isRunning())
            va.start();
    }

    public void pause() {
        if(mCurrentState == STATE_PAUSE){
            return;
        }

        mCurrentState = STATE_PAUSE;
        ValueAnimator va = ValueAnimator.ofFloat(1f, 100f);
        va.setDuration(mDuration);
        va.setInterpolator(new AnticipateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The dip below 0 at the start produces the negative-branch frames in onDraw.
                mFraction = animation.getAnimatedFraction();//0 -> 1
                invalidate();
            }
        });
        if (!va.isRunning())
            va.start();
    }

    public int getCurrentState(){
        return mCurrentState;
    }

    /**
     * In milliseconds; applies only to animations started after this call.
     */
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    /**
     * The int cast truncates, e.g. 4 dp at density 2.625 is 10.5, which becomes 10 px.
     */
    private int dp2px(int value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                getContext().getResources().getDisplayMetrics()
        );
    }

}
