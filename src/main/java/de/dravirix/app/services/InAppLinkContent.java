package de.dravirix.app.services;

import java.io.Serializable;

/** One step of an in-app routing: its kind (key) and its payload (a url, a map, an event...). */
public class InAppLinkContent implements Serializable {

    public final String key;
    public final Object obj;

    public InAppLinkContent(String key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    @Override
    public String toString() {
        return key + "=" + obj;
    }
}
