package de.dravirix.app.tooltips;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;

/** Builds the balloon of a tooltip and shows it on the side of its anchor that the tooltip names. */
public class TooltipHelper {

    /** How long a dismissed balloon stays before it goes, in ms. */
    public static final long TOOLTIP_DELAY_DISMISS = 200L;

    static final float TEXT_SIZE_SP = 14f;
    static final int PADDING_DP = 12;

    private final Tooltip tooltip;
    private Balloon balloon;
    private int textHeightInDp;

    public TooltipHelper(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public Balloon getBalloon() {
        return balloon;
    }

    /**
     * Where the pin sits along a balloon that is centred on the anchor and kept on the screen:
     * 0 is the balloon's start, 1 its end (mirrored right to left).
     */
    public static float calculateRelativePinPosition(int anchorWidth, int anchorX, int screenWidth, float relativeWidth, boolean rtl) {
        float balloonWidth = screenWidth * relativeWidth;
        float anchorCenter = anchorX + anchorWidth / 2f;
        float balloonLeft = Math.max(0f, Math.min(anchorCenter - balloonWidth / 2f, screenWidth - balloonWidth));
        float pin = Math.max(0f, Math.min(1f, (anchorCenter - balloonLeft) / balloonWidth));
        return rtl ? 1f - pin : pin;
    }

    /** The height of the tooltip's text laid out over the balloon's width, in dp. */
    public int calculateTextHeightInDp() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        TextPaint paint = new TextPaint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, metrics));
        int width = Math.max(1, (int) (metrics.widthPixels * tooltip.getRelativeWidth()
                - 2 * PADDING_DP * metrics.density));
        String text = tooltip.getText() == null ? "" : tooltip.getText();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        textHeightInDp = (int) Math.ceil(layout.getHeight() / metrics.density);
        return textHeightInDp;
    }

    /** Builds the balloon from the tooltip (its owner's context, text, width, pin and listeners). */
    public void finishBalloon() {
        Balloon.Builder builder = new Balloon.Builder((Context) tooltip.getLifecycleOwner())
                .setText(tooltip.getText() == null ? "" : tooltip.getText())
                .setTextSize(TEXT_SIZE_SP)
                .setWidthRatio(tooltip.getRelativeWidth())
                .setPadding(PADDING_DP)
                .setArrowOrientation(arrowOrientation())
                .setArrowPosition(tooltip.getPinPosition())
                .setDismissWhenClicked(tooltip.isDismissWhenClicked())
                .setLifecycleOwner(tooltip.getLifecycleOwner());
        if (textHeightInDp > 0) {
            builder.setHeight(textHeightInDp + 2 * PADDING_DP);
        }
        if (tooltip.getOnBalloonClickListener() != null) {
            builder.setOnBalloonClickListener(tooltip.getOnBalloonClickListener());
        }
        if (tooltip.getOnBalloonOutsideTouchListener() != null) {
            builder.setOnBalloonOutsideTouchListener(tooltip.getOnBalloonOutsideTouchListener());
        }
        balloon = builder.build();
    }

    /** Shows the built balloon beside the anchor. */
    public void showBalloon(View anchor) {
        switch (tooltip.getPosition()) {
            case START:
                balloon.showAlignStart(anchor);
                break;
            case END:
                balloon.showAlignEnd(anchor);
                break;
            case TOP:
                balloon.showAlignTop(anchor);
                break;
            default:
                balloon.showAlignBottom(anchor);
                break;
        }
    }

    /** The pin points back at the anchor. */
    private ArrowOrientation arrowOrientation() {
        switch (tooltip.getPosition()) {
            case START:
                return ArrowOrientation.END;
            case END:
                return ArrowOrientation.START;
            case TOP:
                return ArrowOrientation.BOTTOM;
            default:
                return ArrowOrientation.TOP;
        }
    }
}
