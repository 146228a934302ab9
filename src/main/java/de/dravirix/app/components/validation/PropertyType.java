package de.dravirix.app.components.validation;

/** The value type a component property (binding or style) expects. */
public enum PropertyType {
    STRING, BOOLEAN, COLOR, FLOAT, URL, URL_OR_RESOURCE, INTEGER, RESOURCE, ARRAY
}
