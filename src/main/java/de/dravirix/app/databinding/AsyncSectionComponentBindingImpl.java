/*
 * Concrete binding for the tab page layout that tracks one dirty flag for its view model. Setting
 * the view model marks that flag and requests a rebind. executeBindings clears all flags, and
 * since no view attributes are bound, it does nothing more.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import de.dravirix.app.BR;
import de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel;

/** Binds the tab page's view model to its frame. */
public class AsyncSectionComponentBindingImpl extends AsyncSectionComponentBinding {

    private static final long FLAG_VIEW_MODEL = 1L;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public AsyncSectionComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root's own tag is cleared before setRootTag stores this binding on it, and
        // invalidateAll then marks the view model dirty so a first pass runs.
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
        // Only the viewModel variable is recognised; any other id returns false, telling the
        // caller it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((AsyncSectionComponentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AsyncSectionComponentViewModel viewModel) {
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
            mDirtyFlags = 0;
        }
        AsyncSectionComponentViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // The page frame has no bound attributes; its child is placed by the component.
    }
}
