package de.dravirix.app.views;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import de.dravirix.app.utils.Log;

/** Staggered grid of a list; an inconsistency while items change is logged instead of crashing. */
public class DravirixStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public DravirixStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("DravirixStaggeredGridLayoutManager", "inconsistent items", e);
        }
    }
}
