/*
 * Shows a section's child components as tab pages: a TabLayout strip above a FrameLayout that
 * holds every child's view, with only the active one visible. The active index, activeTab, comes
 * from the "selectedTab" model value at construction and is clamped into the child range.
 * addComponentView adds one tab and one page per child and hides every page but the active one.
 * Tapping a tab or calling goOnePositionLeft goes through selectTab. It pauses and hides the old
 * page, shows the new one, and refreshes and resumes it when this container is resumed. onResume
 * pauses every child except the active one.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * Tabs over pages: one tab per subsection (usually a "tab page", titled by its model's "title"),
 * only the active tab's page is shown and resumed.
 */
@TemplateName("tab container")
public class TabContainerComponent extends AbstractContainerComponent {

    /**
     * Optional integer binding whose value picks the tab shown first.
     */
    private static final PropertyDefinition BINDING_SELECTED = PropertyDefinition.binding("selectedTab", PropertyType.INTEGER, true, "the tab shown first");

    private LinearLayout layout;
    private TabLayout tabLayout;
    private FrameLayout pages;
    /**
     * Index into getChildren() of the visible page; the constructor clamp and selectTab's bounds
     * check keep it in range.
     */
    private int activeTab;

    public TabContainerComponent(Context context, Section section, Component parent) {
        super(context, section, parent);
        // Gives each AsyncSectionComponent child its position in the child list, matching the
        // indexes isActiveTab and isEmptyTab take.
        for (int i = 0; i < getChildren().size(); i++) {
            if (getChildren().get(i) instanceof AsyncSectionComponent) {
                ((AsyncSectionComponent) getChildren().get(i)).setTabIndex(i);
            }
        }
        Object selected = section.getModel().get(BINDING_SELECTED.getName());
        // Clamps into 0..size-1, with the 0 passed to Type.asInt as fallback: with 3 children, 5
        // becomes 2 and -1 becomes 0. With no children the upper bound is max(0, -1) = 0, so
        // activeTab is 0.
        activeTab = Math.max(0, Math.min(Type.asInt(selected, 0), Math.max(0, getChildren().size() - 1)));
    }

    @Override
    protected View createView() {
        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(getContext());
        pages = new FrameLayout(getContext());
        layout.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the page frame all the height left under the tab strip.
        layout.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Only a new selection acts; unselect and reselect do nothing here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        styles.applyViewStyles(this, layout);
        return layout;
    }

    @Override
    protected void addComponentView(Component child, int index) {
        Section section = child.getSection();
        // Tab text is the child section's model "title", or the child's name when there is no
        // section or title.
        Object title = section != null ? section.getModel().get("title") : null;
        // Only the tab at activeTab is added as selected. If that fires onTabSelected, selectTab
        // returns at once because the index equals activeTab.
        tabLayout.addTab(tabLayout.newTab().setText(title != null ? String.valueOf(title) : child.getName()), index == activeTab);
        View view = child.getView();
        // Every page except the active one starts as GONE, so the frame shows one page at a time.
        view.setVisibility(index == activeTab ? View.VISIBLE : View.GONE);
        pages.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void removeComponentView(Component child) {
        if (pages != null && child.hasView()) {
            // The tab index is taken from the page's position in the frame, so tabs and pages must
            // stay in the same order.
            int index = pages.indexOfChild(child.getView());
            pages.removeView(child.getView());
            if (tabLayout != null && index >= 0 && index < tabLayout.getTabCount()) {
                // Removing a page before the active one shifts the active page left: active 3,
                // remove 1, and activeTab becomes 2, which is still the same page.
                if (index < activeTab) {
                    activeTab--;
                }
                tabLayout.removeTabAt(index);
            }
        }
    }

    public boolean isActiveTab(int index) {
        return index == activeTab;
    }

    /** A tab whose page has nothing to show (no subsection and no content loaded). */
    public boolean isEmptyTab(int index) {
        // An index outside the child list counts as empty.
        if (index < 0 || index >= getChildren().size()) {
            return true;
        }
        Section section = getChildren().get(index).getSection();
        // A child with a section has content when it has subsections, a reload URL or a model
        // "url"; a child with no section counts as empty.
        return section == null || (section.getSubsections().isEmpty() && section.getReloadUrl() == null
            && section.getModel().get("url") == null);
    }

    /** Moves to the tab left of the active one; false when the first tab is active. */
    public boolean goOnePositionLeft() {
        if (activeTab <= 0) {
            return false;
        }
        selectTab(activeTab - 1);
        return true;
    }

    private void selectTab(int index) {
        // Ignores the active index and out-of-range indexes. This also ends the second call that
        // tab.select below triggers through onTabSelected.
        if (index == activeTab || index < 0 || index >= getChildren().size()) {
            return;
        }
        Component old = getChildren().get(activeTab);
        // The old page is paused before it is hidden, and only if it was resumed.
        if (old.isResumed()) {
            old.onPause();
        }
        if (old.hasView()) {
            old.getView().setVisibility(View.GONE);
        }
        // activeTab changes before tab.select, so the listener's nested selectTab call sees the
        // same index and returns.
        activeTab = index;
        Component current = getChildren().get(index);
        current.getView().setVisibility(View.VISIBLE);
        // Moves the strip when the switch came from code, such as goOnePositionLeft, rather than
        // from a tap.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != index) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
        // The new page is refreshed, checked for a tooltip, resumed and given its start action
        // only while this container is resumed. Otherwise onResume handles it later.
        if (isResumed()) {
            current.updateView();
            current.checkForTooltip();
            current.onResume();
            current.executeStartAction();
        }
    }

    /** Only the active tab's page is resumed. */
    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        // After the base resume, every resumed child other than the active one is paused again,
        // leaving one running page.
        for (int i = 0; i < getChildren().size(); i++) {
            Component child = getChildren().get(i);
            if (i != activeTab && child.isResumed()) {
                child.onPause();
            }
        }
        return resumed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks on tabLayout and pages in removeComponentView and selectTab cover calls
        // made after these are cleared.
        layout = null;
        tabLayout = null;
        pages = null;
    }
}
