/*
 * Keeps one back stack of fragments per bottom-navigation tab, all in the same container view, and
 * shows only the top fragment of the selected tab. selectTab hides the previous tab's top and
 * creates a tab's root fragment on first selection, choosing an explore feed, wallet or generic
 * fragment by type. Otherwise it shows and resumes the chosen tab's top. pushFragment and
 * popFragment then grow and shrink the selected tab's stack, and fragments implementing
 * BottomNavFragmentInterface get pause and resume calls as they are hidden and shown. The last
 * constructed or resumed manager sits in a static field for getInstance until release clears it.
 */
package de.dravirix.app.components.bottomNavigation.stack;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.dravirix.app.Component;
import de.dravirix.app.components.bottomNavigation.BottomNavFragment;
import de.dravirix.app.components.bottomNavigation.BottomNavFragmentInterface;
import de.dravirix.app.components.bottomNavigation.TabInfo;
import de.dravirix.app.components.bottomNavigation.WalletNavFragment;
import de.dravirix.app.explorefeed.ExploreFeedNavFragment;
import de.dravirix.app.services.InAppNavigatorService;

/**
 * The fragments of the bottom navigation: one stack per tab in one container. Only the top
 * fragment of the selected tab is shown; switching tabs hides the others and keeps their state.
 * The manager of the bottom navigation on screen is reachable through {@link #getInstance()}.
 */
public class FragmentStackManager {

    /**
     * Compared with a tab's type in createTabFragment to pick the explore feed fragment.
     */
    public static final String EXPLORE_FEED_TAB = "explorefeedtab";

    /**
     * Set by the constructor and onResumeSelectedTab; cleared by release only from the same
     * manager.
     */
    private static FragmentStackManager instance;

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<TabInfo> tabs;
    private final Component bottomComponent;
    /**
     * Keyed by the tab's menu item id. ArrayDeque push and peek both work at the head, so peek is
     * the fragment on screen.
     */
    private final Map<Integer, Deque<Fragment>> stacks = new HashMap<>();
    /**
     * Stays -1 until the first selectTab, and stacks is empty until then, so getVisibleFragment,
     * pushFragment and popFragment find no stack.
     */
    private int selectedTabId = -1;

