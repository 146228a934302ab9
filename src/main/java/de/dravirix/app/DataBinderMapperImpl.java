/*
 * Connects four data-bound layouts to their binding classes. getLayoutId turns a layout tag into a
 * resource id, and getDataBinder turns that id into a new binding for the given root view. A
 * layout added to one lookup has to be added to the other as well, or it is found by only one of
 * them.
 */
package de.dravirix.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.dravirix.app.databinding.AsyncSectionComponentBindingImpl;
import de.dravirix.app.databinding.LabelComponentViewBindingImpl;
import de.dravirix.app.databinding.ListComponentSwipeRefreshViewBindingImpl;
import de.dravirix.app.databinding.ListComponentViewBindingImpl;

/** Creates the binding of each data-bound layout (in the form the data-binding compiler writes). */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys have the form "layout/<layout name>_0"; getLayoutId returns 0 for any tag not listed
     * here.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        LAYOUT_IDS.put("layout/async_section_component_0", R.layout.async_section_component);
        LAYOUT_IDS.put("layout/label_component_view_0", R.layout.label_component_view);
        LAYOUT_IDS.put("layout/list_component_swipe_refresh_view_0", R.layout.list_component_swipe_refresh_view);
        LAYOUT_IDS.put("layout/list_component_view_0", R.layout.list_component_view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each call creates a new binding. Ids not listed fall through to null.
        if (layoutId == R.layout.async_section_component) {
            return new AsyncSectionComponentBindingImpl(component, view);
        }
        if (layoutId == R.layout.label_component_view) {
            return new LabelComponentViewBindingImpl(component, view);
        }
        if (layoutId == R.layout.list_component_swipe_refresh_view) {
            return new ListComponentSwipeRefreshViewBindingImpl(component, view);
        }
        if (layoutId == R.layout.list_component_view) {
            return new ListComponentViewBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view is bound; a null or empty array gives null instead of throwing.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        // The null check avoids unboxing a missing entry; unknown and null tags both give 0.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only the two ids defined in BR have names; any other id gives null.
        return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No other mappers are consulted, so only the layouts listed here get bindings.
        return Collections.emptyList();
    }
}
