/*
 * Each scroll compares the last visible item with the adapter's item count and, near the end,
 * calls onLoadMore with the next page number. It then waits until the item count grows past the
 * count seen when that request started. The first real scroll also sends the tracking map once, if
 * setTracking was called before it. resetScrollListener restarts paging after the list's content
 * is replaced.
 */
package de.dravirix.app.components.listcomponent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Map;

import de.dravirix.app.services.TrackingService;

/**
 * Asks for the next page when the list is scrolled near its end, once per page; the first scroll
 * is tracked with the list's click tracking.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * How close to the end the next page is requested: with 20 items, a last visible index of 17
     * gives 17 + 3 >= 20, so the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 3;

    /**
     * This is the item count when the pending request began. A page that adds no items leaves
     * loading true, so nothing more is requested until resetScrollListener runs.
     */
    private int previousTotal;
    private boolean loading;
    private int currentPage = 1;
    private TrackingService trackingService;
    private Map<String, Object> tracking;
    private boolean scrollTracked;

    public abstract void onLoadMore(int currentPage);

    public void setTracking(TrackingService trackingService, Map<String, Object> tracking) {
        this.trackingService = trackingService;
        this.tracking = tracking;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Starts counting pages again for a list that now holds totalItems items. */
    public void resetScrollListener(int totalItems) {
        previousTotal = totalItems;
        loading = false;
        currentPage = 1;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Zero deltas come from layout passes, not from the user, so they neither count as the
        // tracked scroll nor start paging.
        if (dx == 0 && dy == 0) {
            return;
        }
        // scrollTracked is not cleared by resetScrollListener, so the tracking map is sent once
        // for the listener's whole life.
        if (!scrollTracked && trackingService != null && tracking != null) {
            scrollTracked = true;
            trackingService.track(tracking);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // Staggered grids report one last position per span, and the largest is used:
            // positions [15, 17] give 17.
            lastVisible = 0;
            for (int position : positions) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else {
            // Other layout managers have no last-position lookup here, so they never page.
            return;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && lastVisible + VISIBLE_THRESHOLD >= totalItemCount) {
            // currentPage starts at 1, so the first request made is for page 2.
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }
}
