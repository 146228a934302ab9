/*
 * Adds a side menu to the page view model. checkSideMenuAndLoad fetches the menu section once
 * through sectionLoader and hands old and new section to the frame. onResume subscribes to two bus
 * events: MenuToggleEvent opens, closes or flips the drawer, and ResetMenuEvent cancels any
 * running load, clears the menu and loads it again. sideMenuSection, menuLoading and
 * menuDisposable are shared by these paths, and onCleared disposes the running load.
 */
package de.dravirix.app.activities.viewmodel;

import de.dravirix.app.activities.contexthandler.AppFrameInterface;
import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.bus.ResetMenuEvent;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * View model of a frame screen: besides the page it loads the side menu (the init context's
 * "menu" URL) and opens, closes or resets it on the bus's menu events.
 */
public class AppFrameViewModel extends ComponentContentViewModel {

    private Section sideMenuSection;
    private Disposable menuDisposable;
    private boolean menuLoading;

    public Section getSideMenuSection() {
        return sideMenuSection;
    }

    public boolean isMenuLoading() {
        return menuLoading;
    }

    /** Loads the side menu once; the frame builds it when the section arrives. */
    public void checkSideMenuAndLoad() {
        // Returns early when a menu is already held, a load is running, or the handler is not a
        // frame that can show a menu. A repeated call therefore starts no second request.
        if (sideMenuSection != null || menuLoading || !(getContextHandler() instanceof AppFrameInterface)) {
            return;
        }
        String menuUrl = contextService.getUrl(ContextService.MENU);
        // Without a menu URL in the context, no load starts and menuLoading stays false.
        if (StringUtil.isEmpty(menuUrl)) {
            return;
        }
        // Set before subscribing, so a call made while the request is in flight hits the guard
        // above.
        menuLoading = true;
        menuDisposable = sectionLoader.loadSection(menuUrl, true)
            .observeOn(Log.androidMainScheduler())
            .subscribe(section -> {
                menuLoading = false;
                // The previous section goes to buildSideMenu with the new one. On the first load
                // it is null.
                Section old = sideMenuSection;
                sideMenuSection = section;
                // Checked again because the handler can change or go away while the request runs.
                if (getContextHandler() instanceof AppFrameInterface) {
                    ((AppFrameInterface) getContextHandler()).buildSideMenu(old, section);
                }
            }, throwable -> {
                // Clearing the flag lets a later call retry. sideMenuSection keeps its earlier
                // value, which is null after a reset.
                menuLoading = false;
                Log.w(TAG, "side menu " + menuUrl, throwable);
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        addBusSubscription(bus.subscribeFor(MenuToggleEvent.class, this::onMenuToggle));
        // Disposing first keeps a late result of the old request from landing after the reset. The
        // frame is then told to drop its menu with (null, null), and a fresh load starts.
        addBusSubscription(bus.subscribeFor(ResetMenuEvent.class, event -> {
            if (menuDisposable != null) {
                menuDisposable.dispose();
            }
            menuLoading = false;
            sideMenuSection = null;
            if (getContextHandler() instanceof AppFrameInterface) {
                ((AppFrameInterface) getContextHandler()).buildSideMenu(null, null);
            }
            checkSideMenuAndLoad();
        }));
    }

    private void onMenuToggle(MenuToggleEvent event) {
        if (!(getContextHandler() instanceof AppFrameInterface)) {
            return;
        }
        AppFrameInterface frame = (AppFrameInterface) getContextHandler();
        switch (event.getDisplayState()) {
            case Open:
                frame.toggleMenu(true);
                break;
            case Closed:
                frame.toggleMenu(false);
                break;
            default:
                // Unknown flips the drawer: an open drawer closes and a closed one opens.
                frame.toggleMenu(!frame.isDrawerOpen());
                break;
        }
    }

    @Override
    protected void onCleared() {
        if (menuDisposable != null) {
            menuDisposable.dispose();
        }
        super.onCleared();
    }
}
