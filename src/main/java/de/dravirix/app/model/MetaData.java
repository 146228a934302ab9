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

    public Map<String, Object> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "MetaData" + values;
    }
}
