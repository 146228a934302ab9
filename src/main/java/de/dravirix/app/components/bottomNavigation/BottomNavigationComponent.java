/*
 * Runs the home frame's bottom navigation: a vertical layout with a fragment container above a
 * BottomNavigationView inflated from the view model's layout resource. createView builds the views
 * and binds and starts the view model, which has this component as its context handler. initTabs
 * fills the menu, replaces the FragmentStackManager that keeps page stacks per tab in the
 * container, and selects the view model's selected tab. While resumed, bus subscriptions switch
 * tabs, push pages onto the selected tab and reload its visible page; onPause drops them.
 * Lifecycle steps, start actions and component lookup reach the tabs only once a stack manager
 * exists.
 */
package de.dravirix.app.components.bottomNavigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.BottomNavigationReloadContentEvent;
import de.dravirix.app.bus.PutFragmentOnBottomNavigationStackEvent;
import de.dravirix.app.bus.SwitchBottomNavTabEvent;
import de.dravirix.app.bus.SwitchToTabEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.bottomNavigation.contextHandler.BottomNavigationComponentInterface;
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.explorefeed.ExploreFeedNavFragment;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.utils.ImageUtils;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The bottom navigation of the home frame: tab items from the "tabs" binding, each tab a fragment
 * stack in the container above the bar. Bus events switch tabs, put pages on the selected tab and
 * reload it.
 */
@TemplateName("bottom navigation")
public class BottomNavigationComponent extends AbstractComponent implements MVVMComponentI, BottomNavigationComponentInterface {

    /**
     * Cast from the generic view model in initViewModel; any other view model type fails there
     * with a ClassCastException.
     */
    private BottomNavigationComponentViewModel viewModel;
    private BottomNavigationView navigationView;
    private FrameLayout container;
    /**
     * Null until initTabs runs and again after onDestroy. Apart from the listeners set in initTabs
     * and from selectTab, every use checks it for null first.
     */
    private FragmentStackManager stackManager;
    /**
     * Holds the subscriptions made in onResume. It is cleared, not disposed, in onPause and
     * onDestroy, so it can be reused on the next resume.
     */
    private final CompositeDisposable busSubscriptions = new CompositeDisposable();

    public BottomNavigationComponent(Context context, BottomNavigationComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        this.viewModel = (BottomNavigationComponentViewModel) viewModel;
        // Gives the view model this component as its context handler, the interface through which
        // initTabs is reached.
        this.viewModel.setContextHandler(this);
    }

    @Override
    public void updateViewModel(Section section) {
        if (viewModel != null) {
            viewModel.setSection(section);
        }
    }

    @Override
    public AbstractViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(getContext());
        // A generated id lets the stack manager place fragments into this container through the
        // fragment manager.
        container.setId(View.generateViewId());
        layout.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Inflated with attachToRoot false and then added explicitly, so the bar sits below the
        // weighted container.
        navigationView = (BottomNavigationView) LayoutInflater.from(getContext()).inflate(viewModel.getResourceId(), layout, false);
        layout.addView(navigationView);
        styles.applyViewStyles(this, navigationView);

