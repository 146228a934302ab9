// Stand-in for the seat map's OpenGL 360° panorama renderer: shows the panorama's front face as a still image.
package de.dravirix.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.utils.StringUtil;

/**
 * The view from the selected seat. Extras: "panoramaUrl", the base of the panorama's cube faces
 * (the front face is panoramaUrl + "/512/f.jpg"), and the venue name. Back returns to the map.
 */
public class SeatMapOpenGLPanoramaActivity extends AppCompatActivity {

    /**
     * Read in onCreate; a null or empty value shows the error text instead of an image.
     */
    public static final String EXTRA_PANORAMA_URL = "panoramaUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The localization service is taken from the application component at runtime rather than
        // from an injected field.
        L10NService l10n = Injector.getApplicationComponent().l10NService();
        String url = getIntent().getStringExtra(EXTRA_PANORAMA_URL);
        String venueName = getIntent().getStringExtra(SeatMapActivity.INTENT_VENUE_NAME);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        // CENTER_CROP fills the screen and cuts off whatever overflows, unlike the gallery's
        // FIT_CENTER.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        // An empty or null venue name falls back to the localized panorama title.
        title.setText(StringUtil.isNotEmpty(venueName) ? venueName : l10n.getString(R.string.ux_app_seatmap_panorama_title));
        // FrameLayout draws children in the order they are added, so the title and the disclaimer
        // lie over the image, pinned to the top and bottom.
        root.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        TextView disclaimer = new TextView(this);
        disclaimer.setTextColor(Color.WHITE);
        disclaimer.setPadding(padding, padding, padding, padding);
        disclaimer.setText(l10n.getString(R.string.ux_app_seatmap_panorama_disclaimer));
        root.addView(disclaimer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The layout is set before the URL check so that the error text still appears on the black
        // screen.
        setContentView(root);

        if (StringUtil.isEmpty(url)) {
            disclaimer.setText(l10n.getString(R.string.ux_app_seatmap_panorama_error));
            return;
        }
        // Only the front face is loaded; for example, base "pano" becomes "pano/512/f.jpg". Glide
        // loads it off the main thread and ends the request with this activity.
        Glide.with(this).load(url + "/512/f.jpg").into(image);
    }
}
