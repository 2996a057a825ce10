/*
 * Draws a two-step progress indicator. A horizontal line crosses the view, with numbered circles
 * at one sixth and five sixths of its width and a text label under each circle. setType picks
 * whether step two shows as complete (type 1) or pending (any other value), then triggers a
 * redraw. onMeasure derives a wrap height from the circle radius and label heights. onDraw draws
 * the line and circles first, then the labels.
 */
package com.obrodex.feifei.male.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.obrodex.feifei.male.R;

/**
 *
 * 审核进度条
 */

public class ProgressView extends View {
    private Context mContext;
    private float lineWidth;//线条宽度
    private float circleWidth;//圆圈宽度
    private Paint mLinePaint;//线条画笔
    private Paint mUnLinePaint;//未完成线条画笔
    private String[] strings = new String[]{"1", "2"};//文字
    private String[] mTextStrings = new String[]{"完善资料", "审核通过"};//底部描述文字
    private Paint mTextPaint;//底部文字画笔
    private float centerPoint;//中心点
    float mRemarksHeightOne;//描述文字高度
    float mRemarksHeightTwo;
    private int type = 0;//区分进度状态,默认是审核未开始

    public ProgressView(Context context) {
        this(context, null);
    }

    /**
     * Attribute defaults of 10 and 30 are in pixels. init must run after these reads and after
     * mContext is set, because the paints take lineWidth and the context's colors.
     */
    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        lineWidth = typedArray.getDimension(R.styleable.ProgressView_lineWidth, 10);
        circleWidth = typedArray.getDimension(R.styleable.ProgressView_circleWidth, 30);
        typedArray.recycle();
        init();
    }

    /**
     * invalidate schedules onDraw again, so the new state shows without any other call.
     */
    public void setType(int type) {
        this.type = type;
        invalidate();//重新绘制
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Height is both circle radii plus 10 px plus twice the taller label height. With
            // circleWidth 30 and a label height of 27, that is 60 + 10 + 54 = 124 px.
            height = (int) (circleWidth * 2 + 10 + Math.max(mRemarksHeightOne, mRemarksHeightTwo) * 2);
        }

        setMeasuredDimension(widthSize, height);
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        mLinePaint.setStrokeWidth(lineWidth);
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setStrokeWidth(8);
        mTextPaint.setTextSize(36);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The labels never change, so their heights are measured once here for onMeasure and
        // drawLabels.
        Rect rect = new Rect();
        mTextPaint.getTextBounds(mTextStrings[0], 0, mTextStrings[0].length(), rect);
        mRemarksHeightOne = rect.height();

        mTextPaint.getTextBounds(mTextStrings[1], 0, mTextStrings[1].length(), rect);
        mRemarksHeightTwo = rect.height();

        mUnLinePaint = new Paint();
        mUnLinePaint.setColor(ContextCompat.getColor(mContext, R.color.textGray));
        mUnLinePaint.setStyle(Paint.Style.STROKE);
        mUnLinePaint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        drawLabels(canvas);
    }

    /**
     * 画线
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        // The circle center sits one radius plus 10 px below the top, so each circle starts 10 px
        // below the view's top edge.
        centerPoint = circleWidth + 10;
        // The color is reset on every draw because the end of the previous draw left mLinePaint
        // white for the digits.
        mLinePaint.setColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        if (type == 1) {//两步均已完成
            canvas.drawLine(0, centerPoint, measuredWidth, centerPoint, mLinePaint);
            canvas.drawCircle(measuredWidth * 5 / 6, centerPoint, circleWidth, mLinePaint);
        } else {
            // The stroke width is restored here because the outline circle below narrows it to 5
            // and that change persists across draws.
            mUnLinePaint.setStrokeWidth(lineWidth);
            canvas.drawLine(0, centerPoint, measuredWidth / 2, centerPoint, mLinePaint);//已经完成
            // The pending segment stops one radius short of the step-two circle and resumes one
            // radius past it, so it never crosses the hollow circle. With width 600, the circle is
            // at 500 with radius 30, giving segments 300–470 and 530–600.
            canvas.drawLine(measuredWidth / 2, centerPoint, measuredWidth * 5 / 6 - circleWidth, centerPoint, mUnLinePaint);
            canvas.drawLine(measuredWidth * 5 / 6 + circleWidth, centerPoint, measuredWidth, centerPoint, mUnLinePaint);
            mUnLinePaint.setStrokeWidth(5);
            // STROKE is set again because the digit step at the end switches this paint to FILL.
            mUnLinePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(measuredWidth * 5 / 6, centerPoint, circleWidth, mUnLinePaint);
        }
        canvas.drawCircle(measuredWidth / 6, centerPoint, circleWidth, mLinePaint);
        //在圆之上写字
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setTextSize(circleWidth);
        mLinePaint.setStyle(Paint.Style.FILL);
        //获取文字宽度
        float measureText1 = mLinePaint.measureText(strings[0]);
        float measureText2 = mLinePaint.measureText(strings[1]);
        // Half of the digit's measured width is added to the baseline to move the digit down
        // toward the circle's center.
        canvas.drawText("1", measuredWidth / 6, centerPoint + measureText1 / 2, mLinePaint);
        if (type == 1) {

            canvas.drawText("2", measuredWidth * 5 / 6, centerPoint + measureText2 / 2, mLinePaint);
        } else {
            // The pending step's digit uses the gray paint, so it matches the hollow gray circle.
            mUnLinePaint.setTextAlign(Paint.Align.CENTER);
            mUnLinePaint.setTextSize(circleWidth);
            mUnLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawText("2", measuredWidth * 5 / 6, centerPoint + measureText2 / 2, mUnLinePaint);
        }

    }

    /**
     * 画标签文字
     *
     * @param canvas
     */
    private void drawLabels(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        // Each label is centered under its circle's x, with its baseline at twice the radius plus
        // twice that label's own height.
        canvas.drawText(mTextStrings[0], measuredWidth / 6, circleWidth * 2 + mRemarksHeightOne * 2, mTextPaint);
        canvas.drawText(mTextStrings[1], measuredWidth * 5 / 6, circleWidth * 2 + mRemarksHeightTwo * 2, mTextPaint);
    }
}
