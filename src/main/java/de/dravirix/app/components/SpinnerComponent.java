/*
 * Shows an Android Spinner whose entries come from one of two places. If the "source" binding
 * yields a List, its first element's delivery areas become MetroItem entries. Otherwise the source
 * string is joined with a country code to name a raw XML resource, which is parsed into Country
 * entries. createView inflates the spinner and evaluates the "bind" expression once. updateView
 * works out editability, fills the shared adapter on first use, and installs a listener that
 * writes the chosen value back through the bind expression. It then evaluates bind again so that
 * defineSelectedItem can turn bindValue into a position.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.forms.Country;
import de.dravirix.app.model.forms.MetroItem;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.utils.XmlPull;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@TemplateName("spinner")
public class SpinnerComponent extends AbstractComponent {

    // property definitions
    // /////////////////////////////////////////////////////////////////////////

    private static final PropertyDefinition BINDING_PLACEHOLDER = PropertyDefinition.binding("placeholder", PropertyType.STRING,
            "a placeholder text for the empty text field");
    private static final PropertyDefinition BINDING_BIND = PropertyDefinition.binding("bind", PropertyType.STRING, "a binding expression");

    /**
     * Read both as a value (List for the metro path) and as a string (resource-name prefix for the
     * country path).
     */
    private static final PropertyDefinition BINDING_SOURCE = PropertyDefinition.binding("source", PropertyType.STRING, "a binding expression");
    /**
     * Appended to the source string to form the raw resource name; when it yields null,
     * l10NService.appLanguage is used instead.
     */
    private static final PropertyDefinition BINDING_COUNTRYCODE = PropertyDefinition.binding("countryCode", PropertyType.STRING,
            "a binding expression");
    /**
     * When this yields a non-null Boolean, it overrides the "editable" style in isEditable.
     */
    private static final PropertyDefinition BINDING_EDITABLE = PropertyDefinition.binding("editable", PropertyType.STRING,
            "true, if this spinner field should be editable, default is true");

    private static final PropertyDefinition STYLE_EDITABLE = PropertyDefinition.style("editable", PropertyType.STRING,
            "true, if this spinner field should be editable");


    private static final PropertyDefinition STYLE_HINTCOLOR = PropertyDefinition.style("hintColor", PropertyType.COLOR,
            "set filter color of the image (not implemented in Android)");


    // members
    // /////////////////////////////////////////////////////////////////////////

    private Spinner spinner;
    /**
     * Looked up in setupActions only while editable is true.
     */
    private Action action;
    protected Binding sourceBinding, bindBinding, editableBinding,
            countryCodeBinding;
    private Object editableStyle;


    /**
     * Last result of the bind expression after Type.asValue. defineSelectedItem compares it
     * against item values, so its type (Integer, Double or String) decides which items can match.
     */
    private Object bindValue;
    private ArrayList<Country> countryItems;
    private ArrayList<MetroItem> metroItems;
    /**
     * Set once the metro path runs and never cleared. It decides whether the listener casts items
     * to MetroItem or Country, and how defineSelectedItem matches.
     */
    private boolean isMetroSpinner = false;
    private boolean editable = true;

    /**
     * Created once and then reused. Its being non-null is what stops the resource path from
     * loading the XML list again on later updates.
     */
    ArrayAdapter adapter;

    public SpinnerComponent(final Context context, final Section section,
                            final Component component) {
        super(context, component, section);
    }

    @Override
    protected void setupBindings(final Section section) {
        super.setupBindings(section);
        bindBinding = section.binding(BINDING_BIND.getName());
        sourceBinding = section.binding(BINDING_SOURCE.getName());
        countryCodeBinding = section.binding(BINDING_COUNTRYCODE.getName());
        editableBinding = section.binding(BINDING_EDITABLE.getName());
    }

    @Override
    protected void setupActions(final Section section) {
        super.setupActions(section);
        if (editable) {
            action = section.getAction("click");
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        final Environment environment = createEnvironment();

        // Editability is recomputed on every update; a disabled spinner is drawn at 40% opacity.
        editable = isEditable();
        spinner.setEnabled(editable);
        spinner.setAlpha(editable ? 1.0f : 0.4f);

        String countryCode = countryCodeBinding.getString(environment) != null ?
                countryCodeBinding.getString(environment) : l10NService.appLanguage;

        try {

            // Runs only while metroItems is null, so the list is built once. Only the first
            // element of the source list is read, and its "deliveryArea" entries become the items.
            if (sourceBinding.getValue(environment) != null && sourceBinding.getValue(environment) instanceof List && this.metroItems == null) {

                if (this.adapter == null) {
                    this.adapter = new ArrayAdapter(this.getContext(), R.layout.model_spinner_dropdown_item);
                }
                isMetroSpinner = true;
                ArrayList<MetroItem> items = new ArrayList<MetroItem>();
                List<Object> sources = (List<Object>) sourceBinding.getValue(environment);
                Map<Object, Object> source = (Map<Object, Object>) sources.get(0);
                List<Map<Object, Object>> deliveryArea = (List<Map<Object, Object>>) source.get("deliveryArea");

                for (Object areaObj : deliveryArea) {
                    Map<Object, Object> areaMap = (Map<Object, Object>) areaObj;
                    // Ids are read as numbers, so 3.0 becomes 3. A non-numeric id throws a
                    // ClassCastException, which the outer catch logs; metroItems then stays null
                    // and the list is built again on the next update.
                    int id = ((Number) areaMap.get("deliveryAreaId")).intValue();
                    String name = areaMap.get("deliveryAreaItemName").toString();

                    MetroItem metroItem = new MetroItem(id, name);
                    items.add(metroItem);

                }

                metroItems = items;
                // Clearing first keeps the reused adapter from holding the entries twice if this
                // path ever runs again.
                this.adapter.clear();
                this.adapter.addAll(metroItems);
                this.spinner.setAdapter(adapter);
                this.spinner.setSelection(defineSelectedItem());

            }


            // Skipped once the metro path has created the adapter, because the adapter is then no
            // longer null.
            if (this.adapter == null && sourceBinding.getString(environment) != null && !sourceBinding.getString(environment).isEmpty()) {

                this.adapter = new ArrayAdapter(this.getContext(), R.layout.model_spinner_dropdown_item);
                String campaignId = "not_set";
                try {
                    campaignId = sourceBinding.getString(environment) + "_" + countryCode;
                    // getIdentifier returns 0 when no such raw resource exists. openRawResource
                    // then throws, and the catch below logs the name. The adapter created above
                    // stays set but empty, so this path is not tried again.
                    final int resID = resources.getIdentifier(campaignId, "raw",
                            appContext.getPackageName());


                    final InputStream rawCountrySource = resources.openRawResource(resID);

                    final XmlPull xmlPull = new XmlPull();
                    xmlPull.setFilePath(rawCountrySource);

                    this.countryItems = xmlPull.getCountryList();
                    this.adapter.addAll(countryItems);
                    this.spinner.setAdapter(adapter);
                    this.spinner.setSelection(defineSelectedItem());


                } catch (final Exception e) {
                    Log.e(TAG, "read country list :" + campaignId, e);
                }


            }

            // A new listener replaces the old one on every update once an adapter exists.
            if (this.adapter != null && sourceBinding.getValue(environment) != null) {
                styles.applyViewStyles(this, spinner);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        final Environment environment = createEnvironment();

                        // try to bind the value of this field to an expression
                        final String bindProperty = bindBinding.getString(environment);

                        if (bindProperty != null) {
                            try {
                                final Expression expression = new ExpressionParser(
                                        bindProperty).parse();
                                if (expression != null) {
                                    try {

                                        if (isMetroSpinner) {
                                            MetroItem item = (MetroItem) adapter.getItem(position);

                                            expression.setValue(environment, item.getValue());
                                            bus.post(new RefreshPageEvent());
                                        } else {
                                            Country country = (Country) adapter.getItem(position);
                                            // A Country whose value is null, empty or "__" counts
                                            // as no choice. Nothing is written back, and the
                                            // spinner returns to position 0.
                                            if (country.getValue() != null && !country.getValue().isEmpty() && !country.getValue().equals("__")) {

                                                expression.setValue(environment, country.getValue());
                                                bus.post(new RefreshPageEvent());
                                            } else {
                                                spinner.setSelection(0);
                                            }
                                        }


                                    } catch (ScriptingException | RuntimeException e) {
                                        Log.e(getClass().getSimpleName(),
                                                "exception in bind, cannot evaluate <" + expression + ">", e);
                                    }
                                }
                            } catch (final ExpressionParser.ExpressionParserException e) {
                                // ok!
                            }
                        }

                    }


                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        } catch (Exception e) {
            Log.w(TAG, "updateView Spinner", e);
        }

        // try to bind the value of this field to an expression
        final String bindProperty = bindBinding.getString(environment);
        if (bindProperty != null) {
            try {
                final Expression expression = new ExpressionParser(
                        bindProperty).parse();
                if (expression != null) {
                    try {
                        bindValue = Type.asValue(expression
                                .evaluate(environment));


                        spinner.setSelection(defineSelectedItem());

                    } catch (ScriptingException | RuntimeException e) {
                        Log.e(TAG,
                                "exception in bind, cannot evaluate <" + bindProperty + ">", e);
                    }
                }
            } catch (final ExpressionParser.ExpressionParserException e) {
                // ok!
            }
        }

        // set a display value
        updateViewDisplay(spinner);

    }

    /**
     * Scans every adapter position and returns the last index whose item value equals bindValue,
     * or 0 when nothing matches. Metro items match an Integer or Double by number; country items
     * match a non-empty String by equals. For example, metro ids 5, 7, 9 and bindValue 7.0 give
     * index 1. The loop runs to spinner.getCount(), so the item list must be the one shown in the
     * adapter.
     */
    private int defineSelectedItem() {
        int code = 0;

        if (isMetroSpinner) {


            if (bindValue != null && (metroItems != null) && (bindValue instanceof Integer || bindValue instanceof Double)) {

                for (int i = 0; i < spinner.getCount(); i++) {
                    MetroItem item = metroItems.get(i);
                    if (bindValue instanceof Double && ((Double) bindValue).doubleValue() == item.getValue() ||
                            (bindValue instanceof Integer && ((Integer) bindValue).intValue() == item.getValue())) {
                        code = i;
                    }

                }
            }

        } else if (bindValue != null && bindValue instanceof String && !((String) bindValue).isEmpty()) {


            for (int i = 0; i < spinner.getCount(); i++) {
                if (countryItems.get(i).getValue().equals(bindValue)) {
                    code = i;
                }
            }

        }

        return code;
    }

    @Override
    public View createView() {
        // The root of spinner_layout must be a Spinner, or this cast fails.
        spinner = (Spinner) View.inflate(getContext(), R.layout.spinner_layout, null);

        // Evaluating bind here sets bindValue before the first updateView fills the adapter and
        // selects an item.
        defineBinding();
        return spinner;
    }

    private void defineBinding() {
        final Environment environment = createEnvironment();
        final String bindProperty = bindBinding.getString(environment);
        if (bindProperty != null) {
            try {
                final Expression expression = new ExpressionParser(
                        bindProperty).parse();
                if (expression != null) {
                    try {
                        bindValue = Type
                                .asValue(expression
                                        .evaluate(environment));
                    } catch (ScriptingException | RuntimeException e) {
                        Log.e(getClass().getSimpleName(),
                                "exception in bind, cannot evaluate <" + bindProperty + ">", e);
                    }
                }
            } catch (final ExpressionParser.ExpressionParserException e) {
                // ok!
            }
        }
    }


    private boolean isEditable() {
        editableStyle = getStyle(STYLE_EDITABLE.getName(), deviceInfo);
        // A missing style counts as editable; otherwise Type.asBool is called with a default of
        // true. For example, style "false" with a bound true gives true, because the binding is
        // checked last.
        boolean editable = editableStyle == null || Type.asBool(
                editableStyle, true);
        final Boolean editableBound = editableBinding
                .getBoolean(createEnvironment());
        if (editableBound != null) {
            editable = Type.asBool(editableBound, true);
        }
        return editable;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // updateView dereferences spinner, so it must not run after this.
        spinner = null;

    }


}
