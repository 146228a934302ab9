/*
 * Adds an end-side navigation drawer to the component-based activity frame and fills it with a
 * side-menu component built from a Section. prepareViews finds the drawer and the side-menu
 * container and installs a slide listener. The listener shifts the main content with the drawer.
 * When the drawer is fully closed, the listener pauses the menu and rebuilds it from the view
 * model's section; when fully open, it resumes the menu and runs its start action. A back-press
 * callback registered in onCreate closes an open drawer before passing the press on. The current
 * side-menu component is the shared state that saving, restoring, resuming and destroying forward
 * to.
 */
package de.dravirix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.activities.contexthandler.AppFrameInterface;
import de.dravirix.app.activities.viewmodel.AppFrameViewModel;
import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.backpresshandling.DravirixOnBackPressCallback;

/**
 * Basisklasse für alle Activities, die einen Frame verwenden
 */
public class AppFrameActivity extends ComponentContentActivity implements AppFrameInterface, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Null when the layout has no drawer_layout view; isDrawerOpen treats that case as closed.
     */
    private DrawerLayout drawer;
    private ViewGroup sideMenuView;
    /**
     * The side-menu component currently built, or null before the first build or when the factory
     * returns none; buildSideMenu pauses and destroys the previous one before replacing it.
     */
    private Component sideMenuComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A subclass that returns -1 skips the bottom sheet lookup; with a layout, the bottom
        // sheet starts hidden.
        if (getLayoutResourceId() != -1) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        // The dispatcher asks the most recently added enabled callback first, so callbacks that
        // subclasses register after this call run before this one.
        registerOnBackPressedCallback();
    }

    private void registerOnBackPressedCallback() {
        final AppFrameActivity activity = AppFrameActivity.this;
        final DravirixOnBackPressCallback onBackPressedCallback = new DravirixOnBackPressCallback(
            true,
            () -> activity.getOnBackPressedDispatcher()
        ) {
            @Override
            public void handleOnBackPressed() {
                // An open drawer consumes the press only when the screen was not opened from an
                // in-app link; in every other case the press goes on through
                // invokeNextBackPressedCallback.
                if (isDrawerOpen() && !viewModel.isFromInAppLink()) {
                    toggleMenu(false);
                } else {
                    invokeNextBackPressedCallback();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Side-menu state is written into the activity's own bundle, and only once a menu has been
        // built.
        if (sideMenuComponent != null) {
            sideMenuComponent.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only a side menu that already exists at restore time receives the bundle it saved into;
        // with no menu yet, that state is not applied.
        if (savedInstanceState != null) {
            if (sideMenuComponent != null) {
                sideMenuComponent.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    protected DrawerLayout getDrawer() {
        return drawer;
    }

    /**
     *  {@inheritDoc}
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_app_frame;
    }

    @Override
    protected void prepareViews() {
        super.prepareViews();
        
        drawer = findViewById(R.id.drawer_layout);        
        if (drawer != null) {
            drawer.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                /**
                 * {@inheritDoc}
                 */
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    super.onDrawerSlide(drawerView, slideOffset);
                    // Moves the content left by the visible part of the drawer; for example, a 300
                    // px drawer at offset 0.5 shifts the content by -150 px, so content and drawer
                    // move together.
                    mainContent.setTranslationX(-slideOffset * drawerView.getWidth());

                    // An offset of exactly 0 means fully closed: the menu is paused and rebuilt
                    // from the view model's current section, and the null old section means no
                    // cache entry is removed.
                    if (slideOffset == 0) {
                        if (sideMenuComponent != null) {
                            sideMenuComponent.onPause();
                        }
                        buildSideMenu(null, getViewModel().getSideMenuSection());
                    } else if (slideOffset == 1) {
                        // An offset of exactly 1 means fully open: the existing menu is resumed,
                        // its start action is run and its view is refreshed.
                        if (sideMenuComponent != null) {
                            sideMenuComponent.onResume();
                            sideMenuComponent.executeStartAction();
                            sideMenuComponent.updateView();
                        }
                    }
                }

            });
            //Menu bei Bottom-Navigation sperren
            drawer.setDrawerLockMode(contextService.isBottomNavigation() ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        
        // Looked up regardless of whether a drawer exists; buildSideMenu skips adding views while
        // this is null.
        sideMenuView = findViewById(R.id.side_menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void buildSideMenu(Section oldSection, Section newSection) {

        /*
         *  Wenn ein SideMenu schon einmal gebaut wurde, muss es erst entfernt werden
         */
        if(sideMenuComponent != null) {
            // Only a resumed component is paused, so pause always precedes destroy in its
            // lifecycle.
            if(sideMenuComponent.isResumed()) {
                sideMenuComponent.onPause();
            }
            sideMenuComponent.onDestroy();
            sideMenuComponent = null;
        }

        // With a null new section the old component is already gone, no new one is built and the
        // container is not cleared.
        if(newSection != null) {

                // Eviction needs an old section and a new cache URL. Example: old URL A and new
                // URL B evict the old section; A and A keep it; an old section without cache info
                // is evicted; a new section without a cache URL never evicts.
                if(oldSection != null && newSection.getCacheInfo() != null && newSection.getCacheInfo().getCacheUrl() != null &&
                        (oldSection.getCacheInfo() == null || !newSection.getCacheInfo().getCacheUrl().equals(oldSection.getCacheInfo().getCacheUrl()))) {

                    /*
                     *   Bei abweichender CacheUrl wird die alte Section aus dem Cache entfernt,
                     *   bevor die neue Komponente gebaut wird.
                     */
                    sectionLoader.removeSectionFromCache(oldSection);
                }

                // The frame's own component is passed as the parent; the factory may return null,
                // which is logged below.
                sideMenuComponent = componentFactory.build(this, newSection, component);

        View sideComponentView;

        if(sideMenuComponent != null) {
            sideComponentView = sideMenuComponent.getView();
            sideMenuComponent.updateView();
        } else {
            sideComponentView = null;
            Log.w(TAG, "sideMenuComponent is null");
        }

        if(sideMenuComponent != null && sideMenuView != null) {
            // Clearing first keeps only the newest menu view in the container.
            sideMenuView.removeAllViews();

            ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            /*
             *  Oben bleiben 20dp Abstand
             */
            float density = getResources().getDisplayMetrics().density;
            // 20 dp converted to pixels with truncation; at density 2.75 this gives 55 px, and at
            // 1.5 it gives 30 px.
            int heightInPixels = (int) (20 * density);
            ((ViewGroup.MarginLayoutParams) params).topMargin = heightInPixels;
            sideMenuView.addView(sideComponentView, params);
        }
    }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        menuItem.getItemId();
        // Every selected item posts a MenuToggleEvent with state Unknown and reports the selection
        // as handled; the item id does not change the outcome.
        bus.post(new MenuToggleEvent(MenuToggleEvent.MenuDisplayState.Unknown));
        return true;
    }

    @Override
    public void toggleMenu(boolean showMenu) {
        if (showMenu) {
            // While the view model is still loading the menu, a loading indicator is shown before
            // the drawer opens.
            if (((AppFrameViewModel) viewModel).isMenuLoading()) {
                showLoadingIndicator(true, null, false);
            }
            drawer.openDrawer(GravityCompat.END);
        } else {
            drawer.closeDrawer(GravityCompat.END);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks the view model to check and load the side menu; the close handler later
        // builds the menu from getSideMenuSection.
        getViewModel().checkSideMenuAndLoad();
    }

    @Override
    protected void onDestroy() {
        // The frame is torn down first, then the side-menu component is destroyed.
        super.onDestroy();
        if(sideMenuComponent != null) {
            sideMenuComponent.onDestroy();
        }
    }

    @Override
    protected void createViewModel() {
        // Scoped to this activity, so the same AppFrameViewModel survives configuration changes;
        // getViewModel casts the shared viewModel field to this type.
        viewModel = new ViewModelProvider(this).get(AppFrameViewModel.class);
    }

    @Override
    public Component getSideMenuComponent() {
        return sideMenuComponent;
    }

    protected AppFrameViewModel getViewModel() {
        return (AppFrameViewModel) viewModel;
    }

    @Override
    public boolean hasSideMenuComponent() {
        return sideMenuComponent != null;
    }

    @Override
    public boolean isDrawerOpen() {
        return drawer != null && drawer.isDrawerOpen(GravityCompat.END);
    }

    @Override
    public void onBackPressedInvoked() {
        // Hands the press back to the dispatcher, which runs the topmost enabled callback; callers
        // disable their own callback first so they are not reached again.
        getOnBackPressedDispatcher().onBackPressed();
    }
}
