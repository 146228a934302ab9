/*
 * Draws a horizontal row of indicator images, one per page of a ViewPager, with the current page's
 * image in the selected state. setViewPager stores the pager, registers this view as the pager's
 * page-change listener and builds the indicators; after the adapter's page count changes,
 * notifyDataSetChanged must be called again. Because this view occupies the pager's listener,
 * other code receives page events through setOnPageChangeListener, to which every event is
 * forwarded. Tapping an indicator moves the pager to the page index stored in that indicator's
 * tag.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import de.dravirix.app.R;

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.OnClickBytecodeEntrypoint;

@SuppressWarnings({"deprecation", "JavadocReference"})
public class PageIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = "PageIndicatorView";

    private Context context;
    // Half of the indicatorGap attribute; each indicator gets it on both sides, so a gap of 16 px
    // gives 8 px margins and 16 px between neighbours.
    private int indicatorGap;
    private ViewPager pager;
    // Secondary listener that receives every page event after this view has handled it.
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int indicatorDrawableId;

    public PageIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.setGravity(Gravity.CENTER_HORIZONTAL);

        // Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, 0, 0);
        try {
            indicatorDrawableId = a.getResourceId(R.styleable.PageIndicatorView_indicator, R.drawable.page_indicator_selector);
            indicatorGap = a.getDimensionPixelSize(R.styleable.PageIndicatorView_indicatorGap, 0) / 2;
        } finally {
            a.recycle();
        }

        // If this view is in the Android Studio preview, add dummy views so you can see what it looks like
        if (this.isInEditMode()) {
            for (int i = 0; i < 3; i++) {
                View indicator = createIndicatorView(i == 1);
                LinearLayout.LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
                lp.setMargins(indicatorGap, 0, indicatorGap, 0);
                indicator.setLayoutParams(lp);
                indicator.setTag(i);
                this.addView(indicator);
            }
        }
    }

    // Rebuilds all indicators from scratch, selecting the pager's current item; without a pager or
    // adapter it leaves the existing children as they are.
    public void notifyDataSetChanged() {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }

        this.removeAllViews();

        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View indicator = createIndicatorView(i == pager.getCurrentItem());
            LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
            lp.setMargins(indicatorGap, 0, indicatorGap, 0);
            indicator.setLayoutParams(lp);
            indicator.setTag(i);
            this.addView(indicator);
        }
    }

    public ViewPager getViewPager() {
        return this.pager;
    }

    // The pager must not be null; it replaces any page-change listener previously set on the
    // pager.
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(this);
        this.notifyDataSetChanged();
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    private View createIndicatorView(boolean isCurrent) {
        ImageView indicator = new ImageView(context);

        indicator.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        indicator.setImageResource(indicatorDrawableId);
        indicator.setSelected(isCurrent);
        // Padding is given in raw pixels, not dp.
        indicator.setPadding(4, 0, 4, 0);
        indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View indicator) {
                OnClickBytecodeEntrypoint.onClick(indicator);
                // The tag holds the page index set when the indicator was created; it relies on
                // pager having been set, which holds for indicators built by notifyDataSetChanged.
                int position = (int) indicator.getTag();
                pager.setCurrentItem(position);
            }
        });

        return indicator;
    }

    // Updates selection state in place without recreating views; it throws when the adapter
    // reports more pages than there are children, e.g. 5 pages but 4 indicators.
    private void setCurrentItem(int currentItem) {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }

        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View indicator = this.getChildAt(i);
            if (indicator == null) {
                throw new RuntimeException("The adapter data has changed but the indicator was not informed! Call #notifyDataSetChanged() when the adapter changes.");
            }
            indicator.setSelected(i == currentItem);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null)
            onPageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null)
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Selection is updated before the secondary listener hears about the new page.
        this.setCurrentItem(position);

        if (onPageChangeListener != null)
            onPageChangeListener.onPageSelected(position);
    }
}
