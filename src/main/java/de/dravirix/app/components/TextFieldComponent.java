/*
 * Builds and drives one Android text input for a section whose template is a text, password, date
 * or multi-line text field, choosing the variant from the prefix of the component's name.
 * createView first calls initializeView to pick a plain EditText, a password-toggle layout or a
 * floating-label layout, then sets colors, input type, focus handling, a text watcher and an
 * optional border. updateView evaluates the bindings against a fresh environment to fill the hint
 * and the text, and the text watcher writes each edit back through the bind expression. Date
 * fields share the theCal calendar between updateView, the date picker and the watcher, which
 * stores the chosen date as a server JSON date string.
 */
package de.dravirix.app.components;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.KeyboardEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@TemplateName(value = {"text field", "password field", "date field", "multi text field"})
public class TextFieldComponent extends AbstractComponent {

    // value of the "decoration" style that selects a floating label layout
    private static final String VALUE_STYLE_DECORATION_FLOATING_LABEL = "floatingLabel";

    // Binding definitions are looked up by name in setupBindings; only their names are used in
    // this class.
    private static final PropertyDefinition BINDING_TEXT = PropertyDefinition.binding("text", PropertyType.STRING, "the text of the text field");
    private static final PropertyDefinition BINDING_PLACEHOLDER = PropertyDefinition.binding("placeholder", PropertyType.STRING, "a placeholder text for the empty text field");
    private static final PropertyDefinition BINDING_BIND = PropertyDefinition.binding("bind", PropertyType.STRING, "a binding expression");
    private static final PropertyDefinition BINDING_EDITABLE = PropertyDefinition.binding("editable", PropertyType.STRING, "true, if this text field should be editable");
    private static final PropertyDefinition BINDING_CLICK_TRACKING = PropertyDefinition.binding("clickTracking", PropertyType.STRING, "clickTracking");

    // Style definitions are read through getStyle or the style's color getters when the view is
    // built or the editable state is checked.
    protected static final PropertyDefinition STYLE_DECORATION = PropertyDefinition.style("decoration", "a special decoration for the text field");
    private static final PropertyDefinition STYLE_EDITABLE = PropertyDefinition.style("editable", PropertyType.STRING, "true, if this text field should be editable");
    private static final PropertyDefinition STYLE_HINTCOLOR = PropertyDefinition.style("hintColor", PropertyType.COLOR, "set filter color of the image");

    private static final PropertyDefinition STYLE_BORDERCOLOR = PropertyDefinition.style("borderColor", PropertyType.COLOR, "set border color to text field");

    private static final PropertyDefinition STYLE_AUTOFILL_ALLOWED = PropertyDefinition.style("autoFillAllowed", PropertyType.BOOLEAN, "if autofill is allowed or not");

    // Filled by setupBindings and dereferenced without null checks in updateView, isEditable and
    // the text watcher, so setupBindings must run before those.
    private Binding textBinding;
    private Binding placeholderBinding;
    protected Binding bindBinding;
    protected Binding editableBinding;
    // The inner input view, assigned only by initializeView; every other method relies on it being
    // set and it is cleared in onDestroy.
    protected EditText editText;
    private Action action;
    // Posted on the bus when an editable field loses focus; a null value means no event is sent.
    private Action lostFocusAction;
    private Binding clickTrackingBinding;
    // Only its name is used, in createView, where the style value becomes dateConfig with "past"
    // as the fallback.
    private static final PropertyDefinition STYLE_DATE_CONFIG = PropertyDefinition.style("dateConfig", "defines the date range to show in date picker",
            "yesterday", "past with starting yesterday",

            "past", "past, starting max date 10 years ago"
    );

    private static final String VALUE_STYLE_DATE_CONFIG_YESTERDAY = "yesterday";
    private static final String VALUE_STYLE_DATE_CONFIG_PAST = "past";
    // Set in createView for names starting with "date " and read by the switch in showDatePicker
    // to pick the selectable range.
    private String dateConfig;
    // The currently chosen date, created lazily with the service locale; a null value means no
    // date has been set yet, which stops the watcher from writing a date back.
    Calendar theCal;
    // Holds the raw editable style from the last isEditable call; it is rewritten on each call.
    private Object editableStyle;
    // Non-null only for the floating-label decoration, where the hint belongs on the layout rather
    // than on the EditText.
    private TextInputLayout floatingLayout;


