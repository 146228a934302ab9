// Stand-in for the Evsatec collect SDK (vendor, not served): the consent keys the SDK itself acts on.
package com.evsatec.collect.utils;

import java.util.Set;

public final class ConsentCategories {
    /** "track": events may be sent; "identify": identities may be sent. Other keys are brand consent. */
    public static final Set<String> CONSENT_KEYS = Set.of("track", "identify");

    private ConsentCategories() {
    }
}
