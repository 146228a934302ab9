/*
 * Backs each native component: the constructor pulls shared services from the application graph,
 * builds styles, lets a view-model component initialise its model, then setSection reads the
 * section's name, id, bindings and actions. The view is built lazily by getView through the
 * subclass's createView and dropped in onDestroy, which also clears bus subscriptions and detaches
 * the view from its parent. Bindings are evaluated on demand against createEnvironment, which
 * rebuilds the whole scope chain up through the parents on each call. Resume and pause limit the
 * start action to once per resume.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.util.Collections;
import java.util.Map;

import de.dravirix.app.Component;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.dagger.ApplicationComponent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.MetaData;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.runtime.ModelEnvironment;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the native components: keeps the section with its bindings and actions, creates the view
 * on first use and follows the screen's lifecycle. The scripting scope of a component is the
 * section's model layered over its parent's scope, the top one over the global environment.
 */
public abstract class AbstractComponent implements Component {

    /**
     * In this class only getName of each definition is used, to look the binding or action up in
     * the section.
     */
    private static final PropertyDefinition BINDING_HIDDEN = PropertyDefinition.binding("hidden", PropertyType.BOOLEAN, true, "hides the component");
    private static final PropertyDefinition BINDING_ALPHA = PropertyDefinition.binding("alpha", PropertyType.FLOAT, true, "the opacity of the component");
    private static final PropertyDefinition BINDING_ACCESSIBILITY = PropertyDefinition.binding("accessibilityLabel", PropertyType.STRING, true, "content description");
    private static final PropertyDefinition ACTION_START = PropertyDefinition.action("start", "runs when the component is shown");

    /**
     * Neither final nor static, so each instance computes the simple name of its concrete class,
     * and subclasses may reassign it.
     */
    protected String TAG = getClass().getSimpleName();

    protected final Context appContext;
    protected final Resources resources;
    protected final RxBus bus;
    protected final DeviceInfo deviceInfo;
    protected final L10NService l10NService;
    protected final ComponentStyles styles;
    protected final TrackingService trackingService;

    /**
     * The screen context given by the caller, as opposed to appContext, which comes from the
     * application graph and is used for resources and colors.
     */
    private final Context context;
    private Component parent;
    private Section section;
    protected String name;
    protected String componentId;
    private View view;
    /**
     * True between a successful onResume and the next onPause or onDestroy.
     */
    private boolean resumed;
    /**
     * Set by executeStartAction and reset only by onPause, so the start action posts at most once
     * per pause cycle.
     */
    private boolean startActionExecuted;
    private Binding hiddenBinding;
    private Binding alphaBinding;
    private Binding accessibilityBinding;
    private Action startAction;
    /**
     * Collects bus subscriptions that subclasses register; cleared in onDestroy so they stop
     * receiving events.
     */
    private final CompositeDisposable busSubscriptions = new CompositeDisposable();

    /**
     * Delegates with a null view model, so initViewModel is skipped even for MVVM components built
     * this way.
     */
    protected AbstractComponent(Context context, Component parent, Section section) {
        this(context, null, section, parent);
    }

    protected AbstractComponent(Context context, AbstractViewModel viewModel, Section section, Component parent) {
        // Services are read from the injector at construction, so the application graph must be
        // ready before any component is created.
        ApplicationComponent app = Injector.getApplicationComponent();
        this.context = context;
        this.parent = parent;
        this.appContext = app.appContext();
        this.resources = appContext.getResources();
        this.bus = app.rxBus();
        this.deviceInfo = app.deviceInfo();
        this.l10NService = app.l10NService();
        this.trackingService = app.trackingService();
        // A null section gets Style.EMPTY_STYLE here; setSection replaces the style when a section
        // is present.
        this.styles = new ComponentStyles(section != null ? section.getStyle() : Style.EMPTY_STYLE, deviceInfo, appContext);
        // Ordered before setSection, so the updateViewModel call inside setSection follows
        // initViewModel.
        if (this instanceof MVVMComponentI && viewModel != null) {
            ((MVVMComponentI) this).initViewModel(viewModel, section);
        }
        // Called from the constructor, so overridden setupBindings and setupActions run before the
        // subclass's field initialisers; a subclass field with an explicit initialiser would
        // overwrite what those methods set.
        setSection(section);
    }

    private void setSection(Section section) {
        this.section = section;
        this.name = section != null ? section.getName() : null;
        // The model's componentId wins over the name, and String.valueOf turns a numeric id such
        // as 42 into "42"; a null section gives a null name and id.
        Object id = section != null ? section.getModel().get("componentId") : null;
        this.componentId = id != null ? String.valueOf(id) : this.name;
        // Bindings, actions and the style are refreshed only for a non-null section, so
        // update(null) keeps the previous ones while name and id become null.
        if (section != null) {
            this.styles.setStyle(section.getStyle());
            setupBindings(section);
            setupActions(section);
            if (this instanceof MVVMComponentI) {
                ((MVVMComponentI) this).updateViewModel(section);
            }
        }
    }

