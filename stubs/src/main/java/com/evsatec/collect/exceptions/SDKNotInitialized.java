// Stand-in for the Evsatec collect SDK (vendor, not served): thrown when the SDK is used before a valid init.
package com.evsatec.collect.exceptions;

public class SDKNotInitialized extends RuntimeException {
    public SDKNotInitialized() {
        super("SDK not initialized");
    }

    public SDKNotInitialized(String message) {
        super(message);
    }
}
