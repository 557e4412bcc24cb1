// Stand-in for BeerProgressView: a View that fills from the bottom up, in the beer colour, the
// share setBeerProgress(progress) is of setMax(max) (default 100).
package uk.co.barbuzz.beerprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BeerProgressView extends View {
    private final Paint paint = new Paint();
    private int max = 100;
    private int progress;

    public BeerProgressView(Context context) {
        this(context, null);
    }

    public BeerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFF0A830);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setBeerProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (max <= 0) {
            return;
        }
        float share = Math.max(0f, Math.min(1f, progress / (float) max));
        float top = getHeight() * (1f - share);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
