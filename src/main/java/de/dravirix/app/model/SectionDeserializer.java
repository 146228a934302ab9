/*
 * A Gson deserializer that builds a Section from a JSON object. It recurses through the context
 * for subsections and action sections, which therefore come back through this class when it is
 * registered for Section. Bind and action scripts are parsed into expressions. A script that fails
 * to parse is recorded as one of this section's validation errors and becomes a null literal, so
 * the section is still built. Model, style and metaData objects become nested maps and lists, and
 * the cache info is left null.
 */
package de.dravirix.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.parser.Literal;

/**
 * Reads a section from its JSON: "template", "name", "model", "bind" (property → script),
 * "actions" (name → script, or {"script", "model", "section"}), "style", "metaData",
 * "reloadUrl", "contentType", "url" and "subsections". A script that does not parse becomes a
 * validation error of the section.
 */
public class SectionDeserializer implements JsonDeserializer<Section> {

    /**
     * A bare Gson with no custom adapters, used only for leaf values in value.
     */
    private final Gson plain = new Gson();

    @Override
    public Section deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A non-object, including JSON null or an array, gives null; the subsection loop drops
        // such entries.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject o = json.getAsJsonObject();
        // These errors belong to this section only; nested sections collect their own.
        List<String> errors = new ArrayList<>();

        Map<String, Expression> bind = new LinkedHashMap<>();
        JsonObject bindJson = object(o, "bind");
        if (bindJson != null) {
            for (Map.Entry<String, JsonElement> entry : bindJson.entrySet()) {
                bind.put(entry.getKey(), parse(entry.getValue(), errors));
            }
        }

        Map<String, Action> actions = new LinkedHashMap<>();
        JsonObject actionsJson = object(o, "actions");
        if (actionsJson != null) {
            for (Map.Entry<String, JsonElement> entry : actionsJson.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonObject()) {
                    JsonObject a = value.getAsJsonObject();
                    // "script" takes precedence over "operation"; with neither present, the action
                    // gets a null literal.
                    JsonElement script = a.has("script") ? a.get("script") : a.get("operation");
                    // An action's own section is deserialized through the context, like a
                    // subsection.
                    Section section = a.has("section") ? context.deserialize(a.get("section"), Section.class) : null;
                    actions.put(entry.getKey(), new Action(parse(script, errors), map(a, "model"), section));
                } else {
                    // A value that is not an object is the script itself, with no model or
                    // section.
                    actions.put(entry.getKey(), new Action(parse(value, errors), null, null));
                }
            }
        }

        List<Section> subsections = new ArrayList<>();
        JsonElement subs = o.get("subsections");
        // A "subsections" value that is not an array is ignored, which leaves the list empty.
        if (subs != null && subs.isJsonArray()) {
            for (JsonElement sub : (JsonArray) subs) {
                Section section = context.deserialize(sub, Section.class);
                if (section != null) {
                    subsections.add(section);
                }
            }
        }

        // A "style" or "metaData" that is missing or not an object gives a null map, which Style
        // and MetaData replace with an empty one.
        Section section = new Section(string(o, "template"), map(o, "model"), new Style(map(o, "style")), bind, actions,
                string(o, "name"), new MetaData(map(o, "metaData")), string(o, "reloadUrl"), subsections, null);
        section.setContentType(string(o, "contentType"));
        section.setUrl(string(o, "url"));
        for (String error : errors) {
            section.addValidationError(error);
        }
        return section;
    }

    private Expression parse(JsonElement script, List<String> errors) {
        if (script == null || script.isJsonNull()) {
            return new Literal(null);
        }
        // A string is parsed as written; a number or boolean is parsed from its string form, and
        // an object or array from its JSON text.
        String text = script.isJsonPrimitive() ? script.getAsString() : script.toString();
        try {
            return new ExpressionParser(text).parse();
        } catch (ExpressionParser.ExpressionParserException e) {
            errors.add(e.getMessage());
            // The null literal keeps the binding or action in place even though its script failed.
            return new Literal(null);
        }
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Only primitives count: JSON null, an object or an array gives null, not their JSON text.
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(JsonObject o, String key) {
        JsonObject e = object(o, key);
        // The cast holds because value returns a map for any JSON object.
        return e == null ? null : (Map<String, Object>) value(e);
    }

    /** Objects as (Linked)HashMaps and arrays as ArrayLists, the types the components read models in. */
    private Object value(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                values.put(entry.getKey(), value(entry.getValue()));
            }
            return values;
        }
        if (e.isJsonArray()) {
            List<Object> values = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                values.add(value(item));
            }
            return values;
        }
        // Gson reads numbers as Double here, so a model value 3 comes back as 3.0; strings stay
        // strings, booleans become Boolean and JSON null becomes null.
        return plain.fromJson(e, Object.class);
    }
}
