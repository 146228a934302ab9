package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose height follows its width by an aspect ratio (width / height), or a percentage of
 * the screen height when one is set.
 */
public class AspectRatioView extends FrameLayout {

    private Float aspectRatio;
    private Float heightPercentage;

    public AspectRatioView(Context context) {
        super(context);
    }

    public AspectRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** "16:9", "16/9" or a plain number like "1.5"; 0 when the text is no ratio. */
    public static Float parseAspectRatio(String text) {
        if (text == null) {
            return 0f;
        }
        String[] parts = text.trim().split("[:/]");
        try {
            if (parts.length == 2) {
                float height = Float.parseFloat(parts[1].trim());
                return height == 0 ? 0f : Float.parseFloat(parts[0].trim()) / height;
            }
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public Float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /** The ratio as style text, e.g. "16:9" (see parseAspectRatio). */
    public void setAspectRatio(String aspectRatio) {
        setAspectRatio(parseAspectRatio(aspectRatio).floatValue());
    }

    /** Height as a share (0..100) of the screen height; null to follow the aspect ratio. */
    public void setHeightPercentage(Float heightPercentage) {
        this.heightPercentage = heightPercentage;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (heightPercentage != null && heightPercentage > 0) {
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (screenHeight * heightPercentage / 100f), MeasureSpec.EXACTLY);
        } else if (aspectRatio != null && aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
