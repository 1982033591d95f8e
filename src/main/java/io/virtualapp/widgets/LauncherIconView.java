package io.virtualapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A launcher icon that greys out the part of it not yet loaded (progress 0..100).
 */
public class LauncherIconView extends ImageView {
    private final Paint mask = new Paint();
    private int progress = 100;

    public LauncherIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask.setColor(Color.argb(128, 0, 0, 0));
    }

    public void setProgress(int progress, boolean animate) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 100) {
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - progress) / 100f, mask);
        }
    }
}
