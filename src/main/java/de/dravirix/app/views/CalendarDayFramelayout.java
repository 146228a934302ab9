package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The square cell of one day in the calendar: as high as it is wide. */
public class CalendarDayFramelayout extends FrameLayout {

    public CalendarDayFramelayout(Context context) {
        super(context);
    }

    public CalendarDayFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarDayFramelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
