/*
 * Declares the typed binding for the label layout. It holds the view model field and an abstract
 * setter that the implementation supplies. Its static entry points either inflate the layout or
 * attach to a view that is already inflated. Both go through DataBindingUtil, which picks the
 * implementation registered for the layout id.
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
import de.dravirix.app.components.viewmodel.LabelComponentViewModel;

/** Binding of layout label_component_view (in the form the data-binding compiler writes). */
public abstract class LabelComponentViewBinding extends ViewDataBinding {

    @Bindable
    protected LabelComponentViewModel mViewModel;

    protected LabelComponentViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable LabelComponentViewModel viewModel);

    @Nullable
    public LabelComponentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LabelComponentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.label_component_view, root, attachToRoot);
    }

    @NonNull
    public static LabelComponentViewBinding bind(@NonNull View view) {
        return (LabelComponentViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.label_component_view);
    }
}
