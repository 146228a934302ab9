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
