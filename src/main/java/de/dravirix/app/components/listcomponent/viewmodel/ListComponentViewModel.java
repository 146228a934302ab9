/*
 * Holds a list's view state: the section's subsections are fed to the ComponentsAdapter whenever
 * the section, the adapter or the data changes. Whichever of setSection and setAdapter comes last
 * fills the adapter. Orientation comes from the template prefix and span from the styles. loadMore
 * turns paging requests into one bus action per page, and onReload rewinds that page guard. The
 * context handler supplies the refresh spinner and the environment for the update sequence.
 */
package de.dravirix.app.components.listcomponent.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.dravirix.app.R;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.components.listcomponent.ComponentsAdapter;
import de.dravirix.app.components.listcomponent.contexthandler.ListComponentInterface;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.RefreshBehaviour;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Type;

/**
 * View state of a list: its item sections (the list section's subsections) in a
 * {@link ComponentsAdapter}, orientation and span from the template and styles, paging and reload.
 */
public class ListComponentViewModel extends AbstractViewModel {

    public static final PropertyDefinition STYLE_LAYOUT = PropertyDefinition.style("layout", "grid layout kind",
        "gridLayout", "regular grid", "staggeredLayout", "staggered grid");
    private static final PropertyDefinition STYLE_SPAN = PropertyDefinition.style("span", PropertyType.INTEGER, "columns of a grid");
    private static final PropertyDefinition STYLE_NO_ANIMATION = PropertyDefinition.style("noAnimation", PropertyType.BOOLEAN, "no item animation");
    private static final PropertyDefinition BINDING_FIRST_URL = PropertyDefinition.binding("firstUrl", PropertyType.URL, true, "the url the list reloads from");
    private static final PropertyDefinition BINDING_CLICK_TRACKING = PropertyDefinition.binding("clickTracking", PropertyType.STRING, true, "tracking of item clicks");
    private static final PropertyDefinition BINDING_SEQUENCE = PropertyDefinition.binding("sequence", PropertyType.ARRAY, true, "the update sequence of the list");
    private static final PropertyDefinition ACTION_LOAD_MORE = PropertyDefinition.action("loadMore", "loads the next page");

    private ListComponentInterface contextHandler;
    private ComponentsAdapter adapter;
    private Object viewHolderIdentifier;
    private boolean needSwipeRefreshLayout;
    private boolean ignoreSequence;
    /**
     * -1 means no position has been stored yet.
     */
    private int scrollPosition = -1;
    /**
     * This is the highest page already posted. It starts at -1, so the listener's first page, 2,
     * always passes.
     */
    private int loadedPage = -1;
    private List modelSequence;
    private Binding firstUrlBinding;
    private Binding clickTrackingBinding;

    @Override
    public int getResourceId() {
        // The swipe-refresh layout is only chosen when the component has asked for it with
        // setNeedSwipeRefreshLayout.
        return needSwipeRefreshLayout ? R.layout.list_component_swipe_refresh_view : R.layout.list_component_view;
    }

    public void setContextHandler(ListComponentInterface contextHandler) {
        this.contextHandler = contextHandler;
    }

    @Override
    protected void setupBindings() {
        super.setupBindings();
        // This runs from setSection, possibly before an adapter exists; setAdapter fills a later
        // adapter from the stored section.
        firstUrlBinding = getSection().binding(BINDING_FIRST_URL.getName());
        clickTrackingBinding = getSection().binding(BINDING_CLICK_TRACKING.getName());
        if (adapter != null) {
            adapter.setSections(getSection().getSubsections());
        }
    }

    public boolean isNewSection(Section section) {
        // This compares references, so an equal but newly parsed section still counts as new.
        return getSection() != section;
    }

    public boolean isNotViewHolderIdentifier() {
        return viewHolderIdentifier == null;
    }

    public void setViewHolderIdentifier(Object identifier) {
        this.viewHolderIdentifier = identifier;
    }

