package de.dravirix.app;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import de.dravirix.app.components.AnimationContainerComponent;
import de.dravirix.app.components.AsyncSectionComponent;
import de.dravirix.app.components.BackgroundImageContainerComponent;
import de.dravirix.app.components.BarButtonComponent;
import de.dravirix.app.components.BarcodeComponent;
import de.dravirix.app.components.CompoundButtonComponent;
import de.dravirix.app.components.FloatingActionButtonComponent;
import de.dravirix.app.components.ImageComponent;
import de.dravirix.app.components.LabelComponent;
import de.dravirix.app.components.LottieComponent;
import de.dravirix.app.components.NewsWebViewComponent;
import de.dravirix.app.components.SpinnerComponent;
import de.dravirix.app.components.SubcategorySelectorComponent;
import de.dravirix.app.components.TextFieldComponent;
import de.dravirix.app.components.ToolbarComponent;
import de.dravirix.app.components.VenueDirectionAccordionComponent;
import de.dravirix.app.components.VoucherComponent;
import de.dravirix.app.components.listcomponent.ListComponent;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;

/**
 * Builds the native component for a section: the component class whose @TemplateName lists the
 * section's key. A component either takes (context, section, parent) or, with a view model of
 * its own, (context, view model, section, parent); the view model is made new for it.
 */
public class ComponentFactory {

    private static final String TAG = "ComponentFactory";

    /** The component classes of the app; each names its templates with @TemplateName. */
    private static final List<Class<? extends Component>> COMPONENTS = Arrays.asList(
            AnimationContainerComponent.class, AsyncSectionComponent.class, BackgroundImageContainerComponent.class,
            BarButtonComponent.class, BarcodeComponent.class, CompoundButtonComponent.class,
            FloatingActionButtonComponent.class, ImageComponent.class, LabelComponent.class, LottieComponent.class,
            NewsWebViewComponent.class, SpinnerComponent.class, SubcategorySelectorComponent.class,
            TextFieldComponent.class, ToolbarComponent.class, VenueDirectionAccordionComponent.class,
            VoucherComponent.class, ListComponent.class);

    private final Map<String, Class<? extends Component>> componentsByKey = new TreeMap<>();

    public ComponentFactory() {
        for (Class<? extends Component> component : COMPONENTS) {
            TemplateName names = component.getAnnotation(TemplateName.class);
            if (names != null) {
                for (String name : names.value()) {
                    componentsByKey.put(name, component);
                }
            }
        }
    }

    public boolean hasComponent(String key) {
        return componentsByKey.containsKey(key);
    }

    /** The component for the section, or null when no component shows its key. */
    public Component build(Context context, Section section, Component parent) {
        Class<? extends Component> type = componentsByKey.get(section.getKey());
        if (type == null) {
            Log.e(TAG, "no component for '" + section.getKey() + "'");
            return null;
        }
        try {
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 3 && parameters[1] == Section.class) {
                    return (Component) constructor.newInstance(context, section, parent);
                }
                if (parameters.length == 4 && parameters[2] == Section.class) {
                    Object viewModel = parameters[1].getConstructor().newInstance();
                    return (Component) constructor.newInstance(context, viewModel, section, parent);
                }
            }
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("building '" + section.getKey() + "' failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build '" + section.getKey() + "'", e);
        }
        throw new IllegalStateException(type.getSimpleName() + " has no component constructor");
    }

    @Override
    public String toString() {
        return "ComponentFactory" + componentsByKey.keySet();
    }
}