    public TextFieldComponent(final Context context, final Section section, Component parent) {
        super(context, parent, section);
        // Runs after the super constructor, so injected services are available to later calls such
        // as createView and updateView.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(final Section section) {

        super.setupBindings(section);
        // Each binding is taken from the section by the property name, so the section's keys must
        // match these names.
        textBinding = section.binding(BINDING_TEXT.getName());
        placeholderBinding = section.binding(BINDING_PLACEHOLDER.getName());
        bindBinding = section.binding(BINDING_BIND.getName());
        editableBinding = section.binding(BINDING_EDITABLE.getName());
        clickTrackingBinding = section.binding(BINDING_CLICK_TRACKING.getName());
    }

    @Override
    protected void setupActions(final Section section) {
        super.setupActions(section);
        // Both actions are optional: "click" goes to the click handler of non-date fields and
        // "lostFocus" to the focus listener.
        action = section.getAction("click");
        lostFocusAction = section.getAction("lostFocus");
    }

    @Override
    public void updateView() {
        super.updateView();

        // One environment is shared by all binding evaluations in this update, so hint, bind and
        // text see the same state.
        final Environment environment = createEnvironment();

        final String placeholder = placeholderBinding.getString(environment);

        // With a floating label the hint is set on the TextInputLayout so it can float above the
        // text; otherwise it goes straight onto the EditText.
        if (floatingLayout != null) {
            floatingLayout.setHint(placeholder);
        } else {
            editText.setHint(placeholder);
        }
        final String bindExpressionText = bindBinding.getString(environment);
        // A bind expression takes precedence over the text binding: when present, the text comes
        // from evaluating it and the text binding is ignored.
        if (bindExpressionText != null) {
            try {
                // The expression is parsed anew on every update; a parse failure skips filling the
                // text but keeps the rest of the update.
                final Expression expression = new ExpressionParser(bindExpressionText).parse();
                if (expression != null) {
                    try {
                        final Object dateObj = expression.evaluate(environment);
                        final Object value = Type.asValue(dateObj);

                        // For date fields the value is read as a string, parsed with the service
                        // locale, shown formatted and then written back as a server JSON date, so
                        // a bound value in another format is normalized in the model.
                        if (name.startsWith("date")) {
                            final Locale locale = l10NService.getLocale();
                            final Date date = Type.toDate(Type.asString(value), locale);
                            if (date != null) {
                                // The calendar is reused across updates and created only once,
                                // keeping the date the picker opens on.
                                if (theCal == null) {
                                    theCal = Calendar.getInstance(locale);
                                }
                                theCal.setTime(date);
                                editText.setText(Type.asFormattedDateString(date, locale, l10NService));
                                setResponseDateValue(environment, expression);
                            }
                        } else if (Environment.isNotNull(value)) {
                            editText.setText(Type.asString(value));
                        }
                    } catch (final ScriptingException | RuntimeException e) {
                        Log.e(TAG, "exception in bind, cannot evaluate <" + bindExpressionText + ">", e);
                    }
                }
            } catch (final ExpressionParser.ExpressionParserException e) {
                /* no valid expression as bind */
            }

        } else {
            updateTextView(environment);
        }

        updateViewDisplay(editText);

        // Date fields open the picker on click only when editable; other fields get the section's
        // click action.
        if (name.startsWith("date")) {
            // The editable style and binding both default to true when they give no value.
            final boolean editable = isEditable();
            if (editable) {
                editText.setOnClickListener(view -> showDatePicker());
            }
        } else {
            setOnClickListener(editText, action, false);
        }

        // Clearing focus on a focused field fires the focus listener with false, which posts the
        // lostFocus action if one is set.
        editText.clearFocus();
    }

    protected void updateTextView(Environment environment) {
        editText.setText(textBinding.getString(environment));
    }

