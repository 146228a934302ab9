/*
 * Reads a URL's query parameters into a map and appends new ones, both through android.net.Uri.
 */
package de.dravirix.app.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Reads and adds url query parameters. */
@Singleton
public class HttpParametersUtil {

    @Inject
    public HttpParametersUtil() {
    }

    /**
     * A null or empty URL gives an empty, modifiable map; for a name that repeats, as in ?a=1&a=2,
     * getQueryParameter keeps the first value, so the map holds a=1.
     */
    public Map<String, String> getParameters(String url) {
        Map<String, String> result = new HashMap<>();
        if (StringUtil.isEmpty(url)) {
            return result;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            result.put(name, uri.getQueryParameter(name));
        }
        return result;
    }

    /**
     * Appends without removing an existing parameter of that name, so the result can hold the name
     * twice; Uri encodes the value.
     */
    public String addParameter(String url, String name, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString();
    }
}
