/*
 * Shows a section's subsections as a scrolling list or grid in a RecyclerView, wrapped in a
 * pull-to-refresh layout when the parent is an AsyncSectionComponent. createView binds data,
 * inflates the matching layout and adds a scroll listener that hands page loads to the view model.
 * It then picks a staggered grid, grid or linear layout manager from the template and layout
 * style. The view model holds the section, adapter and saved scroll position, and this component
 * is its context handler. Lifecycle calls go to every attached child view holder, forceUpdate
 * swaps in a subsection with matching component id and restarts paging, and onDestroy detaches and
 * nulls every view.
 */
package de.dravirix.app.components.listcomponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.AbstractRefreshComponentInterface;
import de.dravirix.app.components.AbstractReplaceableComponent;
import de.dravirix.app.components.AdapterStop;
import de.dravirix.app.components.AsyncSectionComponent;
import de.dravirix.app.components.listcomponent.contexthandler.ListComponentInterface;
import de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.databinding.ListComponentSwipeRefreshViewBinding;
import de.dravirix.app.databinding.ListComponentViewBinding;
import de.dravirix.app.model.RefreshBehaviour;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.DravirixGridLayoutManager;
import de.dravirix.app.views.DravirixLinearLayoutManager;
import de.dravirix.app.views.DravirixRecyclerView;
import de.dravirix.app.views.DravirixStaggeredGridLayoutManager;

import java.util.List;

@TemplateName({"list", "vertical list", "horizontal list", "horizontal grid",
        "grid", "section grid"})
