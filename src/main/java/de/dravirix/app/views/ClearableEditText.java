/*
 * Adds a clear icon to an autocomplete text field. A text watcher shows the icon on the trailing
 * side (right in left-to-right layouts, left in right-to-left ones) while the field has text and
 * hides it when the field is empty. A gesture detector, fed from onTouchEvent, clears the text and
 * notifies an optional OnClearListener when a single tap lands in the icon's area. In
 * right-to-left mode, the field's own left drawable is saved while the icon replaces it and is put
 * back once the text is empty.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.GestureDetectorCompat;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import javax.inject.Inject;

public class ClearableEditText extends CustomAutoCompleteTextView {

    private GestureDetectorCompat tabGestureDetector;
    private OnClearListener onClearListener;
    /**
     * Holds the left drawable that the icon displaced in right-to-left mode, restored when the
     * text empties.
     */
    private Drawable rtlLeftDrawable;

    @Inject
    LanguageUtils languageUtils;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    private void init() {
        // Injection runs first because languageUtils is read by both listeners and by the
        // edit-mode branch below.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        Drawable deleteIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_clear_24dp);
        tabGestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(final MotionEvent event) {
                if (deleteIcon != null) {
                    // Left-to-right: the icon strip starts at width minus right padding minus icon
                    // width, so with width 500, padding 20 and a 48 px icon, taps with x above 432
                    // clear. Right-to-left: taps with x up to left padding plus icon width clear.
                    // Only position is tested, so such a tap clears and notifies even when the
                    // field is already empty.
                    final float xOfClickEventInView = languageUtils.isRTL()
                            ? event.getX()
                            : (getWidth() - getPaddingRight() - deleteIcon.getIntrinsicWidth());
                    if ((languageUtils.isRTL()
                                    ? (xOfClickEventInView <= getPaddingLeft() + deleteIcon.getIntrinsicWidth())
                                    : (event.getX() > xOfClickEventInView))
                    ) {
                        // Setting empty text runs the watcher below, which takes the icon away
                        // again.
                        setText("");
                        if (onClearListener != null) {
                            onClearListener.onTextCleared(ClearableEditText.this);
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final Drawable[] compoundDrawables = getCompoundDrawables();

                if (languageUtils.isRTL()) {
                    if (StringUtil.isEmpty(getText() != null ? getText().toString() : "")) {
                        // When empty, the icon is swapped back for the saved drawable, while a
                        // left drawable that is not the icon stays as it is.
                        setCompoundDrawablesWithIntrinsicBounds(
                                compoundDrawables[0] != deleteIcon ? compoundDrawables[0] : rtlLeftDrawable,
                                compoundDrawables[1],
                                compoundDrawables[2],
                                compoundDrawables[3]);
                    } else {
                        // Reference comparison: only a drawable other than the icon is remembered,
                        // so further edits while the icon shows keep the saved one.
                        if (compoundDrawables[0] != deleteIcon) {
                            rtlLeftDrawable = compoundDrawables[0];
                        }
                        setCompoundDrawablesWithIntrinsicBounds(deleteIcon,
                                compoundDrawables[1],
                                compoundDrawables[2],
                                compoundDrawables[3]);
                    }
                } else {
                    if (StringUtil.isEmpty(getText() != null ? getText().toString() : "")) {
                        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0],
                                compoundDrawables[1],
                                null,
                                compoundDrawables[3]);
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0],
                                compoundDrawables[1],
                                deleteIcon,
                                compoundDrawables[3]);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The layout editor delivers no text changes, so the icon is placed on the trailing side
        // for the preview.
        if (isInEditMode()) {
            final Drawable[] compoundDrawables = getCompoundDrawables();
            setCompoundDrawablesWithIntrinsicBoundsRTL(compoundDrawables[0], compoundDrawables[1], deleteIcon, compoundDrawables[3]);
        }
    }

    private void setCompoundDrawablesWithIntrinsicBoundsRTL(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        final boolean isRTL = languageUtils.isRTL();

        setCompoundDrawablesWithIntrinsicBounds(isRTL ? right : left,
                top,
                isRTL ? left : right,
                bottom);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        try {
            // The detector's result is not used; every event still goes on to the base class.
            tabGestureDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        } catch (Exception ex) {
            // Any exception from the detector or the base class is logged, and the event is
            // reported as not handled.
            Log.e(this.getClass().getSimpleName(), "onTouchEvent", ex);
        }
        return false;
    }

    public interface OnClearListener {
        void onTextCleared(View view);
    }
}
