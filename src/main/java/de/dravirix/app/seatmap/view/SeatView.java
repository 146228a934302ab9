package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import de.dravirix.app.R;
import de.dravirix.app.seatmap.model.Seat;

/** Marker over a seat held from an earlier selection; SeatMapView keeps it on the seat. */
public class SeatView extends View {
    private final Seat seat;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeatView(Context context, Seat seat, int seatSize) {
        super(context);
        this.seat = seat;
        int size = Math.max(1, (int) (seatSize * context.getResources().getDisplayMetrics().density));
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        paint.setColor(ContextCompat.getColor(context, R.color.seatmap_selection_view_fill_transparent));
    }

    public Seat getSeat() {
        return seat;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