    public Object getViewHolderIdentifier() {
        return viewHolderIdentifier;
    }

    public ComponentsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ComponentsAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null && getSection() != null) {
            adapter.setSections(getSection().getSubsections());
        }
    }

    public void setNeedSwipeRefreshLayout(boolean need) {
        this.needSwipeRefreshLayout = need;
    }

    public boolean isSwipeRefreshLayoutNeeded() {
        return needSwipeRefreshLayout;
    }

    /** Horizontal for "horizontal …" templates, else vertical. */
    public int getOrientation() {
        String template = getSection() != null ? getSection().getTemplate() : "";
        // For example, "horizontalCards" scrolls sideways. With no section the empty template
        // falls back to vertical.
        return template.startsWith("horizontal") ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
    }

    public int getSpan() {
        // Whatever number the style yields, Math.max raises zero or negative spans to one column.
        return Math.max(1, Type.asInt(getStyle(STYLE_SPAN.getName(), deviceInfo), 2));
    }

    public boolean hasNoAnimation() {
        return Type.asBool(getStyle(STYLE_NO_ANIMATION.getName(), deviceInfo), false);
    }

    /** Spacing comes from the items' own insets; nothing extra to define for the list. */
    public void defineSpacesAndMargins() {
    }

    public void resetAdapterAnimation() {
    }

    /** Runs the list's "loadMore" action once per page. */
    public void loadMore(Environment environment, int page) {
        Action loadMore = getSection() != null ? getSection().getAction(ACTION_LOAD_MORE.getName()) : null;
        // If the page is not above the last posted page, the call is dropped. This keeps repeated
        // calls for page 3 from posting the action twice until onReload resets the guard.
        if (loadMore != null && page > loadedPage && contextHandler != null) {
            loadedPage = page;
            bus.post(new ActionEvent(loadMore, contextHandler));
        }
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getClickTracking(Environment environment) throws ScriptingException {
        return clickTrackingBinding == null ? null : Type.asMap(clickTrackingBinding.getValue(environment));
    }

    public String getFirstUrl(Environment environment) {
        return firstUrlBinding == null ? null : firstUrlBinding.getString(environment);
    }

    public void onReload(String url) {
        // Resetting to -1 lets page numbers restart from the listener's reset without being
        // blocked by pages posted before the reload.
        loadedPage = -1;
        if (contextHandler != null) {
            contextHandler.hideRefreshSpinner();
        }
    }

    @Override
    public void updateView(Environment environment) {
        super.updateView(environment);
        if (adapter != null && getSection() != null) {
            adapter.setSections(getSection().getSubsections());
        }
    }

    public void updateSequence(Section section) {
        // While ignoreSequence is set, the last stored sequence stays as it is.
        if (ignoreSequence || section == null) {
            return;
        }
        Binding binding = section.binding(BINDING_SEQUENCE.getName());
        // The binding is evaluated in an environment the context handler creates, so a context
        // handler must be set before this runs.
        modelSequence = binding == null ? null : Type.asList(binding.getValueOrNull(contextHandler.createEnvironment()));
    }

    public List getModelSequence() {
        // Without a sequence, each call returns a fresh empty list, so changes to it are not kept.
        return modelSequence != null ? modelSequence : new ArrayList<>();
    }

    public void setIgnoreSequence(boolean ignoreSequence) {
        this.ignoreSequence = ignoreSequence;
    }

    public boolean shouldRefresh() {
        // isRefreshable is checked first, and it returns false without a section, so getSection is
        // not null when the metadata is read.
        return isRefreshable() && RefreshBehaviour.getRefreshBehaviourFromMetaData(getSection().getMetaData()) != RefreshBehaviour.none;
    }

    public boolean isRefreshable() {
        return getSection() != null && getSection().getReloadUrl() != null;
    }

    public void clearSubscription() {
        clearBusSubscriptions();
    }

    public void setScrollPosition(int position) {
        this.scrollPosition = position;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }
}
