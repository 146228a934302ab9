package de.dravirix.app.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/** Server hints of a section (e.g. "refreshBehaviour", tracking). */
public class MetaData implements Serializable {

    public static final MetaData EMPTY_METADATA = new MetaData(Collections.emptyMap());

    private final Map<String, Object> values;

    public MetaData(Map<String, Object> values) {
        this.values = values == null ? Collections.emptyMap() : values;
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** The value under the key, a dotted path into nested maps ("form.keyboard.type"), or the fallback. */
    public Object getDataValue(String key, Object fallback) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        Object value = values;
        for (String part : key.split("\\.")) {
            if (!(value instanceof Map)) {
                return fallback;
            }
            value = ((Map<?, ?>) value).get(part);
        }
        return value != null ? value : fallback;
    }

    public Map<String, Object> getData() {
        return values;
    }

    /** The page reuses an open instance of its activity. */
    public boolean isSingleTopActivity() {
        return Boolean.TRUE.equals(values.get("singleTopActivity"));
    }

    @Override
    public String toString() {
        return "MetaData" + values;
    }
}
