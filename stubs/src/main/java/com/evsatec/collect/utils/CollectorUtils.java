// Stand-in for the Evsatec collect SDK (vendor, not served): result messages, JSON, identity normalising, filtering and hashing.
package com.evsatec.collect.utils;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CollectorUtils {
    private static final Gson GSON = new Gson();

    private CollectorUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Map<String, String> createPair(String status, String message) {
        Map<String, String> pair = new HashMap<>();
        pair.put("status", status);
        pair.put("message", message);
        return pair;
    }

    /**
     * Sensitive and hashable values are trimmed; e-mail addresses lower-cased and phone numbers
     * reduced to digits (a leading + stays). Other values pass unchanged.
     */
    public static Map<String, ?> normalizeIdentity(Map<String, ?> identities) {
        Map<String, Object> normalized = new HashMap<>();
        for (Map.Entry<String, ?> entry : identities.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String && (IdentityFields.SENSITIVE_KEYS.contains(key) || IdentityFields.HASHABLE_KEYS.contains(key))) {
                String text = ((String) value).trim();
                if (key.equals("email")) {
                    text = text.toLowerCase(Locale.ROOT);
                } else if (key.startsWith("cellno")) {
                    text = (text.startsWith("+") ? "+" : "") + text.replaceAll("[^0-9]", "");
                }
                value = text;
            }
            normalized.put(key, value);
        }
        return normalized;
    }

    /** Drops ignored keys, null values and empty strings. */
    public static HashMap<String, Object> filterIdentity(Map<String, ?> identities) {
        HashMap<String, Object> filtered = new HashMap<>();
        for (Map.Entry<String, ?> entry : identities.entrySet()) {
            Object value = entry.getValue();
            if (IdentityFields.IGNORED_KEYS.contains(entry.getKey()) || value == null || "".equals(value)) {
                continue;
            }
            filtered.put(entry.getKey(), value);
        }
        return filtered;
    }

    /** Lower-case hex digest of the UTF-8 bytes of value. */
    public static String hashWithAlgorithm(String value, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("unknown hash algorithm " + algorithm, e);
        }
    }
}