    public FragmentStackManager(FragmentManager fragmentManager, int containerId, List<TabInfo> tabs, Component bottomComponent) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        // A copy, so later changes to the caller's list do not change which tabs exist.
        this.tabs = new ArrayList<>(tabs);
        this.bottomComponent = bottomComponent;
        instance = this;
    }

    public static FragmentStackManager getInstance() {
        return instance;
    }

    /** Forgets the manager when its bottom navigation goes away. */
    public void release() {
        // Keeps an older manager's release from clearing a newer one that replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    public int getSelectedTabId() {
        return selectedTabId;
    }

    public TabInfo getTab(int itemId) {
        // Linear search; the first tab with that item id wins, and null means no such tab.
        for (TabInfo tab : tabs) {
            if (tab.getItemId() == itemId) {
                return tab;
            }
        }
        return null;
    }

    /** The tab with this address or type, or null. */
    public TabInfo findTab(String addressOrType) {
        for (TabInfo tab : tabs) {
            // A null argument never matches. Address is checked before type for each tab, and list
            // order decides: with tabs A (address "x") and B (type "x"), findTab("x") returns A.
            if (addressOrType != null && (addressOrType.equals(tab.getAddress()) || addressOrType.equals(tab.getType()))) {
                return tab;
            }
        }
        return null;
    }

    /** The fragment shown on top of the selected tab, or null before a tab is selected. */
    public BottomNavFragmentInterface getVisibleFragment() {
        Deque<Fragment> stack = stacks.get(selectedTabId);
        Fragment top = stack != null ? stack.peek() : null;
        // A top fragment that does not implement BottomNavFragmentInterface also yields null.
        return top instanceof BottomNavFragmentInterface ? (BottomNavFragmentInterface) top : null;
    }

    /** Shows the tab; its root fragment is created on first selection. */
    public void selectTab(int itemId) {
        TabInfo tab = getTab(itemId);
        // Unknown ids leave selection and fragments unchanged; no transaction is begun.
        if (tab == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Deque<Fragment> previousStack = stacks.get(selectedTabId);
        Fragment previous = previousStack != null ? previousStack.peek() : null;
        // Reselecting the current tab skips the hide; the else branch below then shows its top and
        // calls onResumeChildComponent on it again.
        if (previous != null && itemId != selectedTabId) {
            if (previous instanceof BottomNavFragmentInterface) {
                ((BottomNavFragmentInterface) previous).onPauseChildComponent();
            }
            transaction.hide(previous);
        }
        // Set before the stack lookup, so tagFor and later calls use the new tab.
        selectedTabId = itemId;
        Deque<Fragment> stack = stacks.get(itemId);
        if (stack == null) {
            stack = new ArrayDeque<>();
            stacks.put(itemId, stack);
            // The root is pushed before it is added, making it depth 0 of the new stack.
            Fragment root = createTabFragment(tab);
            stack.push(root);
            // For item id 3 the tag is "bottomNavTab_3_0".
            transaction.add(containerId, root, tagFor(itemId, 0));
        } else {
            Fragment top = stack.peek();
            transaction.show(top);
            if (top instanceof BottomNavFragmentInterface) {
                ((BottomNavFragmentInterface) top).onResumeChildComponent();
            }
        }
        // The transaction runs asynchronously on the main thread and is allowed even after the
        // activity saved its state, in which case it is missing from the restored fragment state.
        transaction.commitAllowingStateLoss();
    }

    /** Puts a page on top of the selected tab's stack. */
    public void pushFragment(Fragment fragment) {
        Deque<Fragment> stack = stacks.get(selectedTabId);
        // Does nothing before any tab is selected.
        if (stack == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment previous = stack.peek();
        if (previous != null) {
            if (previous instanceof BottomNavFragmentInterface) {
                ((BottomNavFragmentInterface) previous).onPauseChildComponent();
            }
            transaction.hide(previous);
        }
        // Pushed fragments get the same bottom component as tab roots.
        if (fragment instanceof BottomNavFragmentInterface) {
            ((BottomNavFragmentInterface) fragment).setBottomComponent(bottomComponent);
        }
        stack.push(fragment);
        // Depth is the stack size after the push minus one: the first page above root 3 is tagged
        // "bottomNavTab_3_1".
        transaction.add(containerId, fragment, tagFor(selectedTabId, stack.size() - 1));
        transaction.commitAllowingStateLoss();
    }

    /** Removes the top page of the selected tab; false when only the tab's root is left. */
    public boolean popFragment() {
        Deque<Fragment> stack = stacks.get(selectedTabId);
        // The root is never popped; false also covers the case where no tab is selected yet.
        if (stack == null || stack.size() < 2) {
            return false;
        }
        Fragment top = stack.pop();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removed rather than hidden, so the popped fragment leaves the FragmentManager and is not
        // kept.
        transaction.remove(top);
        Fragment below = stack.peek();
        transaction.show(below);
        transaction.commitAllowingStateLoss();
        // Called right after commit schedules the transaction, so the resume can run before the
        // fragment is actually shown.
        if (below instanceof BottomNavFragmentInterface) {
            ((BottomNavFragmentInterface) below).onResumeChildComponent();
        }
        return true;
    }

    public void updateView() {
        BottomNavFragmentInterface visible = getVisibleFragment();
        if (visible != null) {
            visible.updateChildComponentView();
        }
    }

    /** Its bottom navigation is on screen again, so it is the manager {@link #getInstance()} gives. */
    public void onResumeSelectedTab() {
        // Registers this manager again, so getInstance returns it after another one was
        // constructed.
        instance = this;
        BottomNavFragmentInterface visible = getVisibleFragment();
        if (visible != null) {
            visible.onResumeChildComponent();
        }
    }

    public void onPauseSelectedTab() {
        BottomNavFragmentInterface visible = getVisibleFragment();
        if (visible != null) {
            visible.onPauseChildComponent();
        }
    }

    public void executeStartActionSelectedTab() {
        BottomNavFragmentInterface visible = getVisibleFragment();
        if (visible != null) {
            visible.executeStartActionChildComponent();
        }
    }

    private Fragment createTabFragment(TabInfo tab) {
        Fragment fragment;
        // The tab's type picks the class; any type other than the two keys gets a generic
        // BottomNavFragment.
        if (EXPLORE_FEED_TAB.equals(tab.getType())) {
            fragment = ExploreFeedNavFragment.Companion.newInstance(tab);
        } else if (InAppNavigatorService.WALLET_BOTTOM_TAB_KEY.equals(tab.getType())) {
            fragment = WalletNavFragment.newInstance(tab);
        } else {
            fragment = BottomNavFragment.newInstance(tab, null);
        }
        ((BottomNavFragmentInterface) fragment).setBottomComponent(bottomComponent);
        return fragment;
    }

    private static String tagFor(int itemId, int depth) {
        // Tags are unique per tab and depth, for example "bottomNavTab_2_1".
        return "bottomNavTab_" + itemId + "_" + depth;
    }
}
