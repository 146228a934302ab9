package de.dravirix.app.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A text with ${name} placeholders that are filled from a map. */
public class StringWithProperties {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)}");

    private final String text;

    public StringWithProperties(String text) {
        this.text = text;
    }

    /** The placeholder names the map has no entry for, in order. */
    public List<String> getMissingProperties(Map<String, String> properties) {
        List<String> missing = new ArrayList<>();
        Matcher matcher = PLACEHOLDER.matcher(text);
        while (matcher.find()) {
            if (!properties.containsKey(matcher.group(1))) {
                missing.add(matcher.group(1));
            }
        }
        return missing;
    }

    /** The text with each placeholder replaced by its value (a missing value stays as it is). */
    public String evaluate(Map<String, String> properties) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String value = properties.containsKey(name) ? String.valueOf(properties.get(name)) : matcher.group();
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    @Override
    public String toString() {
        return text;
    }
}