        // Data is bound before onCreate, so the view model starts with the current environment.
        viewModel.bindData(createEnvironment());
        viewModel.onCreate();
        return layout;
    }

    @Override
    public void initTabs(ArrayList<TabInfo> tabInfos) {
        Menu menu = navigationView.getMenu();
        // Clears old items so a repeated call rebuilds the menu rather than adding to it.
        menu.clear();
        for (TabInfo tab : tabInfos) {
            // The item id also serves as menu order, so items are ordered by item id.
            MenuItem item = menu.add(Menu.NONE, tab.getItemId(), tab.getItemId(), tab.getTitle());
            // The icon name is looked up as a resource; a missing name or a result of 0 or less
            // leaves the item without an icon.
            int icon = tab.getIcon() != null ? ImageUtils.getResourceId(appContext, tab.getIcon()) : -1;
            if (icon > 0) {
                item.setIcon(icon);
            }
            item.setEnabled(!tab.isDisabled());
        }
        // The previous manager is released before a new one replaces it.
        if (stackManager != null) {
            stackManager.release();
        }
        // The context must be a FragmentActivity, or this cast fails.
        stackManager = new FragmentStackManager(((FragmentActivity) getContext()).getSupportFragmentManager(),
            container.getId(), tabInfos, this);
        viewModel.setStackManager(stackManager);
        navigationView.setOnItemSelectedListener(item -> {
            // Returning false for a disabled tab keeps the bar's current selection.
            if (viewModel.isTabDisabled(item.getItemId())) {
                return false;
            }
            selectTab(item.getItemId());
            return true;
        });
        navigationView.setOnItemReselectedListener(item -> {
            // Reselecting first pops the top page of the tab; only when nothing was popped does
            // the visible page's view model get the reselect.
            BottomNavFragmentInterface visible = stackManager.getVisibleFragment();
            if (visible != null && !stackManager.popFragment()) {
                visible.getViewModel().onNavigationItemReselected(item.getItemId());
            }
        });
        // With an empty tab list, nothing is selected.
        if (!tabInfos.isEmpty()) {
            selectTab(viewModel.getSelectedTabId());
        }
    }

    private void selectTab(int itemId) {
        // Stores the selection, switches stacks, then checks the menu item only when the bar is
        // not already on it, as when the switch came from code.
        viewModel.setSelectedTabId(itemId);
        stackManager.selectTab(itemId);
        if (navigationView.getSelectedItemId() != itemId) {
            navigationView.getMenu().findItem(itemId).setChecked(true);
        }
    }

    private void switchTo(String addressOrType) {
        switchTo(addressOrType, null);
    }

    /** Selects the tab; the links that follow its entry in [nextEvents] run in the tab. */
    private void switchTo(String addressOrType, ArrayList<InAppLinkContent> nextEvents) {
        // Finds the tab by address or type through the stack manager; an unknown name or a missing
        // manager does nothing.
        TabInfo tab = stackManager != null ? stackManager.findTab(addressOrType) : null;
        if (tab != null) {
            // Whether the tab was already selected before this switch; it decides below how the
            // links are handed over.
            boolean shown = tab.getItemId() == stackManager.getSelectedTabId();
            selectTab(tab.getItemId());
            int entry = -1;
            // Finds the first "bottomTab" key; the loop stops once entry is set. Example: keys [x,
            // bottomTab, a, b] give entry 1 and further [a, b].
            for (int i = 0; nextEvents != null && i < nextEvents.size() && entry < 0; i++) {
                entry = "bottomTab".equals(nextEvents.get(i).key) ? i : -1;
            }
            BottomNavFragmentInterface visible = stackManager.getVisibleFragment();
            // entry < size - 1 requires at least one link after the "bottomTab" entry; when it is
            // last, nothing is passed.
            if (entry >= 0 && entry < nextEvents.size() - 1 && visible != null) {
                ArrayList<InAppLinkContent> further = new ArrayList<>(nextEvents.subList(entry + 1, nextEvents.size()));
                // The explore feed takes the links when it is created, shown or resumed; one already on screen is none of these.
                if (shown && visible instanceof ExploreFeedNavFragment) {
                    visible.getViewModel().setFurtherEvents(further);
                } else {
                    visible.setFurtherEvents(further);
                }
            }
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        updateViewDisplay(navigationView);
        if (stackManager != null) {
            // The view model is updated only once tabs exist.
            viewModel.updateView(createEnvironment());
        }
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        // Each resume that returns true adds one set of four subscriptions, and onPause clears
        // them, so a matched resume and pause leaves none behind.
        if (resumed) {
            busSubscriptions.add(bus.subscribeFor(SwitchBottomNavTabEvent.class, event -> switchTo(event.getTabAddress(), event.getNextEvents())));
            busSubscriptions.add(bus.subscribeFor(SwitchToTabEvent.class, event -> switchTo(event.getTabName())));
            busSubscriptions.add(bus.subscribeFor(PutFragmentOnBottomNavigationStackEvent.class, event -> {
                if (stackManager != null) {
                    // Builds a page from the event's URL and model and pushes it onto the selected
                    // tab's stack.
                    stackManager.pushFragment(BottomNavFragment.newInstance(event.getUrl(), event.getModel()));
                }
            }));
            busSubscriptions.add(bus.subscribeFor(BottomNavigationReloadContentEvent.class, event -> {
                BottomNavFragmentInterface visible = stackManager != null ? stackManager.getVisibleFragment() : null;
                if (visible != null) {
                    // Reloads the visible page from its own section URL, with this component
                    // passed along.
                    visible.getViewModel().loadContentAndDisplay(visible.getSectionUrl(), null, this);
                }
            }));
            if (stackManager != null) {
                viewModel.onResumeSelectedTab();
            }
        }
        return resumed;
    }

    @Override
    public void onPause() {
        // Subscriptions are dropped first, so no bus event acts on the tab while it pauses.
        busSubscriptions.clear();
        if (stackManager != null) {
            viewModel.onPauseSelectedTab();
        }
        super.onPause();
    }

    @Override
    public void executeStartAction() {
        super.executeStartAction();
        if (stackManager != null) {
            viewModel.executeStartActionSelectedTab();
        }
    }

    @Override
    public Component findComponentById(String id) {
        Component found = super.findComponentById(id);
        // Searches this component's own tree first, then the tab pages through the view model once
        // a stack manager exists.
        return found != null || stackManager == null ? found : viewModel.findComponentById(id);
    }

    /**
     * Back on the home frame: closes the page on top of the selected tab, else returns to the
     * first tab; false when already on the first tab's root.
     */
    public boolean goOnePositionLeft() {
        if (stackManager == null) {
            return false;
        }
        // First step back: pop the top page of the selected tab.
        if (stackManager.popFragment()) {
            return true;
        }
        int[] tabIds = viewModel.getTabIds();
        // Second step: from any other tab go to the first tab. Example: tab ids [10, 20, 30], on
        // 20 with nothing to pop, selects 10 and returns true; on 10 it returns false.
        if (tabIds != null && tabIds.length > 0 && stackManager.getSelectedTabId() != tabIds[0]) {
            selectTab(tabIds[0]);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared and the manager released before the base cleanup. With
        // stackManager null, the guarded methods do nothing afterwards.
        busSubscriptions.clear();
        if (stackManager != null) {
            stackManager.release();
            stackManager = null;
        }
        navigationView = null;
        container = null;
        super.onDestroy();
    }
}