    @Override
    public View createView() {

        // initializeView must come first because it assigns editText and, for the floating label,
        // floatingLayout, which all later steps use.
        final View view = initializeView();

        final int hintColorValue = getStyle().getForegroundColor(STYLE_HINTCOLOR.getName(), deviceInfo, appContext);
        // Any hint color other than 0x00FF00FF is applied as is; that exact value falls back to
        // the foregroundSteel color.
        if (hintColorValue != 0x00FF00FF) {
            editText.setHintTextColor(hintColorValue);
        } else {
            editText.setHintTextColor(ContextCompat.getColor(appContext, R.color.foregroundSteel));
        }

        editText.setTextColor(ContextCompat.getColor(appContext, R.color.foregroundAbyss));

        boolean isEditable = isEditable();

        // Non-editable fields cannot take focus, so the focus listener below is never attached to
        // them and they are drawn in the inactive steel color.
        editText.setFocusable(isEditable);
        if (isEditable) {
            editText.setTextColor(ContextCompat.getColor(appContext, R.color.foregroundAbyss));
        } else {

            int inActiveTextColor = ContextCompat.getColor(appContext, R.color.foregroundSteel);
            editText.setTextColor(inActiveTextColor);
        }

        if (isEditable) {
            defineKeyboardType();
            // On gaining focus a date field hides the soft keyboard and opens the picker instead
            // of accepting typed input; on losing focus any field posts the lostFocus action.
            editText.setOnFocusChangeListener((view1, b) -> {
                if (b) {
                    if (name.startsWith("date")) {
                        hideKeyboard();
                        showDatePicker();
                    }
                } else if (lostFocusAction != null) {
                    bus.post(new ActionEvent(lostFocusAction, this));
                }
            });
        }


        // Runs after defineKeyboardType, so for multi-line fields a keyboard type of null or
        // "text" becomes multi-line with sentence caps, "plain" becomes multi-line without caps,
        // and any other value keeps the earlier input type.
        if (name.startsWith("multi")) {

            String keyboardType = (String) getMetaData().getDataValue("form.keyboard.type", null);
            if (keyboardType == null || keyboardType.equals("text")) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            } else if ("plain".equals(keyboardType)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }

            editText.setHorizontallyScrolling(false);
            editText.setVerticalScrollBarEnabled(true);
            // Ten minimum lines with top gravity make the field a tall text area whose text starts
            // at the top.
            editText.setMinLines(10);
            editText.setGravity(Gravity.TOP);
        }

        // Added after the input type is set; from now on every setText, including those in
        // updateView and the date picker, passes through the watcher.
        setCustomTextChangedListener();

        // Only names starting with "date " followed by a space get a date config here, defaulting
        // to "past" when the style is absent.
        if (name.startsWith("date ")) {
            dateConfig = Type.asString(getStyle(STYLE_DATE_CONFIG.getName(), deviceInfo), VALUE_STYLE_DATE_CONFIG_PAST);

        }

        int frameColor = getStyle().getBackgroundColor(STYLE_BORDERCOLOR.getName(), deviceInfo, appContext);

        // The same sentinel comparison as for the hint color decides whether a custom border is
        // drawn.
        if (frameColor != 0x00FF00FF) {

            // mutate gives this field its own drawable state, so changing the stroke does not
            // alter other views sharing the promo_code_selector resource.
            StateListDrawable stateListDrawable = (StateListDrawable) resources.getDrawable(R.drawable.promo_code_selector).mutate();

            int dim = resources.getDimensionPixelSize(R.dimen.edit_text_border_width);

            DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();

            // The cast expects the selector's first child to be a GradientDrawable; only that
            // state's stroke is recolored.
            GradientDrawable gradientDrawable = (GradientDrawable) drawableContainerState.getChildren()[0];

            gradientDrawable.setStroke(dim, getStyle().getBackgroundColor(STYLE_BORDERCOLOR.getName(), deviceInfo, appContext));

            editText.setBackground(stateListDrawable);

        }

