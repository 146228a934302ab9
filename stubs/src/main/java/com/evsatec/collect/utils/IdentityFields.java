// Stand-in for the Evsatec collect SDK (vendor, not served): which identity keys are hashed and how hashed keys are grouped.
package com.evsatec.collect.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class IdentityFields {
    /** Personal data: hashed six ways (MD5, SHA-1, SHA-256, each of lower and upper case). */
    public static final Set<String> SENSITIVE_KEYS = Set.of("email", "cellno", "cellno_with_country_code", "cellno_without_country_code");

    /** Ids hashed once per algorithm. */
    public static final Set<String> HASHABLE_KEYS = Set.of("loginid", "login_id");

    /** Keys the SDK sets itself and never takes from the app. */
    public static final Set<String> IGNORED_KEYS = Set.of("zi");

    /**
     * Already-hashed keys ("email_sha256_lowercase") to their identity id ("email") and hash type
     * ("sha256_lowercase").
     */
    public static final Map<String, Object> IDENTITY_MAP;

    static {
        Map<String, Object> map = new HashMap<>();
        String[] sensitiveTypes = {"md5_lowercase", "md5_uppercase", "sha1_lowercase", "sha1_uppercase", "sha256_lowercase", "sha256_uppercase"};
        for (String key : SENSITIVE_KEYS) {
            for (String type : sensitiveTypes) {
                map.put(key + "_" + type, Map.of("id", key, "type", type));
            }
        }
        for (String key : HASHABLE_KEYS) {
            for (String type : new String[]{"md5", "sha1", "sha256"}) {
                map.put(key + "_" + type, Map.of("id", key, "type", type));
            }
        }
        IDENTITY_MAP = Collections.unmodifiableMap(map);
    }

    private IdentityFields() {
    }
}
