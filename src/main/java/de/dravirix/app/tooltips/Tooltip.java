package de.dravirix.app.tooltips;

import androidx.lifecycle.LifecycleOwner;

import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonOutsideTouchListener;

/**
 * A one-time hint shown in a balloon beside a view: its text, id, kind (the hint rules count
 * each kind once), the side of the anchor it shows on and where its pin points.
 */
public class Tooltip {

    /** The side of the anchor the balloon shows on (in the order of the balloon's alignments). */
    public enum Position { START, END, TOP, BOTTOM }

    /** The balloon's width as a share of the screen width. */
    static final float RELATIVE_WIDTH = 0.6f;

    private final String text;
    private final String id;
    private final String type;
    private final Position position;
    private final int order;
    private final boolean dismissWhenClicked;
    private final boolean rtl;
    private int viewX;
    private int viewY;
    private float pinPosition = 0.5f;
    private LifecycleOwner lifecycleOwner;
    private OnBalloonClickListener onBalloonClickListener;
    private OnBalloonOutsideTouchListener onBalloonOutsideTouchListener;

    public Tooltip(String text, String id, String type, int position, int order, boolean dismissWhenClicked, boolean rtl) {
        this.text = text;
        this.id = id;
        this.type = type;
        this.position = Position.values()[position];
        this.order = order;
        this.dismissWhenClicked = dismissWhenClicked;
        this.rtl = rtl;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Position getPosition() {
        return position;
    }

    public boolean isDismissWhenClicked() {
        return dismissWhenClicked;
    }

    public float getRelativeWidth() {
        return RELATIVE_WIDTH;
    }

    /** The anchor's place on the screen. */
    public void setViewPosition(int x, int y) {
        this.viewX = x;
        this.viewY = y;
    }

    /** Where the pin sits along the balloon, 0 (start) to 1 (end). */
    public float getPinPosition() {
        return pinPosition;
    }

    public void setPinPosition(float pinPosition) {
        this.pinPosition = pinPosition;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public OnBalloonClickListener getOnBalloonClickListener() {
        return onBalloonClickListener;
    }

    public void setOnBalloonClickListener(OnBalloonClickListener onBalloonClickListener) {
        this.onBalloonClickListener = onBalloonClickListener;
    }

    public OnBalloonOutsideTouchListener getOnBalloonOutsideTouchListener() {
        return onBalloonOutsideTouchListener;
    }

    public void setOnBalloonOutsideTouchListener(OnBalloonOutsideTouchListener onBalloonOutsideTouchListener) {
        this.onBalloonOutsideTouchListener = onBalloonOutsideTouchListener;
    }
}
