package de.dravirix.app.components;

/** An adapter that releases its item components when its list is destroyed. */
public interface AdapterStop {

    void stopAdapter();
}