public final class ListComponent extends AbstractComponent implements AbstractReplaceableComponent,
        AbstractRefreshComponentInterface, MVVMComponentI, ListComponentInterface {

    // Created in createView and nulled in onDestroy, so most methods check it for null before use.
    private DravirixRecyclerView recyclerView;
    private ListComponentViewModel viewModel;
    // Non-null only when createView took the pull-to-refresh branch; getRootView and
    // hideRefreshSpinner depend on that.
    private SwipeRefreshLayout swipeRefreshLayout;
    // Null before createView and after onDestroy; resetScrollListener checks for this, but
    // onResume uses it without a check.
    private EndlessRecyclerOnScrollListener scrollListener;

    public ListComponent(final Context context, final ListComponentViewModel viewModel, final Section section,
                         final Component parent) {
        super(context, viewModel, section, parent);

        // this.viewModel must already hold the view model from initViewModel at this point,
        // because setViewHolderIdentifer dereferences it.
        setViewHolderIdentifer();
    }

    @Override
    public void initViewModel(final AbstractViewModel viewModel, final Section section) {
        // The cast throws ClassCastException for any other view model type; registering this as
        // context handler lets the view model call back into this component.
        this.viewModel = (ListComponentViewModel) viewModel;
        this.viewModel.setContextHandler(this);
    }

    @Override
    public boolean update(final Section section) {
        return super.update(section);
    }

    private void setViewHolderIdentifer() {
        // Nested lists are identified by themselves, top-level lists by key and section id
        if (viewModel.isNotViewHolderIdentifier()) {
            if (getParent() != null) {
                viewModel.setViewHolderIdentifier(this);
            } else {
                // For example, key "feed" and section id 7 give the identifier "feed-7".
                final String sectionIdentifier = getKey() + "-" + getSectionId();
                viewModel.setViewHolderIdentifier(sectionIdentifier);
            }
        }
    }

    private View getRootView() {
        // When present, the refresh layout wraps the RecyclerView, so it is the outermost view to
        // return and to display.
        return swipeRefreshLayout != null ? swipeRefreshLayout : recyclerView;
    }

    @Override
    public View createView() {
        // This environment is captured by the load-more callback and the reload listener, so later
        // page loads reuse it rather than a fresh one.
        final Environment environment = createEnvironment();
        viewModel.bindData(environment);

        // The flag must be set before the check below, and the resource id must inflate a layout
        // whose binding class matches the branch taken.
        viewModel.setNeedSwipeRefreshLayout(getParent() instanceof AsyncSectionComponent);
        if (viewModel.isSwipeRefreshLayoutNeeded()) {
            final ListComponentSwipeRefreshViewBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(getContext()), viewModel.getResourceId(), null, false);
            binding.setViewModel(viewModel);
            swipeRefreshLayout = (SwipeRefreshLayout) binding.getRoot();
            swipeRefreshLayout.setColorSchemeResources(R.color.foregroundUltramarine);
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.backgroundWhite);
            swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
            // Runs after swipeRefreshLayout is assigned, because setupReloadListener does nothing
            // while that field is null.
            setupReloadListener(environment);
            // In this branch the RecyclerView is a child of the refresh layout, so it is looked up
            // by id instead of being the binding root.
            recyclerView = swipeRefreshLayout.findViewById(R.id.dravirixRecyclerView);
            viewModel.getStyles().applyViewStyles(this, swipeRefreshLayout);
        } else {
            final ListComponentViewBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(getContext()), viewModel.getResourceId(), null, false);
            binding.setViewModel(viewModel);
            recyclerView = (DravirixRecyclerView) binding.getRoot();
            viewModel.getStyles().applyViewStyles(this, recyclerView);
        }
        if (viewModel.hasNoAnimation()) {
            // A null item animator turns off add, remove and change animations for this list.
            recyclerView.setItemAnimator(null);
        }
        viewModel.defineSpacesAndMargins();

        // Paging is delegated to the view model with the page number the listener tracks;
        // onScrolled calls super first so that paging bookkeeping still runs before the adapter
        // animation reset.
        scrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                viewModel.loadMore(environment, currentPage);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                viewModel.resetAdapterAnimation();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        //setup layout manager
        if (viewModel.getSection().getTemplate().startsWith("grid") ||
                viewModel.getSection().getTemplate().startsWith("section grid")) {
            // Only templates starting with "grid" or "section grid" reach this branch; "horizontal
            // grid" starts with neither and gets the linear manager. The layout style defaults to
            // "gridLayout", so only an exact "staggeredLayout" selects the staggered manager.
            if ("staggeredLayout".equals(Type.asString(getStyle(ListComponentViewModel.STYLE_LAYOUT.getName(), deviceInfo), "gridLayout"))) {
                final DravirixStaggeredGridLayoutManager layoutManager = new DravirixStaggeredGridLayoutManager(viewModel.getSpan(), viewModel.getOrientation());
                // This gap strategy lets the staggered manager move items between spans to close
                // gaps left by items of different heights.
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                final GridLayoutManager layoutManager = new DravirixGridLayoutManager(appContext, viewModel.getSpan(), viewModel.getOrientation(), false);
                // With recycling on detach, child views go back to the recycled view pool when the
                // RecyclerView leaves the window instead of being kept attached.
                layoutManager.setRecycleChildrenOnDetach(true);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(final int position) {
                        // The adapter lives in the view model and is null until updateViewModel
                        // creates it; then each item takes the full span, e.g. span 3 returns 3
                        // and puts one item per row.
                        final ComponentsAdapter adapter = getAdapter();
                        if (adapter != null) {
                            return getAdapter().getSpanSize(getAdapter().getSectionAt(position),
                                    viewModel.getSpan());
                        } else {
                            return viewModel.getSpan();
                        }
                    }
                });

                recyclerView.setLayoutManager(layoutManager);
            }
        } else {
            final DravirixLinearLayoutManager layoutManager = new DravirixLinearLayoutManager(appContext, viewModel.getOrientation(), false);
            layoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(layoutManager);
        }

        try {
            // A click-tracking expression that fails to parse is only logged, so the view is still
            // returned, without tracking on the listener.
            scrollListener.setTracking(trackingService, viewModel.getClickTracking(environment));
        } catch (final ScriptingException e) {
            Log.e(TAG, "clickTracking can't be parsed!", e);
        }

        return getRootView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // Unlike createView, which binds once with a captured environment, every update builds a
        // new environment.
        this.viewModel.updateView(createEnvironment());

        // If the view was displayed update it accordingly
        updateViewDisplay(getRootView());
    }

    @Override
    public String getComponentId() {
        return componentId;
    }

    @Override
    public boolean forceUpdate(Section section) {
        // Without a component id no subsection can be matched, so nothing is refreshed and false
        // is returned.
        if (this.componentId == null) {
            return false;
        }

        final Section refresh = section.getSubsectionWithComponentId(this.componentId);
        if (refresh == null) {
            return false;
        }

        // The sequence is updated from the matching subsection before the base update runs, and it
        // stays updated even when that update then returns false.
        viewModel.updateSequence(refresh);

        if (!super.update(refresh)) {
            return false;
        }

        if (recyclerView != null) {
            // The list jumps back to the first item because its contents have been replaced.
            recyclerView.scrollToPosition(0);
        }

        update(refresh);
        // Paging restarts from the new item count; for example, a refreshed section with 20
        // subsections resets the listener with 20.
        resetScrollListener(viewModel.getSection().getSubsections().size());
        return true;
    }

    @Override
    public boolean onResume() {
        boolean result = super.onResume();
        if (result) {
            // Only attached children are visited, and each child holder is cast to
            // ComponentViewHolder, so any other holder type throws.
            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    final ComponentViewHolder viewHolder =
                            (ComponentViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    viewHolder.onResume();
                }
            }

            // A visible progress bar means a page is still outstanding, so the current page is
            // requested again after resuming.
            if (getAdapter().hasProgressBar()) {
                scrollListener.onLoadMore(scrollListener.getCurrentPage());
            }
        }
        return result;
    }

    @Override
    public void checkForTooltip() {
        super.checkForTooltip();

        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                final ComponentViewHolder viewHolder =
                        (ComponentViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                viewHolder.checkForTooltip();
            }
        }
    }

    @Override
    public void onPause() {
        // The subscription is cleared first, before children pause and the position is saved.
        viewModel.clearSubscription();
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                final ComponentViewHolder viewHolder = (ComponentViewHolder)
                        recyclerView.getChildViewHolder(recyclerView.getChildAt(i));

                viewHolder.onPause();
            }

            if (recyclerView.getLayoutManager() != null) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // GridLayoutManager extends LinearLayoutManager, so this branch also stores
                    // the first visible position for grids.
                    viewModel.setScrollPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                } else {
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        viewModel.setScrollPosition(((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                    } else {
                        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                            // findFirstVisibleItemPositions(null) returns one position per span,
                            // and the first span's position is stored.
                            viewModel.setScrollPosition(((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null)[0]);

                        }
                    }
                }
            }
        }

        // The base pause runs last, after every child holder has paused.
        super.onPause();
    }

    @Override
    public void executeStartAction() {
        // The component's own start action runs before those of its attached children.
        super.executeStartAction();
        if (recyclerView != null && recyclerView.getChildCount() > 0) {

            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                final ComponentViewHolder viewHolder =
                        (ComponentViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));

                viewHolder.executeStartAction();
            }
        }
    }

    private void setupReloadListener(final Environment environment) {
        // An empty URL gives a listener that only stops the spinner, a URL with an
        // AsyncSectionComponent parent enables reloading, and any other case turns pull-to-refresh
        // off.
        final String firstUrl = viewModel.getFirstUrl(environment);
        if (swipeRefreshLayout != null) {
            if (!StringUtil.isEmpty(firstUrl)) {
                final boolean reloadEnabled = getParent() instanceof AsyncSectionComponent;
                if (reloadEnabled) {
                    // A pull asks the parent to reload firstUrl; the view model is told about the
                    // reload only when the callback reports showBusySpinner as true.
                    swipeRefreshLayout.setOnRefreshListener(() -> {
                        ((AsyncSectionComponent) getParent()).reloadSection(firstUrl, showBusySpinner -> {
                            if (showBusySpinner) {
                                viewModel.onReload(firstUrl);
                                // The reload callback can run after onDestroy has nulled this
                                // field, hence the null check.
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                        // The spinner is stopped as soon as the reload is requested, whatever the
                        // callback later reports.
                        swipeRefreshLayout.setRefreshing(false);
                    });
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(false);
                }
            } else {
                swipeRefreshLayout.setOnRefreshListener(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                });
            }
        }
    }

    @Override
    public RefreshBehaviour getRefreshBehaviour() {
        // The refresh behaviour comes from the component's metadata, not from the view model.
        return RefreshBehaviour.getRefreshBehaviourFromMetaData(getMetaData());
    }

    @Override
    public boolean shouldRefresh() {
        return viewModel.shouldRefresh();
    }

    @Override
    public boolean isRefreshable() {
        return this.viewModel.isRefreshable();
    }

    @Override
    public void updateSequence(final Section section) {
        viewModel.updateSequence(section);
    }

    @Override
    public List getModelSequence() {
        return viewModel.getModelSequence();
    }

    @Override
    public void setIgnoreSequence(final boolean ignoreSequenceChanges) {
        viewModel.setIgnoreSequence(ignoreSequenceChanges);
    }

    @Override
    public void updateViewModel(final Section section) {
        if (this.viewModel != null) {
            // The section is replaced only when the view model reports it as new, so an unchanged
            // section keeps its state.
            if (viewModel.isNewSection(section)) {
                viewModel.setSection(section);
            }
            if (this.viewModel.getAdapter() == null) {
                // The identifier is ensured first because the new adapter receives it; an adapter
                // the view model already holds is re-bound to this component instead.
                setViewHolderIdentifer();
                viewModel.setAdapter(new ComponentsAdapter(this, this.viewModel.getViewHolderIdentifier(),
                        viewModel.getOrientation()));
            } else {
                viewModel.getAdapter().setParentComponent(this);
            }
            // Before createView there is no RecyclerView and no pool, so cache sizing waits until
            // a later call.
            if (this.recyclerView != null) {
                final RecyclerView.RecycledViewPool recycledViewPool = this.recyclerView.getRecycledViewPool();
                viewModel.getAdapter().updateViewTypeCacheSize(recycledViewPool);
            }

        }
    }

    public ComponentsAdapter getAdapter() {
        return this.viewModel.getAdapter();
    }

    @Override
    public ListComponentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void hideRefreshSpinner() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void resetScrollListener(final int totalItems) {
        if (scrollListener != null) {
            scrollListener.resetScrollListener(totalItems);
        }
    }

    @Override
    public void setRtlPadding(final int left, final int top, final int right, final int bottom) {
        setRtlPadding(recyclerView, left, top, right, bottom);
    }

    @Override
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        // Null before createView and after onDestroy.
        return recyclerView != null ? recyclerView.getRecycledViewPool() : null;
    }

    @Override
    public void doRefresh(final Context context) {
    }

    @Override
    public void onDestroy() {
        if (recyclerView != null) {
            // The adapter is read first because setAdapter(null) below removes it from the
            // RecyclerView.
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();

            // Child holders are destroyed while they are still attached, before the layout manager
            // and adapter are removed.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                final ComponentViewHolder viewHolder =
                        (ComponentViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));

                if (viewHolder != null) {
                    viewHolder.onDestroy();
                }
            }

            if (recyclerView.getLayoutManager() != null) {
                recyclerView.setLayoutManager(null);
            }

            // Adapters that implement AdapterStop get a chance to stop their work before being
            // detached.
            if (adapter instanceof AdapterStop) {
                ((AdapterStop) adapter).stopAdapter();
            }

            if (viewModel != null) {
                // Clearing the view model's adapter makes the next updateViewModel build a new
                // adapter.
                viewModel.setAdapter(null);
            }

            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        swipeRefreshLayout = null;
        // Nulling these fields makes later hideRefreshSpinner and resetScrollListener calls
        // no-ops.
        scrollListener = null;
        super.onDestroy();
    }
}
