/*
 * Backs both the switch template and the checkbox template with one Android CompoundButton, which
 * createView chooses from the name and, for checkboxes, from the theme style. On each refresh
 * updateView evaluates the text, checked and disabled bindings, and it makes the button clickable
 * only when a toggle action exists. Subclasses can replace the drawable or set the checked state
 * through two protected helpers, which need createView to have run first.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Type;

@TemplateName({"switch", CompoundButtonComponent.CHECKBOX})
public class CompoundButtonComponent extends AbstractComponent {
    public static final String STYLE_THEME_LIGHT = "light";
    public static final String STYLE_THEME_STAR = "star";

    private static final PropertyDefinition BINDING_BUTTON_TEXT = PropertyDefinition.binding("buttonText", PropertyType.STRING, "the title of the button");
    private static final PropertyDefinition BINDING_CHECKED = PropertyDefinition.binding("checked", PropertyType.BOOLEAN, "the state of the button");
    private static final PropertyDefinition BINDING_DISABLED = PropertyDefinition.binding("disabled", PropertyType.BOOLEAN, "disable switch button");
    // createView handles the theme values light and star; any other value, or none, gives the
    // default checkbox layout.
    protected static final PropertyDefinition STYLE_THEME = PropertyDefinition.style("theme", "the theme of the checkbox", STYLE_THEME_LIGHT, "a light theme (for ticket alerts)");

    private static final PropertyDefinition ACTION_TOGGLE = PropertyDefinition.action("toggle", "the action for toggle events");

    static final String SWITCH = "switch";
    static final String CHECKBOX = "checkbox";

    private CompoundButton button;
    private Binding buttonText;
    private Binding checked;
    private Binding disabled;
    private Action toggleAction;

    public CompoundButtonComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        buttonText = section.binding(BINDING_BUTTON_TEXT.getName());
        checked = section.binding(BINDING_CHECKED.getName());
        disabled = section.binding(BINDING_DISABLED.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        toggleAction = section.getAction(ACTION_TOGGLE.getName());
    }

    @Override
    public void updateView() {
        super.updateView();

        // DYNAMIC CONTENT
        final Environment env = createEnvironment();

        final String buttonText = this.buttonText.getString(env);
        // Null or empty text leaves the button's previous text in place.
        if (buttonText != null && !buttonText.isEmpty()) {
            button.setText(buttonText);
        }

        final Boolean checked = this.checked.getBoolean(env);
        final Boolean disabled = this.disabled.getBoolean(env);

        // A null checked value unchecks the button, so a missing value shows as unchecked.
        if (checked != null) {
            button.setChecked(checked);
        } else {
            button.setChecked(false);
        }

        // A null value keeps the button's current enabled state.
        if (disabled != null) {
            button.setEnabled(!disabled);
        }

        // Without a toggle action the button is set not clickable, so taps do not flip its state.
        boolean hasToggleAction = false;
        if (toggleAction != null) {
            setOnClickListener(button, toggleAction, true);
            hasToggleAction = true;
        }

        button.setClickable(hasToggleAction);
    }

    @Override
    protected View createView() {
        // When getName() equals "switch", the SwitchCompat layout is used; every other name goes
        // through the checkbox theme branch.
        if (SWITCH.equals(getName())) {
            final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // The root of the inflated layout must be a SwitchCompat for this cast to succeed.
            button = (SwitchCompat) layoutInflater.inflate(R.layout.switch_checkbox, null);
        } else {
            String theme = Type.asString(getStyle(STYLE_THEME.getName(), deviceInfo));
            if (STYLE_THEME_LIGHT.equals(theme)) {
                final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                button = (CheckBox) layoutInflater.inflate(R.layout.checkbox_light, null);
            } else if (STYLE_THEME_STAR.equals(theme)) {
                final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                button = (CheckBox) layoutInflater.inflate(R.layout.checkbox, null);
                // The star theme reuses the default checkbox layout and replaces only its check
                // drawable.
                button.setButtonDrawable(ContextCompat.getDrawable(appContext, R.drawable.star_checkmark));
            } else {
                final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                button = (CheckBox) layoutInflater.inflate(R.layout.checkbox, null);
            }
        }

        return button;
    }

    // button is null until createView has run, so both helpers may be called only after it.
    protected void setButtonDrawable(Drawable drawable) {
        button.setButtonDrawable(drawable);
    }

    protected void setButtonCheckedState(boolean state) {
        button.setChecked(state);
    }
}
