/*
 * Backs the bottom navigation bar: it reads the section's "tabs" array binding, turns each entry
 * into a TabInfo with a position-based item id, and may preload those tabs' sections. The order of
 * calls matters: setupBindings must run before bindData (otherwise bindData does nothing),
 * bindData before onCreate (otherwise initTabs receives an empty list), and setContextHandler
 * before onCreate. Resuming, pausing, start actions, view updates and component lookup are all
 * passed on to the FragmentStackManager given by setStackManager, which must be set before any of
 * them.
 */
package de.dravirix.app.components.bottomNavigation.viewmodel;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.R;
import de.dravirix.app.components.bottomNavigation.BottomNavFragmentInterface;
import de.dravirix.app.components.bottomNavigation.TabInfo;
import de.dravirix.app.components.bottomNavigation.contextHandler.BottomNavigationComponentInterface;
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Binding;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BottomNavigationComponentViewModel extends AbstractViewModel
{

    public static final boolean DEBUG_VERBOSE = false;
    private BottomNavigationComponentInterface contextHandler;
    /**
     * Index i holds the value i; it is not reset when the binding yields an empty list.
     */
    private int[] tabIds;
    private ArrayList<TabInfo> tabInfos = new ArrayList<>();
    /**
     * Changes only through setSelectedTabId, and only to an id that belongs to an existing tab.
     */
    private int selectedTabId = 0;

    private FragmentStackManager stackManager;

    @Inject
    SectionLoader sectionLoader;
    @Inject
    ComponentFactory componentFactory;
    /**
     * Declares the "tabs" array binding that setupBindings requests from the section.
     */
    private static final PropertyDefinition BINDING_TAB_INFO = PropertyDefinition.binding("tabs", PropertyType.ARRAY, "info about tabs");
    private Binding tabsBinding;


    public BottomNavigationComponentViewModel(){
        Injector.INSTANCE.getApplicationComponent().inject(this);
        Log.d(TAG, "==> "+"BottomNavigationComponentViewModel");
    }

    @Override
    public int getResourceId() {
        return R.layout.bottom_navigation;
    }


    @Override
    public void bindData(Environment environment) {
        if (tabsBinding != null) {
            try {
                // Any exception from reading or casting the value is caught below and logged; if
                // it happens before the assignment, tabInfos keeps its previous list.
                List<Map<String,Object>> itemsData = (List) tabsBinding.getValue(environment);
                tabInfos = convertBindingToTabInfo(itemsData);
                for (TabInfo tabInfo : tabInfos) {
                    if (tabInfo.isPreLoad()) {
                        // The loaded section is discarded here; load errors are only logged.
                        sectionLoader.loadSection(tabInfo.getRootUrl(), true).subscribeOn(Schedulers.io()).observeOn(Log.androidMainScheduler()).subscribe(
                            loadedSection -> {},
                            throwable -> Log.e(TAG, "error preload section", throwable));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "failed binding tabs", e);
            }
        }
    }

    @Override
    protected void setupBindings() {
        super.setupBindings();
        // Without a section, tabsBinding stays null and bindData has nothing to read.
        if (getSection() != null) {
            tabsBinding = getSection().binding(BINDING_TAB_INFO.getName(), new ArrayList<>());
        }
    }

    @Override
    public void updateView(Environment environment) {
        super.updateView(environment);
        this.stackManager.updateView();
    }

    public void onCreate(){
        contextHandler.initTabs(tabInfos);
    }

    public void setContextHandler(BottomNavigationComponentInterface contextHandler){
        this.contextHandler = contextHandler;
    }

    public ArrayList<TabInfo> getTabInfos() {
        return tabInfos;
    }

    /**
     * selectedId is used directly as a list position, which works because item ids equal
     * positions; an id too large gives null, and a negative id throws.
     */
    public TabInfo getTabInfo(int selectedId){
       if (tabInfos != null && tabInfos.size() > selectedId) {
          return tabInfos.get(selectedId);
       } else {
           return null;
       }
    }

    /**
     * Item ids follow list position, e.g. three entries get ids 0, 1 and 2 and tabIds becomes {0,
     * 1, 2}; j always equals i.
     */
    private ArrayList<TabInfo> convertBindingToTabInfo(List<Map<String,Object>> itemsData) {

        if (itemsData == null || itemsData.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList<TabInfo> list = new ArrayList<TabInfo>();

        int j = 0;
        tabIds = new int[itemsData.size()];

        for(int i = 0; i < itemsData.size(); i++) {
            Map<String, Object> item = itemsData.get(i);
            TabInfo tabInfo = TabInfo.fromMap(item);
            tabInfo.setItemId(j); // used for bottom navigation to set the tab
            tabIds[j] = j;
            j++;
            list.add(tabInfo);
        }
        return list;
    }

    public int[] getTabIds() {
        return tabIds;
    }

    public int getSelectedTabId() {
        return selectedTabId;
    }

    /**
     * An id that matches no tab is ignored, e.g. 5 with three tabs keeps the current selection.
     */
    public void setSelectedTabId(int selectedTabId) {

        for (TabInfo tabInfo : tabInfos) {
            if (tabInfo.getItemId() == selectedTabId) {
                this.selectedTabId = selectedTabId;
                break;
            }
        }

    }

    /**
     * Gives false for an id that matches no tab.
     */
    public boolean isTabDisabled(int selectedTabId) {
        for (TabInfo tab : tabInfos) {
            if (tab.getItemId() == selectedTabId && tab.isDisabled()) {
                return true;
            }
        }
        return false;
    }

    public FragmentStackManager getStackManager() {
        return stackManager;
    }

    public void setStackManager(FragmentStackManager stackManager) {
        this.stackManager = stackManager;
    }

    /**
     * Searches only the visible fragment's component tree, and gives null when no fragment is
     * visible or it has no root component yet.
     */
    public Component findComponentById(final String searchId)
    {
        BottomNavFragmentInterface selectedTab = stackManager.getVisibleFragment();
        if (selectedTab != null) {
            Component componentRoot = selectedTab.getRootComponent();
            if (componentRoot != null) {
                return componentRoot.findComponentById(searchId);
            }
        }
        return null;
    }

    public void onResumeSelectedTab() {
        stackManager.onResumeSelectedTab();
    }

    public void onPauseSelectedTab() {
        stackManager.onPauseSelectedTab();
    }

    public void executeStartActionSelectedTab(){
        stackManager.executeStartActionSelectedTab();
    }
}
