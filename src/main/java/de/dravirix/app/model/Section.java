/*
 * Models one node of the server-driven UI tree and the operations that copy, fill and search it.
 * The constructor replaces null inputs with defaults, so later code reads bind, actions,
 * subsections, style and metadata without null checks. The with... methods and expandFor work on a
 * copy that shares the original's model, bind, action and subsection objects unless a method
 * replaces them. replaceSubsectionWithComponentId and renumberSectionId change the tree in place.
 * Validation errors travel with copies and are gathered or cleared across the whole subtree.
 */
package de.dravirix.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.Literal;

/**
 * A node of the server-driven UI: its template ("Key(args)"; the key names the component or
 * macro), model, bindings, actions, style, metadata and subsections.
 */
public class Section implements Serializable {

    /**
     * Shared by all sections, so ids handed out by renumberSectionId are unique within the
     * process. Numbering starts at 1, which leaves 0 for a section that was never renumbered.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private int id;
    private String template;
    private String name;
    private Map<String, Object> model;
    private Style style;
    private Map<String, Expression> bind;
    private Map<String, Action> actions;
    private MetaData metaData;
    private String reloadUrl;
    private List<Section> subsections;
    private SectionCacheInfo cacheInfo;
    private String contentType;
    private String url;
    /**
     * Set at construction; copy carries the original's time over, so copies keep it.
     */
    private Long loaded = System.currentTimeMillis();
    private boolean fromCache;
    /**
     * Never shared: copy adds the entries into the new section's own list.
     */
    private final List<String> validationErrors = new ArrayList<>();

    public Section(String template) {
        this(template, null);
    }

    public Section(String template, Map<String, Object> model) {
        this(template, model, Style.EMPTY_STYLE, null, null, null, MetaData.EMPTY_METADATA, null, null, null);
    }

    public Section(String template, Map<String, Object> model, Style style, Map<String, Expression> bind,
                   Map<String, Action> actions, String name, MetaData metaData, String reloadUrl,
                   List<Section> subsections, SectionCacheInfo cacheInfo) {
        // Null inputs become defaults. The model gets a fresh mutable HashMap, while bind, actions
        // and subsections get immutable empty collections, so putting into those on a defaulted
        // section throws.
        this.template = template == null ? "" : template;
        this.model = model == null ? new HashMap<>() : model;
        this.style = style == null ? Style.EMPTY_STYLE : style;
        this.bind = bind == null ? Collections.emptyMap() : bind;
        this.actions = actions == null ? Collections.emptyMap() : actions;
        this.name = name;
        this.metaData = metaData == null ? MetaData.EMPTY_METADATA : metaData;
        this.reloadUrl = reloadUrl;
        this.subsections = subsections == null ? Collections.emptyList() : subsections;
        this.cacheInfo = cacheInfo;
    }

    /**
     * Shallow: model, style, bind, actions, metadata and subsections are the same objects as in
     * this section, and only the error list is new. The id is copied too, so a copy shares the id
     * until it is renumbered.
     */
    private Section copy() {
        Section copy = new Section(template, model, style, bind, actions, name, metaData, reloadUrl, subsections, cacheInfo);
        copy.id = id;
        copy.contentType = contentType;
        copy.url = url;
        copy.loaded = loaded;
        copy.fromCache = fromCache;
        copy.validationErrors.addAll(validationErrors);
        return copy;
    }

    public int getId() {
        return id;
    }

    public String getTemplate() {
        return template;
    }

