/*
 * Abstract data-binding base for the async_section_component layout. It holds the bound view
 * model, and its static inflate and bind methods build the concrete binding through
 * DataBindingUtil for that layout id.
 */
package de.dravirix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.dravirix.app.R;
import de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel;

/** Binding of layout async_section_component (in the form the data-binding compiler writes). */
public abstract class AsyncSectionComponentBinding extends ViewDataBinding {

    @Bindable
    protected AsyncSectionComponentViewModel mViewModel;

    protected AsyncSectionComponentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable AsyncSectionComponentViewModel viewModel);

    @Nullable
    public AsyncSectionComponentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AsyncSectionComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.async_section_component, root, attachToRoot);
    }

    @NonNull
    public static AsyncSectionComponentBinding bind(@NonNull View view) {
        // The cast is needed because the shared bind helper returns a general ViewDataBinding; the
        // default DataBindingComponent is used.
        return (AsyncSectionComponentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.async_section_component);
    }
}
