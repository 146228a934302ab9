/*
 * Declares the typed binding for the plain list layout. It holds a list view model field and an
 * abstract setter filled in by the implementation. Its static inflate and bind entry points reach
 * that implementation through DataBindingUtil and the layout id.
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
import de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel;

/** Binding of layout list_component_view (in the form the data-binding compiler writes). */
public abstract class ListComponentViewBinding extends ViewDataBinding {

    @Bindable
    protected ListComponentViewModel mViewModel;

    protected ListComponentViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ListComponentViewModel viewModel);

    @Nullable
    public ListComponentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListComponentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_component_view, root, attachToRoot);
    }

    @NonNull
    public static ListComponentViewBinding bind(@NonNull View view) {
        return (ListComponentViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_component_view);
    }
}
