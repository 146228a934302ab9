/*
 * Renders a toolbar-style image button and wires it to the click action. Its icon is a bundled
 * resource named by the iconUrl binding, tinted with the tintColor style or white. createView
 * inflates the button, setupBindings and setupActions cache the binding and action, and updateView
 * applies them on every refresh.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.ImageUtils;

@TemplateName("bar button")
public class BarButtonComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_ICON_URL = PropertyDefinition.binding("iconUrl", PropertyType.URL_OR_RESOURCE, "the url of the button image");
    private static final PropertyDefinition BINDING_TITLE = PropertyDefinition.binding("title", PropertyType.STRING, true, "the button title");
    private static final PropertyDefinition STYLE_ICON_TINT_COLOR = PropertyDefinition.style("tintColor", PropertyType.STRING, "tint color of icon");
    private static final PropertyDefinition ACTION_CLICK = PropertyDefinition.action("click", "the action for click events");

    private ImageButton button;
    private Binding iconBinding;
    private Binding titleBinding;
    private Action clickAction;

    public BarButtonComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        iconBinding = section.binding(BINDING_ICON_URL.getName());
        // The title binding falls back to an empty string when the section lacks it.
        titleBinding = section.binding(BINDING_TITLE.getName(), "");

    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        clickAction = section.getAction(ACTION_CLICK.getName());
    }

    @Override
    public void updateView() {
        super.updateView();

        // DYNAMIC CONTENT

        updateViewDisplay(button);

        final Environment env = createEnvironment();


        final String iconUrl = iconBinding.getString(env);
        // getResourceId turns the icon string into a drawable id. If it returns -1, the image and
        // tint from the previous update stay as they are.
        int res = ImageUtils.getResourceId(appContext, iconUrl);
        if (res != -1) {
            button.setImageResource(res);
            // apply styles; 0x00FF00FF means no tint color set
            int tintColor = getStyle().getForegroundColor(STYLE_ICON_TINT_COLOR.getName(), deviceInfo, appContext);
            if (tintColor != 0x00FF00FF) {
                button.setColorFilter(tintColor);
            } else {
                // Without a tintColor style the icon is tinted white, so an icon needs an explicit
                // style color to show any other color.
                button.setColorFilter(resources.getColor(R.color.foregroundWhite));
            }
        }

        // update on clicks
        this.setOnClickListener(button, clickAction, false);

    }

    @Override
    public View createView() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the layout file's root layout attributes are not applied.
        // styles.applyViewStyles styles the view next.
        button = (ImageButton) layoutInflater.inflate(R.layout.bar_button_layout, null);
        styles.applyViewStyles(this, button);

        return button;
    }

    @Override
    public void onDestroy() {
        // Cleared here, so updateView must not run after onDestroy.
        button = null;
        super.onDestroy();
    }
}
