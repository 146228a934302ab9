package de.dravirix.app;

/** The data-binding variable ids of the app's layouts (in the form the data-binding compiler writes). */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
