/*
 * Maps template names to component classes once, when the factory is constructed, by reading the
 * TemplateName annotation of each class in COMPONENTS. hasComponent and build then only read that
 * map. build looks up the section's key and instantiates the class by reflection, checking the
 * view-model constructor shape before the plain one. Every failure is logged and ends in null, so
 * callers must handle a missing component.
 */
package de.dravirix.app;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.dravirix.app.components.AnimationContainerComponent;
import de.dravirix.app.components.AsyncSectionComponent;
import de.dravirix.app.components.BackgroundImageContainerComponent;
import de.dravirix.app.components.BarButtonComponent;
import de.dravirix.app.components.BarcodeComponent;
import de.dravirix.app.components.CompoundButtonComponent;
import de.dravirix.app.components.FloatingActionButtonComponent;
import de.dravirix.app.components.HtmlLabelComponent;
import de.dravirix.app.components.ImageComponent;
import de.dravirix.app.components.LabelComponent;
import de.dravirix.app.components.LottieComponent;
import de.dravirix.app.components.NewsWebViewComponent;
import de.dravirix.app.components.PageComponent;
import de.dravirix.app.components.SpinnerComponent;
import de.dravirix.app.components.SubcategorySelectorComponent;
import de.dravirix.app.components.TabContainerComponent;
import de.dravirix.app.components.TextFieldComponent;
import de.dravirix.app.components.ToolbarComponent;
import de.dravirix.app.components.VenueDirectionAccordionComponent;
import de.dravirix.app.components.VoucherComponent;
import de.dravirix.app.components.WebViewComponent;
import de.dravirix.app.components.bottomNavigation.BottomNavigationComponent;
import de.dravirix.app.components.listcomponent.ListComponent;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;

/**
 * Builds the native component for a section: the section's key names the template, and the class
 * annotated with that {@link TemplateName} is constructed with (context, view model, section, parent) when it keeps its state in a view model, else
 * with (context, section, parent).
 */
public class ComponentFactory {

    private static final String TAG = "ComponentFactory";

    /**
     * Only classes in this list can ever be built, even if another class carries a TemplateName. A
     * new component has to be both annotated and added here.
     */
    static final List<Class<? extends Component>> COMPONENTS = Collections.unmodifiableList(Arrays.asList(
        AnimationContainerComponent.class,
        AsyncSectionComponent.class,
        BackgroundImageContainerComponent.class,
        BarButtonComponent.class,
        BarcodeComponent.class,
        BottomNavigationComponent.class,
        CompoundButtonComponent.class,
        FloatingActionButtonComponent.class,
        HtmlLabelComponent.class,
        ImageComponent.class,
        LabelComponent.class,
        ListComponent.class,
        LottieComponent.class,
        NewsWebViewComponent.class,
        PageComponent.class,
        SpinnerComponent.class,
        SubcategorySelectorComponent.class,
        TabContainerComponent.class,
        TextFieldComponent.class,
        ToolbarComponent.class,
        VenueDirectionAccordionComponent.class,
        VoucherComponent.class,
        WebViewComponent.class));

    /**
     * Written only by the constructor and read afterwards, so lookups never change it.
     */
    private final Map<String, Class<? extends Component>> byTemplate = new HashMap<>();

    public ComponentFactory() {
        for (Class<? extends Component> type : COMPONENTS) {
            // A listed class without the annotation adds no names and can never be returned by
            // build.
            TemplateName names = type.getAnnotation(TemplateName.class);
            if (names != null) {
                for (String name : names.value()) {
                    // When two classes claim the same name, put overwrites, so the class later in
                    // COMPONENTS wins.
                    byTemplate.put(name, type);
                }
            }
        }
    }

    /** Whether a native component is built for this template name (else it names a macro). */
    public boolean hasComponent(String key) {
        // A null key is answered false without a lookup.
        return key != null && byTemplate.containsKey(key);
    }

    /** The component for the section, or null when no component has its template. */
    public Component build(Context context, Section section, Component parent) {
        // A null section gives null before any lookup or log.
        if (section == null) {
            return null;
        }
        // A null key finds nothing in the HashMap and ends in the warning below.
        Class<? extends Component> type = byTemplate.get(section.getKey());
        if (type == null) {
            Log.w(TAG, "no component for template '" + section.getKey() + "'");
            return null;
        }
        try {
            // Every public constructor is checked for the view-model shape before any
            // three-parameter one, so a class offering both is always built with a view model. The
            // first match found is used.
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                // Only the second and third parameter types are checked; the first and last
                // receive context and parent as they are.
                if (params.length == 4 && AbstractViewModel.class.isAssignableFrom(params[1]) && params[2] == Section.class) {
                    // Each build creates a new view model through its no-argument constructor. If
                    // that constructor is missing or inaccessible, a ReflectiveOperationException
                    // is thrown, caught below, and build returns null.
                    AbstractViewModel viewModel = (AbstractViewModel) params[1].getDeclaredConstructor().newInstance();
                    // The section is set before the component's constructor runs, so the
                    // constructor already finds it in the view model.
                    viewModel.setSection(section);
                    return (Component) constructor.newInstance(context, viewModel, section, parent);
                }
            }
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 3 && params[1] == Section.class) {
                    return (Component) constructor.newInstance(context, section, parent);
                }
            }
            // Reached when no public constructor has either shape; build then returns null.
            Log.e(TAG, "no constructor to build " + type.getSimpleName());
        } catch (ReflectiveOperationException e) {
            // For an InvocationTargetException the cause is what the component's constructor
            // threw, and that cause is logged instead of the wrapper.
            Log.e(TAG, "build " + section.toStringShort(), e.getCause() != null ? e.getCause() : e);
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints TAG followed directly by the registered names in HashMap order, for example
        // "ComponentFactory[a, b]".
        return TAG + byTemplate.keySet();
    }
}
