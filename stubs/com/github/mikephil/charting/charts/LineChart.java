// Stand-in for MPAndroidChart's LineChart: a View that draws its data plainly. Points are spread
// evenly over the x labels, the y range runs from 0 (or the lowest value) to the highest value;
// the line, optional fill, circles and value labels (through the data's formatter) are drawn over
// the grid background, with the labels, legend and description below. animateY(millis) animates
// the line rising into place.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Unlike MPAndroidChart's LineChart, this stub takes no touch input, so nothing can be highlighted
 * or zoomed, and it draws no value labels on either y axis.
 */
public class LineChart extends View {
    private final AxisBase axisLeft = new AxisBase();
    private final AxisBase axisRight = new AxisBase();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPort = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description = "";
    /**
     * This is empty by default, so a chart with no data draws nothing. MPAndroidChart shows its
     * own no-data message by default.
     */
    private String noDataText = "";
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private float phase = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /** The plain chart always fits every point, so there is nothing to drag. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
        invalidate();
    }

    public AxisBase getAxisLeft() {
        return axisLeft;
    }

    public AxisBase getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Clears the data. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Animates the line rising from the bottom over the given milliseconds. */
    public void animateY(int millis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = textPaint.getTextSize();
        if (data == null || data.dataSet.entries.isEmpty()) {
            if (noDataText.length() > 0) {
                canvas.drawText(noDataText, (getWidth() - textPaint.measureText(noDataText)) / 2,
                        getHeight() / 2f, textPaint);
            }
            return;
        }
        LineDataSet set = data.dataSet;
        List<String> labels = data.xLabels;
        RectF plot = viewPort.content;
        plot.set(getPaddingLeft() + text, getPaddingTop() + text * 2,
                getWidth() - getPaddingRight() - text, getHeight() - getPaddingBottom() - text * 4);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(plot, paint);

        float min = 0f, max = 0f;
        for (Entry e : set.entries) {
            min = Math.min(min, e.value);
            max = Math.max(max, e.value);
        }
        if (max == min) {
            max = min + 1f;
        }
        int slots = Math.max(labels.size(), 1);
        float step = slots > 1 ? plot.width() / (slots - 1) : 0f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.LTGRAY);
        for (int k = 0; k < labels.size(); k++) {
            float x = slots > 1 ? plot.left + k * step : plot.centerX();
            if (xAxis.enabled && xAxis.gridLines) {
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
            if (xAxis.enabled) {
                String label = labels.get(k);
                // The labels always go below the plot, whatever position the XAxis was given.
                // MPAndroidChart puts them at the top by default.
                canvas.drawText(label, x - textPaint.measureText(label) / 2, plot.bottom + text * 1.2f, textPaint);
            }
        }
        if (axisLeft.enabled && axisLeft.gridLines) {
            for (int k = 1; k < 4; k++) {
                float y = plot.top + plot.height() * k / 4f;
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
        }
        paint.setColor(Color.GRAY);
        if (axisLeft.enabled) {
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
        if (axisRight.enabled) {
            canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint);
        }

        Path line = new Path();
        Path fill = new Path();
        float firstX = 0f, lastX = 0f;
        float[] xs = new float[set.entries.size()];
        float[] ys = new float[set.entries.size()];
        for (int k = 0; k < xs.length; k++) {
            Entry e = set.entries.get(k);
            xs[k] = slots > 1 ? plot.left + e.xIndex * step : plot.centerX();
            ys[k] = plot.bottom - (e.value - min) / (max - min) * plot.height() * phase;
            if (k == 0) {
                line.moveTo(xs[k], ys[k]);
                fill.moveTo(xs[k], plot.bottom);
                firstX = xs[k];
            } else {
                line.lineTo(xs[k], ys[k]);
            }
            fill.lineTo(xs[k], ys[k]);
            lastX = xs[k];
        }
        if (set.filled) {
            fill.lineTo(lastX, plot.bottom);
            fill.lineTo(firstX, plot.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.fillColor);
            paint.setAlpha(set.fillAlpha);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(text / 5);
        paint.setColor(set.lineColor);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.circleColor);
        for (int k = 0; k < xs.length; k++) {
            Entry e = set.entries.get(k);
            if (set.circles) {
                canvas.drawCircle(xs[k], ys[k], text / 3, paint);
            }
            if (data.drawValues) {
                String value = data.formatter != null
                        ? data.formatter.getFormattedValue(e.value, e, 0, viewPort) : String.valueOf(e.value);
                canvas.drawText(value, xs[k] - textPaint.measureText(value) / 2, ys[k] - text / 2, textPaint);
            }
        }

        float bottom = getHeight() - getPaddingBottom() - text;
        if (legend.enabled && set.label != null) {
            paint.setColor(set.lineColor);
            canvas.drawRect(plot.left, bottom - text * 0.8f, plot.left + text * 0.8f, bottom, paint);
            canvas.drawText(set.label, plot.left + text * 1.2f, bottom, textPaint);
        }
        if (description.length() > 0) {
            canvas.drawText(description, plot.right - textPaint.measureText(description), bottom, textPaint);
        }
    }
}
