// Stand-in for the circleprogress library's DonutProgress (the served version lacks
// setDonut_progress): a ring filled to the given percentage, with the percentage in its middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int progress;

    /**
     * Reads nothing from attrs: colours, stroke width and text size are fixed here, where the
     * library takes them from its XML attributes.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(12);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(36);
        text.setColor(Color.WHITE);
    }

    public void setDonut_progress(String percent) {
        progress = Integer.parseInt(percent);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(12, 12, getWidth() - 12, getHeight() - 12);
        ring.setColor(Color.DKGRAY);
        canvas.drawArc(box, 0, 360, false, ring);
        ring.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        canvas.drawArc(box, -90, 360f * progress / 100, false, ring);
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + 12, text);
    }
}
