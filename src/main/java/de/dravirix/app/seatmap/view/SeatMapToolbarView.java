package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The seat map's action bar: a number slider with the ticket counts to choose from and the menu
 * button. On phones the menu button opens the bottom sheet (categories, help); on tablets, which
 * have no bottom sheet, it opens the price categories and a help button stands beside it.
 */
public class SeatMapToolbarView extends Toolbar {
    private final List<TextView> numberViews = new ArrayList<>();
    private LinearLayout slider;
    private ImageView helpButton;
    private int selected;

    public SeatMapToolbarView(Context context) {
        super(context);
    }

    public SeatMapToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Index of the chosen value of the slider. */
    public int getSelected() {
        return selected;
    }

    /**
     * Builds the slider from the values (ticket counts as strings) with the given index chosen.
     * A tap on a count chooses it and hands it to the seat selector; with disabled the counts
     * only show. Without values the popup text stands in the slider's place.
     */
    public void initNumberSlider(View rootView, ISeatSelector seatSelector, String[] values, int selectedIndex,
                                 String popupText, View.OnClickListener helpListener,
                                 View.OnClickListener categoryListener, View.OnClickListener moreListener,
                                 boolean disabled, Map forwardTracking) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        if (slider == null) {
            slider = new LinearLayout(context);
            slider.setOrientation(LinearLayout.HORIZONTAL);
            slider.setGravity(Gravity.CENTER_VERTICAL);
            addView(slider, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        }
        slider.removeAllViews();
        numberViews.clear();
        selected = selectedIndex;

        if (values == null || values.length == 0) {
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setText(popupText);
            slider.addView(text);
        } else {
            int size = (int) (36 * density);
            for (int i = 0; i < values.length; i++) {
                final int index = i;
                TextView number = new TextView(context);
                number.setText(values[i]);
                number.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMarginEnd((int) (4 * density));
                slider.addView(number, lp);
                numberViews.add(number);
                if (!disabled) {
                    number.setOnClickListener(v -> {
                        selectIndex(index);
                        seatSelector.setSeat(parseCount(values[index]));
                    });
                }
            }
            selectIndex(selected);
        }

        View more = findViewById(R.id.seatmap_more);
        boolean tablet = Injector.getApplicationComponent() != null
                && Injector.getApplicationComponent().deviceInfo().isTablet();
        if (more != null) {
            more.setOnClickListener(tablet ? categoryListener : moreListener);
        }
        if (tablet && helpButton == null) {
            helpButton = new ImageView(context);
            helpButton.setImageResource(R.drawable.ic_info_outline);
            helpButton.setColorFilter(Color.WHITE);
            int size = (int) (24 * density);
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(size, size, Gravity.END);
            lp.setMarginEnd((int) (16 * density));
            addView(helpButton, lp);
        }
        if (helpButton != null) {
            helpButton.setOnClickListener(helpListener);
        }
    }

    private void selectIndex(int index) {
        selected = index;
        for (int i = 0; i < numberViews.size(); i++) {
            TextView number = numberViews.get(i);
            boolean chosen = i == index;
            number.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
            number.setTextColor(chosen ? ContextCompat.getColor(getContext(), R.color.backgroundAbyss) : Color.WHITE);
            number.setBackgroundColor(chosen ? Color.WHITE : Color.TRANSPARENT);
        }
    }

    private static int parseCount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
