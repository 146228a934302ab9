/*
 * Lays out list items in a grid with spanCount columns or rows, like GridLayoutManager. An
 * IndexOutOfBoundsException thrown during a layout pass is logged as a warning and that pass ends,
 * rather than crashing the app.
 */
package de.dravirix.app.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.utils.Log;

/** Grid layout of a list; an inconsistency while items change is logged instead of crashing. */
public class DravirixGridLayoutManager extends GridLayoutManager {

    public DravirixGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("DravirixGridLayoutManager", "inconsistent items", e);
        }
    }
}
