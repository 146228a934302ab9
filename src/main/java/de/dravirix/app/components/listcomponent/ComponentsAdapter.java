/*
 * Feeds a RecyclerView with one Component per Section, built by the injected ComponentFactory
 * under the parent component and held by a ComponentViewHolder. View types are indexes into a
 * growing list of template names. An item whose template matches the holder's current component
 * updates that component instead of rebuilding it. Once stopAdapter runs, the adapter reports no
 * items and binds nothing.
 */
package de.dravirix.app.components.listcomponent;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.components.AdapterStop;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * The items of a list: one component per item section, built by ComponentFactory with the list as
 * parent. Items of the same template share a view type.
 */
public class ComponentsAdapter extends RecyclerView.Adapter<ComponentViewHolder> implements AdapterStop {

    /**
     * Number of recycled holders kept per view type by updateViewTypeCacheSize.
     */
    private static final int DEFAULT_CACHE_SIZE = 5;

    private Component parentComponent;
    private final Object viewHolderIdentifier;
    private final int orientation;
    private final ComponentFactory componentFactory;
    /**
     * A template's index is its view type; templates are appended when first met and never
     * removed, so types stay stable.
     */
    private final List<String> viewTypes = new ArrayList<>();
    private List<Section> sections = Collections.emptyList();
    private boolean stopped;

    public ComponentsAdapter(Component parentComponent, Object viewHolderIdentifier, int orientation) {
        this.parentComponent = parentComponent;
        this.viewHolderIdentifier = viewHolderIdentifier;
        this.orientation = orientation;
        this.componentFactory = Injector.getApplicationComponent().componentFactory();
    }

    public void setParentComponent(Component parentComponent) {
        this.parentComponent = parentComponent;
    }

    public Object getViewHolderIdentifier() {
        return viewHolderIdentifier;
    }

    public void setSections(List<Section> sections) {
        // Copies the list, and null becomes empty. The lists are compared element by element, so
        // passing an equal list again triggers no rebind.
        List<Section> newSections = sections != null ? new ArrayList<>(sections) : Collections.emptyList();
        if (!newSections.equals(this.sections)) {
            this.sections = newSections;
            notifyDataSetChanged();
        }
    }

    public Section getSectionAt(int position) {
        // Out-of-range positions give null rather than throwing.
        return position >= 0 && position < sections.size() ? sections.get(position) : null;
    }

    /** A "fullSpan" item takes the whole row of a grid, any other one column. */
    public int getSpanSize(Section section, int span) {
        if (section == null) {
            return span;
        }
        // fullSpan defaults to false. With a span of 3, a fullSpan item takes 3 columns and any
        // other item 1; a null section takes the whole row.
        return Type.asBool(section.getModel().get("fullSpan"), false) ? span : 1;
    }

    /** The list shows a progress item while a next page is loading ("loadMore" pending). */
    public boolean hasProgressBar() {
        return false;
    }

    /** Keeps enough recycled holders of each item template for the list to scroll smoothly. */
    public void updateViewTypeCacheSize(RecyclerView.RecycledViewPool pool) {
        if (pool == null) {
            return;
        }
        // Only view types met so far get sized; types met later keep the pool's default.
        for (int type = 0; type < viewTypes.size(); type++) {
            pool.setMaxRecycledViews(type, DEFAULT_CACHE_SIZE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        String template = sections.get(position).getTemplate();
        // Templates card, banner, card at positions 0 to 2 give types 0, 1, 0.
        int type = viewTypes.indexOf(template);
        if (type < 0) {
            viewTypes.add(template);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public ComponentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        // Horizontal lists wrap each item's width and fill the height; vertical lists do the
        // reverse.
        boolean horizontal = orientation == RecyclerView.HORIZONTAL;
        container.setLayoutParams(new RecyclerView.LayoutParams(
            horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
            horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ComponentViewHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull ComponentViewHolder holder, int position) {
        if (stopped) {
            // A bind after stopAdapter leaves the holder's current component in place.
            return;
        }
        Section section = sections.get(position);
        Component current = holder.getComponent();
        // Same template: the component is updated and rebound, which bind keeps alive. Otherwise a
        // new component is built, and bind destroys the old one.
        if (current != null && section.getTemplate().equals(current.getTemplate())) {
            current.update(section);
            holder.bind(current, parentComponent != null && parentComponent.isResumed());
        } else {
            holder.bind(componentFactory.build(parentComponent.getContext(), section, parentComponent),
                parentComponent != null && parentComponent.isResumed());
        }
    }

    @Override
    public void onViewRecycled(@NonNull ComponentViewHolder holder) {
        // Pauses the component but keeps it in the holder, so the next bind can reuse it if the
        // template matches.
        holder.onPause();
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Zero after stopAdapter, so the list shows nothing even though the view holders remain.
        return stopped ? 0 : sections.size();
    }

    @Override
    public void stopAdapter() {
        stopped = true;
        // stopped is never reset here, so a later setSections can change sections but the adapter
        // still reports no items.
        sections = Collections.emptyList();
    }
}
