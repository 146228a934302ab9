/*
 * Draws a crosshair: a circle and a horizontal and a vertical line through the view's centre, in
 * one stroke paint whose colour setCrosshairColor picks from a selection result. show and hide
 * switch between visible and invisible, so the view keeps its place in the layout while hidden.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.dravirix.app.R;
import de.dravirix.app.seatmap.model.SeatMapSelectionError;

/**
 * Crosshair in the middle of the map while it is dragged; its colour tells whether the last
 * selection was valid (green), a hint (amber), rejected (red) or not made yet (grey).
 */
public class CrosshairView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrosshairView(Context context) {
        this(context, null);
    }

    public CrosshairView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke turned into pixels by the density, e.g. 4 px on a density-2 screen.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    public void setCrosshairColor(SeatMapSelectionError error) {
        int color;
        // Null is treated like NEUTRAL, so a missing result draws grey.
        if (error == null || error == SeatMapSelectionError.NEUTRAL) {
            color = Color.GRAY;
        } else if (error == SeatMapSelectionError.NONE) {
            color = ContextCompat.getColor(getContext(), R.color.smInfoColorOk);
        } else if (error == SeatMapSelectionError.ROW_RULE_HINT) {
            color = ContextCompat.getColor(getContext(), R.color.smInfoColorWarn);
        } else {
            color = ContextCompat.getColor(getContext(), R.color.smInfoColorFaild);
        }
        paint.setColor(color);
        // Redraw so the new colour shows.
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r / 2f, paint);
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        canvas.drawLine(cx, cy - r, cx, cy + r, paint);
    }
}