    /** Reads the bindings of the section; subclasses add their own after calling super. */
    protected void setupBindings(Section section) {
        // A null result leaves the field null, which display and updateViewDisplay treat as shown,
        // alpha unchanged and no label.
        hiddenBinding = section.binding(BINDING_HIDDEN.getName());
        alphaBinding = section.binding(BINDING_ALPHA.getName());
        accessibilityBinding = section.binding(BINDING_ACCESSIBILITY.getName());
    }

    /** Reads the actions of the section; subclasses add their own after calling super. */
    protected void setupActions(Section section) {
        // Re-read on every setSection, so a new section can add, change or remove the start
        // action.
        startAction = section.getAction(ACTION_START.getName());
    }

    /**
     * Called lazily from getView, at most once until onDestroy clears the view.
     */
    protected abstract View createView();

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Section getSection() {
        return section;
    }

    @Override
    public String getKey() {
        // These section getters return null when no section is set.
        return section != null ? section.getKey() : null;
    }

    @Override
    public String getTemplate() {
        return section != null ? section.getTemplate() : null;
    }

    @Override
    public String getContentType() {
        return section != null ? section.getContentType() : null;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The id a script uses to find this component: the model's "componentId", else the name. */
    public String getComponentId() {
        return componentId;
    }

    public int getSectionId() {
        // 0 stands for no section.
        return section != null ? section.getId() : 0;
    }

    public MetaData getMetaData() {
        // Falls back to MetaData.EMPTY_METADATA rather than null.
        return section != null ? section.getMetaData() : MetaData.EMPTY_METADATA;
    }

    @Override
    public Component getParent() {
        return parent;
    }

    @Override
    public void setParent(Component parent) {
        this.parent = parent;
    }

    /** The view model of a data-bound component; null for the others. */
    public AbstractViewModel getViewModel() {
        return null;
    }

    public Action getAction(String name) {
        return section != null ? section.getAction(name) : null;
    }

    public Style getStyle() {
        // Also falls back when the section has a null style, so callers get a style object either
        // way.
        return section != null && section.getStyle() != null ? section.getStyle() : Style.EMPTY_STYLE;
    }

    public Object getStyle(String name, DeviceInfo deviceInfo) {
        return getStyle().getStyle(name, deviceInfo);
    }

    protected int getBackgroundColor(Binding binding) {
        // Evaluates the binding in a freshly built environment; a null binding yields the
        // NO_BACKGROUND_COLOR marker instead of a color.
        return binding == null ? Type.NO_BACKGROUND_COLOR : Type.asBackgroundColor(binding.getValueOrNull(createEnvironment()), appContext);
    }

    protected int getForegroundColor(Binding binding) {
        // Same pattern as the background: a null binding gives NO_FOREGROUND_COLOR.
        return binding == null ? Type.NO_FOREGROUND_COLOR : Type.asForegroundColor(binding.getValueOrNull(createEnvironment()), appContext);
    }

    @Override
    public Environment createEnvironment() {
        // Recurses up the parent chain on each call, so the cost grows with nesting depth; the
        // root falls back to the application's default environment.
        Environment parentScope = parent != null ? parent.createEnvironment() : Injector.getApplicationComponent().defaultEnvironment();
        // A missing section or model contributes an empty layer.
        Map<String, Object> model = section != null && section.getModel() != null ? section.getModel() : Collections.emptyMap();
        // the operations a script calls find the component and its screen under "$component" and "$context"
        Map<String, Object> self = new java.util.HashMap<>();
        self.put("$component", this);
        self.put("$context", getContext());
        // Lookups try the section model first, then $component and $context, then the parent
        // scope; a model key named $component would therefore shadow the component.
        return new ModelEnvironment(model, new ModelEnvironment(self, parentScope));
    }

    @Override
    public View getView() {
        // Created on first access; hasView lets callers check without forcing creation.
        if (view == null) {
            view = createView();
        }
        return view;
    }

    @Override
    public boolean hasView() {
        return view != null;
    }

    @Override
    public void updateView() {
        // MVVM components return without touching the view; for the others the base version only
        // makes sure the view exists.
        if (this instanceof MVVMComponentI) {
            return;
        }
        getView();
    }

    @Override
    public boolean update(Section section) {
        // Compares the models by their string forms, and a null section on either side counts as
        // changed. Example: {a=1} against {a=1} gives false, {a=1} against {a=2} gives true.
        boolean changed = this.section == null || section == null
            || !String.valueOf(section.getModel()).equals(String.valueOf(this.section.getModel()));
        // The new section is applied even when nothing changed.
        setSection(section);
        // Only an existing view is refreshed; a component never shown keeps its view uncreated.
        if (hasView()) {
            updateView();
        }
        return changed;
    }

    /** Shows or hides the view by display(), sets its alpha and content description. */
    protected void updateViewDisplay(View view) {
        if (view == null) {
            return;
        }
        // One environment serves the bindings below, though display builds its own.
        Environment env = createEnvironment();
        // GONE rather than INVISIBLE, so a hidden component takes no layout space.
        view.setVisibility(display() ? View.VISIBLE : View.GONE);
        if (alphaBinding != null) {
            Float alpha = Type.asFloat(alphaBinding.getValueOrNull(env));
            // A null result leaves the current alpha untouched.
            if (alpha != null) {
                view.setAlpha(alpha);
            }
        }
        if (accessibilityBinding != null) {
            String label = accessibilityBinding.getString(env);
            // Without a label the existing content description stays.
            if (label != null) {
                view.setContentDescription(label);
            }
        }
        Boolean a11y = hasA11yComponentDefault();
        // Null keeps the view's accessibility setting; only true adds the component-specific
        // extras.
        if (a11y != null) {
            ViewCompat.setImportantForAccessibility(view, a11y
                ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (a11y) {
                addComponentSpecificA11y();
            }
        }
    }

    /** Whether the component is shown: not while its "hidden" binding is true. */
    public boolean display() {
        // A missing binding, or a value that asBool reads as false or falls back to false for,
        // keeps the component shown; only a true value hides it.
        return hiddenBinding == null || !Type.asBool(hiddenBinding.getValueOrNull(createEnvironment()), false);
    }

    /** Whether the component's view takes part in accessibility; null leaves the view's default. */
    protected Boolean hasA11yComponentDefault() {
        return null;
    }

    protected void addComponentSpecificA11y() {
    }

    /** A click on the view posts the action; with haptic the click is also felt. */
    protected void setOnClickListener(View view, Action action, boolean haptic) {
        if (view == null) {
            return;
        }
        if (action == null) {
            // A null action clears any earlier listener instead of leaving a stale one.
            view.setOnClickListener(null);
            return;
        }
        // The action is captured now; a later change of the section's actions reaches the view
        // only when this method is called again.
        view.setOnClickListener(v -> {
            if (haptic) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            // Passes this component along with the action.
            bus.post(new ActionEvent(action, this));
        });
    }

    /** Padding on the component's own view, start/end mirrored for right-to-left layouts. */
    public void setRtlPadding(int left, int top, int right, int bottom) {
        if (hasView()) {
            // hasView is checked first so setting padding never forces createView.
            setRtlPadding(getView(), left, top, right, bottom);
        }
    }

    protected void setRtlPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            // Relative padding: left maps to start and right to end, which Android mirrors in
            // right-to-left layouts.
            view.setPaddingRelative(left, top, right, bottom);
        }
    }

