// Stand-in for the Evsatec collect SDK (vendor, not served): a subscriber to the SDK's consent events.
package com.evsatec.collect.consent;

public interface Action<T> {
    void execute(T value);
}
