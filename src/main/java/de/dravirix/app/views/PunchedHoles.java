/*
 * Draws a vertical column of copies of one hole drawable, spaced by one hole height and centred
 * within the padded height. init reads the drawable and its intrinsic size once; onMeasure sizes
 * the width to the drawable plus padding and keeps the given height, and onDraw fits as many holes
 * as the height allows.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import de.dravirix.app.R;

public class PunchedHoles extends View {
    private Drawable punchedHole;
    private int intrinsicHeight = 0;
    private int intrinsicWidth = 0;
    private int spacing = 0;

    public PunchedHoles(Context context) {
        super(context);
        init(context);
    }

    public PunchedHoles(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        punchedHole = context.getDrawable(R.drawable.punched_hole);

        if (punchedHole != null) {
            intrinsicHeight = punchedHole.getIntrinsicHeight();
            intrinsicWidth = punchedHole.getIntrinsicWidth();
            // The gap between holes equals the hole height, so holes and gaps alternate in equal
            // steps.
            spacing = intrinsicHeight;
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int availableHeight = (getHeight() - getPaddingTop() - getPaddingBottom());
        // n holes need n*h + (n-1)*s pixels, so adding one spacing and dividing by h+s gives the
        // count; with h = s = 10 and 95 px available that is 105 / 20 = 5 holes.
        int numHoles = (availableHeight + spacing) / (spacing + intrinsicHeight);
        // Half the leftover pixels offset the first hole to centre the column; in the same example
        // 105 % 20 = 5, so the holes start 2 px below the top padding.
        int space = ((availableHeight + spacing) % (spacing + intrinsicHeight)) / 2;

        int left = getPaddingLeft();
        int top = space + getPaddingTop();

        while (numHoles > 0) {
            punchedHole.setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight);
            punchedHole.draw(canvas);
            numHoles--;
            top += intrinsicHeight + spacing;
        }
    }

    /**
     * Only the width is negotiated; the height is always the size from the parent's spec, whatever
     * its mode.
     */
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int desiredWidth = intrinsicWidth + getPaddingLeft() + getPaddingRight();

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST takes the smaller of the desired width and the limit, e.g. desired 40
                // with a limit of 30 gives 30.
                widthSize = Math.min(desiredWidth, widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                widthSize = desiredWidth;
                break;
            case MeasureSpec.EXACTLY:
                break;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

}
