// Stand-in for the Evsatec collect SDK (vendor, not served): the consent state the collector acts on.
package com.evsatec.collect.consent;

public class ConsentSettings {
    /** True once a consent state is known (given, stored, or not needed). */
    public Boolean track;
    /** The "track" consent: events may be sent. */
    public Boolean trackConsent;
    /** The "identify" consent: identities may be sent. */
    public Boolean identifyConsent;
}
