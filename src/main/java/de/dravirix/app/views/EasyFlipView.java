package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with a back (first child) and a front (last child) that turns over: the visible side
 * rotates away by 90 degrees, then the other side rotates in.
 */
public class EasyFlipView extends FrameLayout {

    private int flipDuration = 400;
    private boolean flipEnabled = true;
    private boolean flipOnceEnabled;
    private boolean flipOnTouch = true;
    private boolean horizontal = false;
    private boolean frontShowing = true;
    private boolean flippedOnce;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    /** The card starts with its front side up. */
    public void setFlipTypeFromFront() {
        frontShowing = true;
        showSide();
    }

    public void setFlipOnceEnabled(boolean flipOnceEnabled) {
        this.flipOnceEnabled = flipOnceEnabled;
    }

    public void setFlipOnTouch(boolean flipOnTouch) {
        this.flipOnTouch = flipOnTouch;
    }

    /** Turn around the vertical axis (left to right) instead of the horizontal one. */
    public void setToHorizontalType() {
        this.horizontal = true;
    }

    public boolean isFrontSide() {
        return frontShowing;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showSide();
    }

    /** Turns the card over, unless flipping is off or a flip-once card was turned already. */
    public void flipTheView() {
        if (!flipEnabled || getChildCount() < 2 || (flipOnceEnabled && flippedOnce)) {
            return;
        }
        flippedOnce = true;
        final View from = visibleSide();
        frontShowing = !frontShowing;
        final View to = visibleSide();
        long half = flipDuration / 2;
        rotate(from.animate(), 90f).setDuration(half).withEndAction(() -> {
            show(from, false);
            setRotation(from, 0f);
            setRotation(to, -90f);
            show(to, true);
            rotate(to.animate(), 0f).setDuration(half).start();
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (flipOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            flipTheView();
            return true;
        }
        return flipOnTouch || super.onTouchEvent(event);
    }

    private View visibleSide() {
        return getChildAt(frontShowing ? getChildCount() - 1 : 0);
    }

    private void showSide() {
        for (int i = 0; i < getChildCount(); i++) {
            show(getChildAt(i), i == (frontShowing ? getChildCount() - 1 : 0));
        }
    }

    /** The hidden side is transparent too: a side's component sets its visibility again on each update. */
    private static void show(View side, boolean shown) {
        side.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        side.setAlpha(shown ? 1f : 0f);
    }

    private android.view.ViewPropertyAnimator rotate(android.view.ViewPropertyAnimator animator, float degrees) {
        return horizontal ? animator.rotationY(degrees) : animator.rotationX(degrees);
    }

    private void setRotation(View view, float degrees) {
        if (horizontal) {
            view.setRotationY(degrees);
        } else {
            view.setRotationX(degrees);
        }
    }
}
