/*
 * Lays out list items in one row or column, like LinearLayoutManager. An IndexOutOfBoundsException
 * thrown during a layout pass is logged as a warning and that pass ends, instead of crashing the
 * app.
 */
package de.dravirix.app.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.utils.Log;

/** Linear layout of a list; an inconsistency while items change is logged instead of crashing. */
public class DravirixLinearLayoutManager extends LinearLayoutManager {

    public DravirixLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; every other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("DravirixLinearLayoutManager", "inconsistent items", e);
        }
    }
}
