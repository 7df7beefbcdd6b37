package com.ralnomex.uilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * TextView that draws a white outline around its text, under the text drawn in its own colour.
 */
public class StrokeTextView extends TextView {

    private static final int STROKE_COLOR = Color.WHITE;
    private static final float STROKE_WIDTH_DIP = 2.0f;

    public StrokeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn straight from the layout with a stroke paint, so the text colour is
        // never changed (setTextColor here would invalidate and redraw without end).
        Layout layout = getLayout();
        // The layout is null before the first measure; then only the plain text is drawn.
        if (layout != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // 2 dp in pixels: 3 px at density 1.5, 6 px at density 3.0.
            paint.setStrokeWidth(STROKE_WIDTH_DIP * getResources().getDisplayMetrics().density);
            paint.setColor(STROKE_COLOR);

            canvas.save();
            // Same offset TextView uses for its own text, so the outline lines up with the fill
            // drawn afterwards.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();

            // TextView.onDraw sets the text colour again itself.
            paint.setStyle(Paint.Style.FILL);
        }
        // Drawn after the outline, so the fill covers the inner half of the stroke.
        super.onDraw(canvas);
    }

}
