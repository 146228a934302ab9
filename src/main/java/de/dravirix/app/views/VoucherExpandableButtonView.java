/*
 * Builds a tappable header row from an inflated layout that shows or hides an editable text field
 * below it. Tapping the row runs updateViewExpandedState, which switches the field and its group
 * between visible and gone with a transition and swaps the chevron icon. On expanding, it also
 * focuses the field, scrolls the nearest ScrollView ancestor to the row and posts a KeyboardEvent
 * on the injected bus. Injection must run before init, because init reads the title text from
 * l10NService.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.transition.TransitionManager;

import de.dravirix.app.R;
import de.dravirix.app.bus.KeyboardEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.utils.Log;

import javax.inject.Inject;

public class VoucherExpandableButtonView extends LinearLayout {

    @Inject
    RxBus rxBus;

    private static final String TAG = VoucherExpandableButtonView.class.getSimpleName();
    public static final boolean DEBUG_VERBOSE = false;

    private EditText textView;
    private TextView titleView;
    private LinearLayout rootView;
    private ImageView iconView;
    private Group group;
    /**
     * Holds the state the next tap will apply, not the current one: it starts true while init
     * hides the field, so the first tap expands, and updateViewExpandedState flips it at the end
     * of every call.
     */
    private boolean expanded = true;

    @SuppressWarnings("WeakerAccess")
    @Inject L10NService l10NService;
    private Handler delayHandler;

    public VoucherExpandableButtonView(Context context) {
        this(context, null);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public VoucherExpandableButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        init(attrs);
    }

    public VoucherExpandableButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        init(attrs);
    }

    /**
     * Inflates without a parent, so the XML root's layout params are dropped and are set here
     * before the row is added to this view. Any exception is logged and swallowed, so fields
     * assigned after the failing step stay null.
     */
    public void init(AttributeSet attrs) {
        try {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            rootView = (LinearLayout) inflater.inflate(R.layout.voucher_expandable_button, null);
            rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            titleView =  rootView.findViewById(R.id.expandable_title);
            titleView.setText(l10NService.getString("ux_voucher_config_personal_text"));

            iconView =  rootView.findViewById(R.id.expandable_image);
            rootView.setOnClickListener( v -> {
                updateViewExpandedState(null);
            });

            this.addView(rootView);

            l10NService.replaceResourceStrings(rootView);

            group =  rootView.findViewById(R.id.expandable_group);
            textView =  rootView.findViewById(R.id.expandable_text_view);
            textView.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(TAG, "init", e);
        }
    }

    public void setExpandedText(String text) {
        textView.setText(text);
    }

    /**
     * Replaces every existing input filter with a single length cap; with maxLength 10, an
     * eleventh typed character is rejected and pasted text is cut to fit.
     */
    public void setMaxEditableTextLength(int maxLength) {
        final InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        textView.setFilters(filters);
    }

    /**
     * A null argument keeps the stored flag, so a tap simply toggles; TRUE or FALSE forces that
     * state first. Trace: expanded is true and the call gets null, so the field is shown, then
     * expanded becomes false and the next tap collapses.
     */
    private void updateViewExpandedState(Boolean expandView) {
        if (expandView != null) {
            expanded = expandView;
        }
        final boolean updateView = expanded;

        if (updateView) {
            TransitionManager.beginDelayedTransition((ViewGroup) group.getRootView());
            textView.setVisibility(View.VISIBLE);
            group.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.ic_chevron_down);

            // Deferred with post so that focus, cursor placement and the scroll offset run after
            // the newly visible field has been laid out.
            textView.post( () -> {
                textView.requestFocus();
                textView.setSelection(textView.getText().length());

                final ScrollView scrollView = findScrollView(VoucherExpandableButtonView.this);
                if (scrollView != null) {
                    scrollToView(scrollView, rootView);
                }

                rxBus.post(new KeyboardEvent(textView, true));
            });

        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) group.getRootView());
            textView.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.ic_chevron_right);
            rxBus.post(new KeyboardEvent(textView, false));
        }

        expanded = !expanded;
    }

    /**
     * Returns the nearest ScrollView ancestor, or null once a parent is null or not a View.
     */
    private ScrollView findScrollView(View view) {
        final ViewParent parent = view.getParent();
        if (parent != null) {
            if (parent instanceof ScrollView) {
                return (ScrollView) parent;
            } else if (parent instanceof View) {
                return findScrollView((View) parent);
            }
        }

        return null;
    }

    private void scrollToView(ScrollView scrollView, View view) {
        final Point child = new Point();
        getDeepChildOffset(scrollView, view.getParent(), view, child);
        scrollView.smoothScrollTo(0, child.y);
    }

    /**
     * Walks up from child, adding each view's left and top to the running point until the parent
     * equals mainParent. Example: the row's top is 12 inside this view, this view's top is 300
     * inside a layout whose top is 0 inside the ScrollView, giving y = 12 + 300 + 0 = 312. Every
     * parent on the path is cast to ViewGroup, so mainParent must be an ancestor of child.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        final ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();

        if (parentGroup.equals(mainParent)) {
            return;
        }

        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * Removes all pending callbacks and messages from delayHandler and drops the reference; with
     * no handler it does nothing.
     */
    public void onPause() {
        if (delayHandler != null) {
            try {
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler = null;
            } catch (Exception e) {
                Log.e(TAG, "cancel delayHandler", e);
            }
        }
    }


}