    @Override
    public boolean onResume() {
        // Returns false if already resumed or if the view was never created; a true result means
        // this call moved the component into the resumed state.
        if (resumed || !hasView()) {
            return false;
        }
        resumed = true;
        return true;
    }

    @Override
    public void onPause() {
        resumed = false;
        // Resetting lets the start action run again after the next resume.
        startActionExecuted = false;
    }

    @Override
    public boolean isResumed() {
        return resumed;
    }

    protected void addToBusSubscription(Disposable disposable) {
        // Null disposables are ignored.
        if (disposable != null) {
            busSubscriptions.add(disposable);
        }
    }

    protected void deleteFromBusSubscription(Disposable disposable) {
        if (disposable != null) {
            // CompositeDisposable.delete removes without disposing, hence the explicit dispose
            // after it.
            busSubscriptions.delete(disposable);
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        resumed = false;
        // clear disposes all subscriptions but keeps the composite usable, so subscriptions added
        // later still work.
        busSubscriptions.clear();
        // Detaches the view so its parent no longer holds it; the next getView builds a fresh one.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    @Override
    public void checkForTooltip() {
    }

    /** Runs the "start" action once per resume. */
    @Override
    public void executeStartAction() {
        // The flag is set before the post and reset only by onPause, so repeated calls post once;
        // resumed is not checked here.
        if (startAction != null && !startActionExecuted) {
            startActionExecuted = true;
            bus.post(new ActionEvent(startAction, this));
        }
    }

    @Override
    public Component findComponentById(String id) {
        // Returns itself for an equal id, else null, with no search of children.
        return id != null && id.equals(getComponentId()) ? this : null;
    }

    @Override
    public Component findFirstComponentByName(String name) {
        // Compares against the section name, not the component id.
        return name != null && name.equals(this.name) ? this : null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
    }

    @Override
    public void onBackPressedInvoked() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public String toString() {
        // Prints the short section form, or "no section" when none is set.
        return TAG + "{" + (section != null ? section.toStringShort() : "no section") + "}";
    }
}
