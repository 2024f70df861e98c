/*
 * Draws a horizontal progress bar near the bottom of the view, with a speech bubble above the
 * point where progress ends. onSizeChanged builds the straight track path and binds pathMeasure to
 * it. onDraw then paints the gray track, the gold segment up to length times progress, and the
 * bubble whose arrow tip sits at that same point. setProgress stores the fraction and rewrites the
 * tip as the amount still owed from totalPrice, so setTotalPrice has to be called first. setTip
 * replaces the text until the next setProgress.
 */
package com.pelbelia.video.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.video.R;

import java.text.DecimalFormat;

public class BubbleProgressView extends View {

    private Paint bubblePaint;
    private Paint trackPaint;
    private Paint textPaint;
    private Path bubblePath;
    private Path trackPath;
    private Path progressPath;
    private PathMeasure pathMeasure;
    private Paint.FontMetricsInt fontMetrics;

    private String tipText = "0%";
    private int tipColor = getResources().getColor(R.color.red);
    private float textSize = DensityUtils.dp2px(16);

    /**
     * Stroke width in raw pixels, not dp. The arrow tip also sits this far above the track's
     * center line, and the track is raised by twice this value.
     */
    private float strokeWidth = 25;
    /**
     * Fraction of the track that is covered, expected from 0 to 1. It scales both the gold segment
     * and the horizontal placement of the bubble body.
     */
    private float progress = 0;
    private int trackColor;
    private int progressColor;
    private float arrowHalfWidth = 10;
    private float bubbleRadius = 10;

    /**
     * Extra width and height added around the measured text bounds to size the bubble body.
     */
    private float padding = DensityUtils.dp2px(10);
    private double totalPrice;

    public BubbleProgressView(Context context) {
        this(context, null);
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    /**
     * Creates the paints, paths and measurer once. trackPaint is shared by the gray track and the
     * gold segment, so drawProgress sets its color before each stroke.
     */
    private void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStrokeCap(Paint.Cap.ROUND);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(tipColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        trackPath = new Path();
        progressPath = new Path();
        bubblePath = new Path();
        pathMeasure = new PathMeasure();
        trackColor = Color.GRAY;
        progressColor = getResources().getColor(R.color.gold);
        bubblePaint.setColor(getResources().getColor(R.color.gold));
        // Font metrics are cached here for the text baseline offset computed in drawBubble.
        fontMetrics = textPaint.getFontMetricsInt();
    }

    private void drawProgress(Canvas canvas) {
        // Reset first because getSegment appends to the destination path; without it, segments
        // from earlier frames would pile up.
        progressPath.reset();
        trackPaint.setColor(trackColor);
        canvas.drawPath(trackPath, trackPaint);
        float distance = pathMeasure.getLength() * progress;
        // Copies the first distance pixels of the track, starting with a moveTo. For a 600 px
        // track at progress 0.25, that is the first 150 px.
        pathMeasure.getSegment(0, distance, progressPath, true);
        trackPaint.setColor(progressColor);
        canvas.drawPath(progressPath, trackPaint);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
        drawBubble(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track is inset 30 px on each side and raised two stroke widths from the bottom to
        // leave room for the round caps. It is rebuilt on every size change.
        trackPath.reset();
        trackPath.moveTo(30, h - strokeWidth * 2);
        trackPath.lineTo(w - 30, h - strokeWidth * 2);
        pathMeasure.setPath(trackPath, false);
        invalidate();
    }

    private void drawBubble(Canvas canvas) {
        Rect textRect = new Rect();
        textPaint.getTextBounds(tipText, 0, tipText.length(), textRect);
        int bubbleWidth = (int) (textRect.width() + padding);
        int bubbleHeight = (int) (textRect.height() + padding);
        bubblePath.reset();
        float[] pos = new float[2];
        float[] tan = new float[2];
        float distance = pathMeasure.getLength() * progress;
        // pos receives the point on the track at the progress distance; the tangent is not used
        // afterwards.
        pathMeasure.getPosTan(distance, pos, tan);
        // The arrow is a downward triangle: its tip is strokeWidth above the track, and its base
        // is arrowHalfWidth higher and 2 * arrowHalfWidth wide.
        bubblePath.moveTo(pos[0], pos[1] - strokeWidth);
        //画箭头
        bubblePath.lineTo(pos[0] + arrowHalfWidth, pos[1] - arrowHalfWidth - strokeWidth);
        bubblePath.lineTo(pos[0] - arrowHalfWidth, pos[1] - arrowHalfWidth - strokeWidth);
        bubblePath.close();
        // The body is 2 * arrowHalfWidth + bubbleRadius + bubbleWidth wide and slides across the
        // arrow as progress grows. With bubbleWidth 100 and progress 0.25, left is x - 40 and
        // right is x + 90. At 0 it hangs right of the arrow, at 1 left, and at 0.5 it is centered.
        // Its bottom edge rests on the arrow's base.
        RectF bubbleRect = new RectF(pos[0] - arrowHalfWidth - bubbleRadius / 2 - bubbleWidth * progress,
                pos[1] - arrowHalfWidth - strokeWidth - bubbleHeight,
                pos[0] + arrowHalfWidth + bubbleRadius / 2 + bubbleWidth * (1 - progress),
                pos[1] - arrowHalfWidth - strokeWidth);
        //画气泡主体
        bubblePath.addRoundRect(bubbleRect, bubbleRadius, bubbleRadius, Path.Direction.CW);
        canvas.drawPath(bubblePath, bubblePaint);
        //画气泡里的文字
        int dy = (fontMetrics.bottom - fontMetrics.ascent) / 2 - fontMetrics.bottom;
        canvas.drawText(tipText, bubbleRect.centerX(), bubbleRect.centerY() + dy, textPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // The tip shows the amount still missing, totalPrice times (1 - progress). For example, a
        // total of 10 at progress 0.3 gives "7.00", and 0.5 shows as "0.50". totalPrice is set by
        // setTotalPrice.
        tipText = "仅差"+new DecimalFormat("0.00").format((float) (totalPrice - (progress*totalPrice)))+"元";
        invalidate();
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Replaces the tip text and redraws; a later setProgress overwrites it with the
     * remaining-amount text.
     */
    public void setTip(String tip) {
        this.tipText = tip;
        invalidate();
    }

}
