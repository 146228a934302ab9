/*
 * Reads an Overlay from the "overlay" extra and builds its whole layout in code. pageIndex holds
 * the current page and survives recreation under the "page" key. showPage renders one page and,
 * once asked for the page after the last, closes with the ok button's tracking; every close goes
 * through close, which tracks and finishes.
 */
package de.dravirix.app.activities.overlay;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.Map;

import de.dravirix.app.activities.overlay.pojo.Overlay;
import de.dravirix.app.activities.overlay.pojo.OverlayButton;
import de.dravirix.app.activities.overlay.pojo.OverlayPage;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.ImageUtils;

/**
 * A native overlay of one or more pages (e.g. the seat map's help): image, headline and text of
 * the current page, a button to the next page and one to close. A tap outside the frame closes it
 * too; both closings are tracked with the overlay's tracking.
 */
public class OverlayActivity extends AppCompatActivity {

    private Overlay overlay;
    private int pageIndex;
    private ImageView image;
    private TextView headline;
    private TextView text;
    private Button next;
    private TrackingService trackingService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackingService = Injector.getApplicationComponent().trackingService();
        overlay = (Overlay) getIntent().getSerializableExtra("overlay");
        // Without pages nothing is built; the return keeps onCreate from touching views and pages
        // that do not exist.
        if (overlay == null || overlay.getPages() == null || overlay.getPages().length == 0) {
            finish();
            return;
        }
        // Restores the page after recreation; a fresh start begins at page 0.
        pageIndex = savedInstanceState != null ? savedInstanceState.getInt("page", 0) : 0;

        FrameLayout outside = new FrameLayout(this);
        // ARGB: black with alpha 0x99, about 60 percent opaque, dimming the screen behind the
        // frame.
        outside.setBackgroundColor(0x99000000);
        outside.setOnClickListener(v -> close(overlay.getClickTracking()));

        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setBackgroundColor(Color.WHITE);
        // 16 dp in pixels, e.g. density 2.625 gives round(42.0) = 42.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        // A clickable frame consumes taps inside it, so they do not reach the outside listener and
        // close the overlay.
        frame.setClickable(true);
        image = new ImageView(this);
        image.setAdjustViewBounds(true);
        headline = new TextView(this);
        headline.setTextSize(18);
        text = new TextView(this);
        next = new Button(this);
        // On the last page pageIndex + 1 equals the page count, so showPage closes instead of
        // rendering.
        next.setOnClickListener(v -> showPage(pageIndex + 1));
        Button cancel = new Button(this);
        OverlayButton cancelButton = overlay.getCancelButton();
        // Without a configured label the platform's cancel text is used.
        cancel.setText(cancelButton != null && cancelButton.getText() != null ? cancelButton.getText() : getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> close(cancelButton != null ? cancelButton.getClickTracking() : null));
        frame.addView(image);
        frame.addView(headline);
        frame.addView(text);
        frame.addView(next);
        frame.addView(cancel);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.setMargins(padding, padding, padding, padding);
        outside.addView(frame, params);
        setContentView(outside);
        showPage(pageIndex);
    }

    private void showPage(int index) {
        OverlayPage[] pages = overlay.getPages();
        // Example: with 3 pages, tapping next on page 2 calls showPage(3); 3 >= 3, so the overlay
        // closes with the ok button's tracking.
        if (index >= pages.length) {
            OverlayButton ok = overlay.getOkButton();
            close(ok != null ? ok.getClickTracking() : null);
            return;
        }
        pageIndex = index;
        OverlayPage page = pages[index];
        headline.setText(page.getHeadline());
        // The flag-taking Html.fromHtml exists from Android N; older versions use the
        // single-argument form.
        text.setText(page.getText() == null ? null : Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            ? Html.fromHtml(page.getText(), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(page.getText()));
        int resource = imageResource(page.getImageURL());
        image.setVisibility(resource != 0 ? View.VISIBLE : View.GONE);
        // A resource of 0 means no image, which hides the view instead of setting an empty
        // drawable.
        if (resource != 0) {
            image.setImageResource(resource);
        }
        boolean last = index == pages.length - 1;
        OverlayButton ok = overlay.getOkButton();
        // Pages before the last show ">"; the last shows the ok button's text or the platform OK.
        next.setText(last ? (ok != null && ok.getText() != null ? ok.getText() : getString(android.R.string.ok)) : ">");
        if (page.getPageTracking() != null) {
            trackingService.track(page.getPageTracking());
        }
    }

    /** The image is a drawable: its resource id as text, or its name. */
    private int imageResource(String image) {
        if (image == null) {
            return 0;
        }
        try {
            // A numeric string is taken as the resource id itself; any other text is looked up as
            // a drawable name, with negative lookup results clamped to 0.
            return Integer.parseInt(image);
        } catch (NumberFormatException e) {
            int id = ImageUtils.getResourceId(this, image);
            return Math.max(id, 0);
        }
    }

    private void close(Map<String, Object> tracking) {
        if (tracking != null) {
            // Tracked with "close" in the second argument; a close without tracking data only
            // finishes.
            trackingService.track(tracking, Collections.singletonList("close"));
        }
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate resume on the same page after the activity is recreated.
        outState.putInt("page", pageIndex);
    }
}
