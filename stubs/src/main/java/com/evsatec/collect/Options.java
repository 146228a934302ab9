// Stand-in for the Evsatec collect SDK (vendor, not served): the settings of one SDK set-up.
package com.evsatec.collect;

public class Options {
    /** The write key the events are sent with. */
    public String apiKey;
    public boolean logging;
    /** The app hands in identities that are hashed already. */
    public boolean areIdentitiesHashed;
    /** The SDK hashes sensitive and hashable identities before sending. */
    public boolean hashIdentities = true;
    /** Events and identities wait for the "track"/"identify" consent. */
    public boolean useConsent;
    /** The consent is read from the IAB TCF values a CMP stored. */
    public boolean checkForCMP;
    /** Where events are posted; from configuration (system property evsatec.collect.url) unless set. */
    public String endpoint = System.getProperty("evsatec.collect.url");
    /** Events sent in one request. */
    public int batchSize = 30;
    /** Seconds between two sends of the queue. */
    public int flushIntervalSeconds = 30;
}
