/*
 * Shows a swipeable pager on a black background with one seat view picture per page, for each seat
 * that has view info, and a caption built from block, row and number. onCreate filters the seat
 * list from the intent, sets up the action bar, and installs an adapter that builds each page on
 * demand and loads its image with Glide. The adapter and the caption both read seatInfos, which is
 * filled once before the adapter is set.
 */
package de.dravirix.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import de.dravirix.app.seatmap.model.SeatInfo;
import de.dravirix.app.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of the view from the selected seats, one page a seat. Extras: "seatInfoList", the seat
 * infos whose view is a picture, and the venue name as title.
 */
public class SeatMapImageGalleryActivity extends AppCompatActivity {

    public static final String EXTRA_SEAT_INFO_LIST = "seatInfoList";

    private final List<SeatInfo> seatInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra(EXTRA_SEAT_INFO_LIST);
        // Only an array extra is read, such as a SeatInfo[]; a list or a missing extra leaves
        // seatInfos empty, and the pager then shows no pages.
        if (extra instanceof Object[]) {
            for (Object item : (Object[]) extra) {
                // Seats without view info are dropped, so page positions count only the kept
                // seats: three seats where the second lacks view info give two pages.
                if (item instanceof SeatInfo && ((SeatInfo) item).getViewInfo() != null) {
                    seatInfos.add((SeatInfo) item);
                }
            }
        }
        String venueName = getIntent().getStringExtra(SeatMapActivity.INTENT_VENUE_NAME);
        // The action bar is null under a theme without one; then neither the up arrow nor the
        // title is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (venueName != null) {
                getSupportActionBar().setTitle(venueName);
            }
        }
        ViewPager pager = new ViewPager(this);
        // An id lets the pager's own view state, such as the current page, be saved and restored.
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return seatInfos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SeatInfo info = seatInfos.get(position);
                FrameLayout page = new FrameLayout(SeatMapImageGalleryActivity.this);
                ImageView image = new ImageView(SeatMapImageGalleryActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView caption = new TextView(SeatMapImageGalleryActivity.this);
                caption.setTextColor(Color.WHITE);
                // 16 dp converted to pixels and truncated; for example, density 2.75 gives 44 px.
                int padding = (int) (16 * getResources().getDisplayMetrics().density);
                caption.setPadding(padding, padding, padding, padding);
                caption.setText(caption(info));
                page.addView(caption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                // getViewInfo is non-null here because of the filter in onCreate.
                Glide.with(SeatMapImageGalleryActivity.this).load(info.getViewInfo().getUrl()).into(image);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the page lets the pager drop pages that have left its offscreen range.
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }

    private static String caption(SeatInfo info) {
        List<String> parts = new ArrayList<>();
        if (info.getBlockInfo() != null && StringUtil.isNotEmpty(info.getBlockInfo().getName())) {
            parts.add(info.getBlockInfo().getName());
        }
        if (StringUtil.isNotEmpty(info.getRow())) {
            parts.add(info.getRow());
        }
        if (StringUtil.isNotEmpty(info.getNumber())) {
            parts.add(info.getNumber());
        }
        // Empty parts are left out, so block A, row 12, seat 7 give "A · 12 · 7", and no parts
        // give an empty caption.
        return String.join(" · ", parts);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow just closes this screen, returning to whatever started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
