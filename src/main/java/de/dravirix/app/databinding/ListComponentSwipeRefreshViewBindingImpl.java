/*
 * Hands the list view model's adapter to a RecyclerView found by id inside the swipe-refresh root.
 * No observable fields are registered. So executeBindings runs only after the view model is set or
 * invalidateAll is called, and it reads whatever adapter the model returns at that moment.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.BR;
import de.dravirix.app.R;
import de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel;

/** Binds the list view model's adapter to the list's recycler view. */
public class ListComponentSwipeRefreshViewBindingImpl extends ListComponentSwipeRefreshViewBinding {

    /**
     * The only dirty bit, so invalidateAll sets the mask to 1 rather than to a wider all-bits
     * value.
     */
    private static final long FLAG_VIEW_MODEL = 1L;

    private long mDirtyFlags = -1;

    public ListComponentSwipeRefreshViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With zero local fields nothing is registered, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = FLAG_VIEW_MODEL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ListComponentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ListComponentViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= FLAG_VIEW_MODEL;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before binding, so a view-model change during the pass schedules another
            // pass.
            mDirtyFlags = 0;
        }
        ListComponentViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // The recycler sits below the root, so it is looked up by id. If the layout lacks that id,
        // the pass does nothing.
        RecyclerView recyclerView = getRoot().findViewById(R.id.dravirixRecyclerView);
        // Compared by reference, because setting an adapter again makes the RecyclerView drop and
        // rebuild its item views.
        if (recyclerView != null && recyclerView.getAdapter() != viewModel.getAdapter()) {
            recyclerView.setAdapter(viewModel.getAdapter());
        }
    }
}