    /** The template up to its argument list: the component or macro name. */
    public String getKey() {
        // Example: "Card(title, text)" gives "Card"; a template without "(" is returned whole,
        // trimmed.
        int paren = template.indexOf('(');
        return (paren < 0 ? template : template.substring(0, paren)).trim();
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    public void setModel(Map<String, Object> model) {
        this.model = model == null ? new HashMap<>() : model;
    }

    public Style getStyle() {
        return style;
    }

    public Map<String, Expression> getBind() {
        return bind;
    }

    /** The binding of the property; one the section does not bind yields null. */
    public Binding binding(String property) {
        // Always returns a Binding, never null; for an unbound property the Binding's expression
        // is null, so getValue gives null.
        return new Binding(bind.get(property));
    }

    /** The bound property; without a binding it yields the fallback value. */
    public Binding binding(String property, Object fallback) {
        // Only an absent key uses the fallback; a bound property keeps its own expression.
        Expression expression = bind.get(property);
        return new Binding(expression != null ? expression : new Literal(fallback));
    }

    public Map<String, Action> getActions() {
        return actions;
    }

    public Action getAction(String name) {
        return actions.get(name);
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public String getReloadUrl() {
        return reloadUrl;
    }

    public void setReloadUrl(String reloadUrl) {
        this.reloadUrl = reloadUrl;
    }

    public List<Section> getSubsections() {
        return subsections;
    }

    /** The subsection at the index, or null. */
    public Section getSubsection(int index) {
        // An out-of-range or negative index gives null instead of throwing.
        return index >= 0 && index < subsections.size() ? subsections.get(index) : null;
    }

    public SectionCacheInfo getCacheInfo() {
        return cacheInfo;
    }

    public void setCacheInfo(SectionCacheInfo cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** When the section was made (ms); the key under which it waits in the page cache for its activity. */
    public Long getLoaded() {
        return loaded;
    }

    public void setLoaded(Long loaded) {
        this.loaded = loaded;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /** A copy with other subsections. */
    public Section with(List<Section> newSubsections) {
        Section copy = copy();
        // Only the subsection list changes; every other field is shared with this section.
        copy.subsections = newSubsections == null ? Collections.emptyList() : newSubsections;
        return copy;
    }

    /** A copy whose model is this model overlaid with the given one. */
    public Section withModel(Map<String, Object> newModel) {
        Section copy = copy();
        // A fresh map, so neither this model nor newModel is changed, and on equal keys the new
        // value wins: {a:1, b:2} overlaid with {b:3} gives {a:1, b:3}. Nested values are shared.
        Map<String, Object> merged = new HashMap<>(model);
        if (newModel != null) {
            merged.putAll(newModel);
        }
        copy.model = merged;
        return copy;
    }

    public Section withStyle(Style newStyle) {
        Section copy = copy();
        copy.style = newStyle == null ? Style.EMPTY_STYLE : newStyle;
        return copy;
    }

    /**
     * This macro template filled for the caller: parameters replaced in bindings and actions, the
     * caller's model, style and actions laid over, the caller's subsections used when the template
     * has none.
     */
    Section expandFor(Section caller, Map<String, Expression> vars) {
        // Works on a copy, so the template's own bind and actions maps are left untouched.
        Section result = copy();
        Map<String, Expression> newBind = new LinkedHashMap<>();
        // Template bindings get their parameter references replaced with the caller's expressions.
        for (Map.Entry<String, Expression> entry : bind.entrySet()) {
            newBind.put(entry.getKey(), entry.getValue().replace(vars));
        }
        // Caller bindings that were not used as parameters are added and override template
        // bindings of the same name. Example: template {text: title}, parameter title, caller
        // {title: X, color: Y} gives {text: X, color: Y}.
        for (Map.Entry<String, Expression> entry : caller.bind.entrySet()) {
            if (!vars.containsKey(entry.getKey())) {
                newBind.put(entry.getKey(), entry.getValue());
            }
        }
        result.bind = newBind;
        Map<String, Action> newActions = new LinkedHashMap<>();
        for (Map.Entry<String, Action> entry : actions.entrySet()) {
            newActions.put(entry.getKey(), entry.getValue().replace(vars));
        }
        // Caller actions replace template actions of the same name whole, with no parameter
        // replacement.
        newActions.putAll(caller.actions);
        result.actions = newActions;
        Map<String, Object> newModel = new HashMap<>(model);
        // On equal keys the caller's model values win.
        newModel.putAll(caller.model);
        result.model = newModel;
        Map<String, Object> styleProperties = new HashMap<>(style.getProperties());
        // Style properties merge the same way and form a new Style.
        styleProperties.putAll(caller.style.getProperties());
        result.style = new Style(styleProperties);
        if (caller.name != null) {
            result.name = caller.name;
        }
        if (caller.reloadUrl != null) {
            result.reloadUrl = caller.reloadUrl;
        }
        // Compared by reference: only a caller holding the shared empty instance keeps the
        // template's metadata. A caller built with a new, empty MetaData still replaces it.
        if (caller.metaData != MetaData.EMPTY_METADATA) {
            result.metaData = caller.metaData;
        }
        // The caller's subsections are used only when the template has none; otherwise they are
        // dropped.
        if (subsections.isEmpty()) {
            result.subsections = caller.subsections;
        }
        // The result holds the template's errors, copied over, plus the caller's.
        result.validationErrors.addAll(caller.validationErrors);
        return result;
    }

    /** The subsection (at any depth) whose model "componentId" matches, or null. */
    public Section getSubsectionWithComponentId(String componentId) {
        // Depth-first and pre-order: each subsection is tested before its own children are
        // searched, so the first match in tree order wins.
        for (Section sub : subsections) {
            if (componentId != null && componentId.equals(String.valueOf(sub.model.get("componentId")))) {
                return sub;
            }
            Section found = sub.getSubsectionWithComponentId(componentId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Replaces the subsection (at any depth) whose model "componentId" matches; returns this. */
    public Section replaceSubsectionWithComponentId(Section replacement, String componentId) {
        // A new list is built at each level, so an immutable subsections list can still be
        // replaced. Every matching sibling is replaced, and the search descends only into
        // subsections that do not match; the replacement itself is not searched. Deeper levels are
        // changed in place on subsection objects that copies may share.
        List<Section> list = new ArrayList<>(subsections);
        for (int i = 0; i < list.size(); i++) {
            Section sub = list.get(i);
            if (componentId != null && componentId.equals(String.valueOf(sub.model.get("componentId")))) {
                list.set(i, replacement);
            } else {
                sub.replaceSubsectionWithComponentId(replacement, componentId);
            }
        }
        subsections = list;
        return this;
    }

    /** Gives this section and its subsections new unique ids; returns this. */
    public Section renumberSectionId() {
        // Pre-order: a section gets a lower id than all of its subsections.
        id = NEXT_ID.getAndIncrement();
        for (Section sub : subsections) {
            if (sub != null) {
                sub.renumberSectionId();
            }
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> deepCloneMap(Map<String, Object> map) {
        // Null stays null. The result is always a HashMap, so the key order of a LinkedHashMap
        // input is not kept.
        if (map == null) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result.put(entry.getKey(), deepCloneValue(entry.getValue()));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Object deepCloneValue(Object value) {
        // Maps and lists are copied at every depth; any other value, including an array, is
        // shared.
        if (value instanceof Map) {
            return deepCloneMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(deepCloneValue(item));
            }
            return copy;
        }
        return value;
    }

    public void addValidationError(String error) {
        validationErrors.add(error);
    }

    public boolean hasValidationErrors() {
        return !validationErrors.isEmpty();
    }

    public void clearValidationErrors() {
        // Clears the whole subtree and skips null entries.
        validationErrors.clear();
        for (Section sub : subsections) {
            if (sub != null) {
                sub.clearValidationErrors();
            }
        }
    }

    /** The errors of this section (and, when recursive, of its subsections). */
    public List<String> getAllValidationErrors(boolean recursive) {
        // Pre-order: this section's errors come before those of its subsections.
        List<String> errors = new ArrayList<>(validationErrors);
        if (recursive) {
            for (Section sub : subsections) {
                if (sub != null) {
                    errors.addAll(sub.getAllValidationErrors(true));
                }
            }
        }
        return errors;
    }

    public String toStringShort() {
        return "Section{id=" + id + ", template='" + template + "'" + (name == null ? "" : ", name='" + name + "'") + "}";
    }

    @Override
    public String toString() {
        return toStringShort() + " model=" + model + " subsections=" + subsections.size();
    }
}
