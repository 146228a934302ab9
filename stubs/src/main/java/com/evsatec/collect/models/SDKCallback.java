// Stand-in for the Evsatec collect SDK (vendor, not served): the result callback of SDK calls.
package com.evsatec.collect.models;

import java.util.Map;

public interface SDKCallback {
    /** The message holds "status" (SUCCESS, WARNING or ERROR) and "message". */
    void run(Map<String, String> message);
}
