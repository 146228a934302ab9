/*
 * Wraps one WalletDeepLinkEvent for subscribers of this class; the wrapped object is stored as
 * given and printed through its own toString by getEventInfo.
 */
package de.dravirix.app.bus;

import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent;

/** Bus event WalletNavigationEvent. */
public class WalletNavigationEvent implements RxBus.Event {

    private WalletDeepLinkEvent walletDeepLinkEvent;

    public WalletNavigationEvent(WalletDeepLinkEvent walletDeepLinkEvent) {
        this.walletDeepLinkEvent = walletDeepLinkEvent;
    }

    public WalletDeepLinkEvent getWalletDeepLinkEvent() {
        return walletDeepLinkEvent;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "walletDeepLinkEvent=" + walletDeepLinkEvent;
    }
}