        styles.applyViewStyles(this, view);
        return view;
    }

    // Password names always get the password variation whatever the metadata says; otherwise
    // "email" selects the email variation, "plain" turns off suggestions, any other non-null value
    // gives plain text, and null leaves the view's default input type.
    private void defineKeyboardType() {
        final String keyboardType = (String) getMetaData().getDataValue("form.keyboard.type", null);
        if (name.startsWith("password")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (keyboardType != null) {
            switch (keyboardType) {
                case "email":
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case "plain":
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;
                default:

                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
        }
    }

    protected View initializeView() {
        // Padding values are in dp and multiplied by the density, then truncated to pixels: at
        // density 2.0, 16 dp becomes 32 px and 8 dp becomes 16 px.
        final float scale = resources.getDisplayMetrics().density;

        final String decoration = Type.asString(getStyle(STYLE_DECORATION.getName(), deviceInfo));

        // The floating-label decoration takes precedence for every field type; password handling
        // is added inside it.
        if (VALUE_STYLE_DECORATION_FLOATING_LABEL.equals(decoration)) {

            final LayoutInflater inflater = LayoutInflater.from(getContext());

            floatingLayout = (TextInputLayout) inflater.inflate(R.layout.floating_label_input, null);

            editText = floatingLayout.findViewById(R.id.floating_edit_text);


            float paddingVertical = scale * 8;

            float startPadding = scale * 16;
            float endPadding = scale * 8;

            setRtlPadding(floatingLayout, (int) startPadding, (int) paddingVertical, (int) endPadding, (int) paddingVertical);
            // The EditText inside the floating layout gets only a small top padding because the
            // layout itself carries the side and vertical padding.
            setRtlPadding(editText, (int) (scale * 0), (int) (scale * 4), (int) (scale * 0), (int) (scale * 0));

            if (name.startsWith("password")) {
                // Password masking and the visibility toggle are set in code here because the
                // floating layout is shared with non-password fields.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                floatingLayout.setPasswordVisibilityToggleEnabled(true);
                setOnClickListenerForPasswordToggle(floatingLayout);

                setImportantForAutoFill(deviceInfo);
            }


            return floatingLayout;
        }

        // Password fields without a floating label use a layout that already provides the toggle,
        // and the inner EditText is styled like the plain field.
        if (!VALUE_STYLE_DECORATION_FLOATING_LABEL.equals(decoration) && name.startsWith("password")) {

            final LayoutInflater inflater = LayoutInflater.from(getContext());

            TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.password_toggle_input, null);
            setOnClickListenerForPasswordToggle(textInputLayout);

            editText = textInputLayout.findViewById(R.id.password_toggle_input_text);

            float startPadding = scale * 16;
            float padding = scale * 8;

            setRtlPadding(editText, (int) startPadding, (int) padding, (int) padding, (int) padding);
            editText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            setImportantForAutoFill(deviceInfo);

            return textInputLayout;
        } else {
            // Fields without a floating label that are not passwords are a plain EditText built in
            // code, returned directly as the component's view.
            editText = new EditText(getContext());


            float startPadding = scale * 16;
            float padding = scale * 8;

            setRtlPadding(editText, (int) startPadding, (int) padding, (int) padding, (int) padding);
            editText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            setImportantForAutoFill(deviceInfo);

        }

        return editText;
    }

    private void setOnClickListenerForPasswordToggle(View view) {
    }

    private void setImportantForAutoFill(DeviceInfo deviceInfo) {

        // Autofill stays at the platform default unless the autoFillAllowed style is false; a
        // missing style counts as true.
        boolean autoFillAllowed = Type.asBool(getStyle(STYLE_AUTOFILL_ALLOWED.getName(), deviceInfo), true);

        if (!autoFillAllowed) {

            editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
    }

    protected void setCustomTextChangedListener() {
        editText.addTextChangedListener(new TextWatcher() {

            // Stays true until the first change event with a non-zero start or length, and only
            // while true can a change make the field focusable.
            private boolean textChangedForFirstTime = true;


            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence text, final int startIndex, final int lengthBefore, final int lengthAfter) {

                // The editable state is recomputed on every text change, so a binding that turns
                // false later greys out and disables the field.
                boolean isEditable = isEditable();

                if (isEditable) {
                    editText.setEnabled(true);
                } else {

                    editText.setTextColor(ContextCompat.getColor(appContext, R.color.foregroundSteel));
                    editText.setEnabled(false);
                }

                if (textChangedForFirstTime) {
                    // A first change that inserts more than one character, such as setText("abc")
                    // on an empty field with start 0, before 0 and after 3, resets focusability to
                    // the editable state.
                    if (lengthAfter > 1) {
                        editText.setFocusable(isEditable);
                    }
                }


                if (startIndex != 0 || lengthAfter != 0 || lengthBefore != 0) {
                    textChangedForFirstTime = false;
                }
                final Environment environment = createEnvironment();
                final String bindExpressionText = bindBinding.getString(environment);
                // Each change is written back through the bind expression: non-date fields store
                // the raw text, while date fields store theCal as a JSON date only once theCal
                // exists, so text typed before any date is chosen is not stored.
                if (bindExpressionText != null && text != null) {
                    try {
                        final Expression expression = new ExpressionParser(bindExpressionText).parse();
                        if (expression != null) {
                            final boolean isDate = name.startsWith("date");
                            if (isDate && theCal != null) {
                                setResponseDateValue(environment, expression);
                            } else {
                                if (!isDate) {
                                    setResponseValue(environment, expression, text.toString());
                                }
                            }
                        }
                    } catch (final ExpressionParser.ExpressionParserException e) {
                        /* no valid expression as bind */
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
    }

    // The style is read first with true as default, and a non-null editable binding overrides it:
    // style "false" with no binding gives false, but style "false" with binding true gives true.
    protected boolean isEditable() {
        editableStyle = getStyle(STYLE_EDITABLE.getName(), deviceInfo);
        boolean isEditable = editableStyle != null ? Type.asBool(editableStyle, true) : true;

        final Boolean editable = editableBinding.getBoolean(createEnvironment());

        if (editable != null) {
            isEditable = Type.asBool(editable, true);
        }

        return isEditable;
    }

    // Writes the calendar's date as a server JSON date string through the bind expression; setter
    // errors are logged, not thrown, and a null calendar makes this a no-op.
    private void setResponseDateValue(Environment environment, Expression expression) {
        if (theCal != null) {
            final Date date = theCal.getTime();
            final String jsonDate = Type.toServerJsonDateString(date);
            try {
                expression.setValue(environment, jsonDate);
            } catch (final Exception e) {
                Log.e(TAG, "exception in bind, cannot evaluate <" + expression + "> jsonDate " + jsonDate, e);
            }
        }
    }

    // Stores the given text through the bind expression, logging rather than propagating any
    // failure so text editing continues.
    private void setResponseValue(Environment environment, Expression expression, String text) {
        try {
            expression.setValue(environment, text);
        } catch (final Exception e) {
            Log.e(TAG, "exception in bind, cannot evaluate <" + expression + ">", e);
        }
    }

    private void showDatePicker() {
        final DatePickerDialog.OnDateSetListener dateSetListener;
        Locale locale = l10NService.getLocale();
        // The picker opens on the current calendar date, or today in the service locale when no
        // date has been chosen yet.
        if (theCal == null) {
            theCal = Calendar.getInstance(locale);
        }
        dateSetListener = (view, year, month, day) -> {
            // The chosen day is set at hour 0 and minute 0, keeping the calendar's seconds;
            // setText then fires the watcher, which writes the new date to the model.
            theCal.set(year, month, day, 0, 0);
            editText.setText(Type.asFormattedDateString(theCal.getTime(), locale, l10NService));

        };
        DatePickerDialog dialog = new DatePickerDialog(editText.getContext(), R.style.DravirixDatePickerStyle, dateSetListener, theCal.get(Calendar.YEAR), theCal.get(Calendar.MONTH),
                theCal.get(Calendar.DAY_OF_MONTH));

        Calendar min = Calendar.getInstance(locale);
        Calendar max = Calendar.getInstance(locale);
        // "yesterday" allows from 100 years ago up to yesterday, for example up to the 9th when
        // today is the 10th; "past" and any other value allow from 100 years ago up to 10 years
        // before today.
        switch (dateConfig) {
            case VALUE_STYLE_DATE_CONFIG_YESTERDAY:
                min.set(Calendar.YEAR, min.get(Calendar.YEAR) - 100);
                max.set(Calendar.DATE, max.get(Calendar.DATE) - 1);
                break;
            default:
                min.set(Calendar.YEAR, min.get(Calendar.YEAR) - 100);
                max.set(Calendar.YEAR, max.get(Calendar.YEAR) - 10);
                break;

        }
        // Limits are epoch milliseconds taken from the calendars computed above.
        dialog.getDatePicker().setMaxDate(max.getTime().getTime());
        dialog.getDatePicker().setMinDate(min.getTime().getTime());

        dialog.setTitle("");

        // A failure to show the dialog is only logged as a warning, leaving the field unchanged.
        try {
            dialog.show();
        } catch (Exception e) {
            Log.w(TAG, "show date picker ", e);
        }
    }

    protected void hideKeyboard() {
        // Keyboard visibility is not changed here; an event with the field and the desired state
        // is posted on the bus for another part of the app to handle.
        bus.post(new KeyboardEvent(this.editText, false));
    }

    protected void showKeyboard() {
        bus.post(new KeyboardEvent(this.editText, true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the view references releases them; any later updateView or watcher call that
        // touches editText would fail, so none may run after destroy.
        this.editText = null;
        this.floatingLayout = null;

    }

    @Override
    protected Boolean hasA11yComponentDefault() {
        return true;
    }
}
