/*
 * Round badge in the selection fill colour with the area's selected count in white at its centre.
 * Its size is fixed in dp through layout params, so SeatMapView can centre it on the area before
 * layout has measured it.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import de.dravirix.app.R;
import de.dravirix.app.seatmap.model.GeneralAdmissionArea;

/**
 * Marker over a standing area with places held from an earlier selection: a badge with their
 * number. SeatMapView keeps it on the area's centre.
 */
public class GeneralAdmissionAreaView extends View {
    private static final int SIZE_DP = 28;
    private final GeneralAdmissionArea area;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GeneralAdmissionAreaView(Context context, GeneralAdmissionArea area) {
        super(context);
        this.area = area;
        float density = context.getResources().getDisplayMetrics().density;
        // 28 dp in pixels, e.g. 84 px at density 3; the badge is square.
        int size = (int) (SIZE_DP * density);
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        paint.setColor(ContextCompat.getColor(context, R.color.seatmap_selection_view_fill));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public GeneralAdmissionArea getArea() {
        return area;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        // Moving the baseline by half of descent plus ascent centres the digits vertically; ascent
        // is negative, so with ascent −13 and descent 3 the baseline lands 5 px below the centre.
        canvas.drawText(String.valueOf(area.getSelectedSeats()), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
