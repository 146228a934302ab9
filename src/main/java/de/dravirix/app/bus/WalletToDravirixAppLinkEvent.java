/*
 * Groups six final event classes under one abstract base, so a subscriber can register once for
 * the base class and branch on the concrete type, because RxBus.subscribeFor filters with ofType,
 * which also passes subclasses. Each subclass holds final, constructor-set strings, plus a
 * VenueDestination for the venue link, with getters and no setters.
 */
package de.dravirix.app.bus;

import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueDestination;

/** A link from the wallet screens back into the app's own pages. */
public abstract class WalletToDravirixAppLinkEvent implements RxBus.Event {

    /**
     * Shared by all six subclasses, so the log shows only the concrete class name and none of
     * their urls or ids.
     */
    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }

    /**
     * Carries a venue group id together with a VenueDestination value.
     */
    public static final class VenueToDravirixAppLink extends WalletToDravirixAppLinkEvent {
        private final String venueGroupId;
        private final VenueDestination venueDestination;

        public VenueToDravirixAppLink(String venueGroupId, VenueDestination venueDestination) {
            this.venueGroupId = venueGroupId;
            this.venueDestination = venueDestination;
        }

        public String getVenueGroupId() {
            return venueGroupId;
        }

        public VenueDestination getVenueDestination() {
            return venueDestination;
        }
    }

    public static final class ArtistToDravirixAppLink extends WalletToDravirixAppLinkEvent {
        private final String artistId;

        public ArtistToDravirixAppLink(String artistId) {
            this.artistId = artistId;
        }

        public String getArtistId() {
            return artistId;
        }
    }

    /**
     * Pairs an artist id with a news url; an artist id on its own travels as
     * ArtistToDravirixAppLink instead.
     */
    public static final class ArtistNewsToDravirixAppLink extends WalletToDravirixAppLinkEvent {
        private final String artistId;
        private final String mag2NewsUrl;

        public ArtistNewsToDravirixAppLink(String artistId, String mag2NewsUrl) {
            this.artistId = artistId;
            this.mag2NewsUrl = mag2NewsUrl;
        }

        public String getArtistId() {
            return artistId;
        }

        public String getMag2NewsUrl() {
            return mag2NewsUrl;
        }
    }

    public static final class ETicketToDravirixAppLink extends WalletToDravirixAppLinkEvent {
        private final String eTicketUrl;

        public ETicketToDravirixAppLink(String eTicketUrl) {
            this.eTicketUrl = eTicketUrl;
        }

        public String getETicketUrl() {
            return eTicketUrl;
        }
    }

    /**
     * Like the other url-carrying links here, it holds the url as given, null included.
     */
    public static final class ServiceNewsToDravirixAppLink extends WalletToDravirixAppLinkEvent {
        private final String serviceNewsUrl;

        public ServiceNewsToDravirixAppLink(String serviceNewsUrl) {
            this.serviceNewsUrl = serviceNewsUrl;
        }

        public String getServiceNewsUrl() {
            return serviceNewsUrl;
        }
    }

    public static final class ShowTicketDirect extends WalletToDravirixAppLinkEvent {
        private final String ticketDirectUrl;

        public ShowTicketDirect(String ticketDirectUrl) {
            this.ticketDirectUrl = ticketDirectUrl;
        }

        public String getTicketDirectUrl() {
            return ticketDirectUrl;
        }
    }
}
