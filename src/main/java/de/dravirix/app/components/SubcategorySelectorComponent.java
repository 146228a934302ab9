/*
 * Shows one main category as a title, a Lottie icon, a "(n)" counter and a collapsible set of
 * choice chips, one per subcategory, all built from the "mainCategory" map in the section model.
 * setupBindings reads that map and the bindings, and createView finds the views; both must run
 * before updateView, which parses the map into the mainCategory field and rebuilds the chips.
 * Clicking the icon or a chip changes local state first, then posts the change to changeUrl on a
 * new thread and handles the result on the main scheduler. If the post fails, the local change is
 * reversed; if the response is ok, a tracking event is posted on the bus. The mainCategory and
 * counter fields are shared by all handlers: counter drives the icon frame, the main selection and
 * the counter label.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.shape.ShapeAppearanceModel;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.a11y.SingleActionDelegate;
import de.dravirix.app.bus.CustomActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.subcategoryselector.Category;
import de.dravirix.app.model.subcategoryselector.MainCategory;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.SnackbarUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@TemplateName("native subcategory selector")
public class SubcategorySelectorComponent extends AbstractComponent {

    /**
     * Resolved in initIcon to the name of a raw resource holding the Lottie animation.
     */
    private static final PropertyDefinition BINDING_RESOURCE_NAME = PropertyDefinition.binding("resourceName", PropertyType.STRING, "animation resource name");
    /**
     * The resolved URL is the target of every post, for main category and subcategory clicks
     * alike.
     */
    private static final PropertyDefinition BINDING_CHANGE_URL = PropertyDefinition.binding("changeUrl", PropertyType.URL, false, "url where to post data to on toggle of mainCategory");

    private static final String TAG = SubcategorySelectorComponent.class.getSimpleName();

    /**
     * These injected fields are filled by the constructor and filled again on each update call.
     */
    @Inject
    public DataLoader dataLoader;

    @Inject
    public L10NService l10NService;

    @Inject
    public ErrorHandler errorHandler;

    /**
     * bindings
     */
    private Binding iconResNameBinding;
    /**
     * Re-resolved on every updateView; both click handlers post to whatever value it holds at
     * click time.
     */
    private String changeUrl;
    private Binding changeUrlBinding;
    /**
     * Raw model map, re-parsed on every updateView, so local selection changes last only until the
     * next parse replaces mainCategory.
     */
    private HashMap categoryMap;

    /**
     * this is the view the user initially sees and interacts with to toggle the category
     */
    private LottieAnimationView lottieView;
    /**
     * Visible only when some, but not all, subcategories are selected.
     */
    private TextView counterView;

    /**
     * Positions the chips through their referenced ids; the chips themselves are children of
     * categoryRoot.
     */
    private Flow chipArea;

    /**
     * Null until the first successful updateView, which is why addComponentSpecificA11y checks it.
     */
    private MainCategory mainCategory;

    /**
     * Number of selected subcategories as tracked locally; initChips sets it from the model and
     * selectAllSubcategories sets it to 0 or to the list size.
     */
    private int counter = 0;

    /**
     * References the same chip ids as chipArea, so one visibility change shows or hides every
     * chip.
     */
    private Group group;
    private TextView titleView;
    private ViewGroup categoryRoot;

    public SubcategorySelectorComponent(final Context context, final Section section, final Component parent) {
        super(context, parent, section);

        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(final Section section) {
        super.setupBindings(section);

        iconResNameBinding = section.binding(BINDING_RESOURCE_NAME.getName());
        changeUrlBinding = section.binding(BINDING_CHANGE_URL.getName());
        // The unchecked cast requires the model value under "mainCategory" to be a HashMap.
        categoryMap = (HashMap) section.getModel().get("mainCategory");
    }

    @Override
    public View createView() {
        final LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.subcategory_selector_component, null);
        this.titleView = root.findViewById(R.id.title_category_item);
        this.counterView = root.findViewById(R.id.counter_category_item);
        this.lottieView = root.findViewById(R.id.img_category_item);
        this.chipArea = root.findViewById(R.id.content_category_list);
        this.categoryRoot = root.findViewById(R.id.category_root);
        this.group = root.findViewById(R.id.group);

        return root;
    }

    @Override
    public void updateView() {
        super.updateView();

        final Environment environment = createEnvironment();


        try {
            // If the binding or the parse throws a ScriptingException, the catch below only prints
            // it and the remaining steps are skipped, so the views keep their previous content.
            changeUrl = changeUrlBinding.getString(environment);
            mainCategory = parseCategoryFromBinding(categoryMap, environment);

            this.titleView.setText(mainCategory.getTitle());
            // The lambda reads the field on each click, so it always toggles the current
            // mainCategory, even after a later updateView replaces it.
            this.categoryRoot.setOnClickListener(
                    v -> this.updateViewExpandedState(mainCategory.toggleExpanded())
            );

            initIcon(environment);
            // Chips are rebuilt on each run from the current model. updateView can run many times,
            // so the previous set referenced by the Flow is removed first from categoryRoot.
            for (final int chipId : chipArea.getReferencedIds()) {
                // The ids come from the previous initChips call; on the first run the Flow
                // references none.
                categoryRoot.removeView(categoryRoot.findViewById(chipId));
            }
            initChips(chipArea, categoryRoot, mainCategory.getSubcategories());
            // This runs after initChips because the Group only controls the chips once it
            // references their new ids.
            updateViewExpandedState(mainCategory.isExpanded());

            addComponentSpecificA11y();
        } catch (final ScriptingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean update(final Section section) {
        // Refreshes the accessibility labels before the base class handles the new section;
        // mainCategory may still be null here.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        addComponentSpecificA11y();
        return super.update(section);
    }

    /**
     * set the icon and its state
     */
    private void initIcon(final Environment environment) {
        final String iconResName = iconResNameBinding.getString(environment);
        lottieView.setOnClickListener(v -> clickMainCategory());
        updateLottie(iconResName);
        // if category is selected, set icon to selected state
        if (mainCategory.isSelected()) {
            // Frame 1.0 is the selected end of the animation and 0.0 the unselected start; the
            // animated toggles below play between them.
            lottieView.setProgress(1.0f);
        } else {
            lottieView.setProgress(0.0f);
        }
    }

    /**
     * method when the main category icon is clicked
     * toggles the main category selection
     * posts the HashMap data to server
     */
    private void clickMainCategory() {
        // The selection is flipped and animated before the post, so "set" carries the new state;
        // for example, an unselected category sends set=true.
        toggleMainCategory(true);
        final HashMap<String, Object> outputModel = new HashMap<String, Object>();
        outputModel.put("set", mainCategory.isSelected());
        outputModel.put("mainCat", mainCategory.getId());
        outputModel.put("entity", "category");

        // doOnError runs before the empty error consumer: it plays the toggle again to restore the
        // previous selection and hands the error to the ErrorHandler.
        dataLoader.postDataToServer(changeUrl, outputModel).subscribeOn(Schedulers.newThread()).observeOn(Log.androidMainScheduler())
                .doOnError(e -> {
                    Log.e(TAG, "Error on main-category postData to server: " + e.getMessage());
                    toggleMainCategory(true);
                    errorHandler.handleError(getContext(), e, data -> {
                    });
                })
                .subscribe(
                        data -> this.handleDataResponse((DataResponse) data),
                        error -> {
                        });
    }

    private void updateLottie(final String iconResName) {
        // getIdentifier returns 0 for an unknown name, so any unknown name falls back to the
        // bundled R.raw.done animation.
        int iconID = resources.getIdentifier(iconResName, "raw", appContext.getPackageName());
        if (iconID == 0) {
            iconID = R.raw.done;
        }

        lottieView.setAnimation(iconID);
        lottieView.enableMergePathsForKitKatAndAbove(true);
        lottieView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private void updateViewExpandedState(final boolean isExpanded) {
        if (isExpanded) {
            // Begin delayed transition for fadeIn
            TransitionManager.beginDelayedTransition((ViewGroup) group.getRootView());
            group.setVisibility(View.VISIBLE);
            chipArea.setVisibility(View.VISIBLE);
        } else {
            // Begin delayed transition for fadeOut
            TransitionManager.beginDelayedTransition((ViewGroup) group.getRootView());
            group.setVisibility(View.GONE);
            chipArea.setVisibility(View.GONE);
        }
        // Refreshed because the spoken expand or collapse label depends on the new state.
        addComponentSpecificA11y();
    }

    /**
     * creates a MainCategory object made up of subcategories
     * out of a HashMap. The HashMap comes from the section model.
     */
    private MainCategory parseCategoryFromBinding(final HashMap MainCatHashMap, final Environment environment) throws ScriptingException {

        MainCatHashMap.get(mainCategory);
        // Reads the keys categoryTitle, mainCat, selected and expanded; the two flags default to
        // false when absent.
        final String mainCatTitle = Type.asString(MainCatHashMap.get("categoryTitle"));
        final String mainCatID = Type.asString(MainCatHashMap.get("mainCat"));
        final boolean mainCatIsSelected = Type.asBool(MainCatHashMap.get("selected"), false);
        final boolean mainCatIsExpanded = Type.asBool(MainCatHashMap.get("expanded"), false);


        final ArrayList<Category> sunCategoriesList = new ArrayList<>();
        // The "subcategories" value must be a list of maps with name, subCat and selected keys; an
        // empty list produces no chips and a counter of 0.
        final ArrayList subCatArray = (ArrayList) MainCatHashMap.get("subcategories");
        for (int i = 0; i < subCatArray.size(); i++) {
            final HashMap singleSubCat = (HashMap) subCatArray.get(i);
            sunCategoriesList.add(new Category(
                    Type.asString(singleSubCat.get("name")),
                    Type.asString(singleSubCat.get("subCat")),
                    Type.asBool(singleSubCat.get("selected"), false)));
        }

        // This local shadows the field, so the field changes only when updateView assigns the
        // return value.
        final MainCategory mainCategory = new MainCategory(mainCatTitle, mainCatID, mainCatIsSelected, sunCategoriesList);
        // The expanded flag is not a constructor argument, so it is applied separately.
        mainCategory.setExpanded(mainCatIsExpanded);
        return mainCategory;
    }

    /**
     * initializes all subcategory-choiceChips that will later be displayed in category list
     */
    private void initChips(final Flow chipArea, final ViewGroup categoryLayout, final ArrayList<Category> subCategories) {
        final int[] chipIds = new int[subCategories.size()];
        // The Material theme wrapper lets the chip layout inflate with the attributes a Chip
        // needs, whatever the host theme is.
        final ContextThemeWrapper context = new ContextThemeWrapper(categoryLayout.getContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light);

        counter = 0; // reset counter to 0; so that the initChips method can be called multiple times without keeping previous counts
        for (final Category subcat : subCategories) {
            final int subcatId = View.generateViewId();
            // Inflated with attachToRoot false so it can be configured before addView below.
            final Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.choice_chip, categoryLayout, false);
            chip.setText(subcat.getTitle());
            chip.setId(subcatId);

            // Corners of twice the text size give a pill shape; a 14px text size gives 28px
            // corners.
            final float cornerSize = chip.getTextSize() * 2.0f;
            final ShapeAppearanceModel shapeAppearanceModel =
                    new ShapeAppearanceModel().withCornerSize(cornerSize);
            chip.setShapeAppearanceModel(shapeAppearanceModel);
            // Ids are stored in list order, so the Flow lays the chips out in model order.
            chipIds[subCategories.indexOf(subcat)] = subcatId;

            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this chip and its Category, so later clicks change
                    // that same model object.
                    clickSubcategory(subcat, chip);
                }
            });

            // set chip state on initiation
            if (subcat.isSelected()) {
                // Counting only the chips that start selected makes counter match the model; with
                // 3 subcategories and 1 selected, it becomes 1 and the label shows "(1)".
                chip.setChecked(subcat.isSelected());
                counter++;
            }

            // add to view hierarchy
            categoryLayout.addView(chip);
        }

        updateCounterView();

        // The ids are assigned only after every chip has been added to categoryLayout.
        chipArea.setReferencedIds(chipIds);
        this.group.setReferencedIds(chipIds);
    }

    private void updateCounter(final Category subcategory) {
        // Called after toggleSelection, so isSelected is already the new state.
        if (subcategory.isSelected()) {
            incrementCounter();
        } else {
            decrementCounter();
        }
    }

    /**
     * when a chip is clicked, post data to server with current state of the clicked chips to the server
     *
     * @param clickedSubCategory is the subCategory object, that contains name and current isSelected state
     * @param chid               is the chip that was clicked
     */
    private void clickSubcategory(final Category clickedSubCategory, final Chip chid) {
        // The selection is flipped and the counter is updated before the post; doOnError reverses
        // both and resets the chip's checked state.
        clickedSubCategory.toggleSelection();
        updateCounter(clickedSubCategory);

        final HashMap<String, Object> outputModel = new HashMap<String, Object>();
        outputModel.put("set", clickedSubCategory.isSelected());
        outputModel.put("subCat", clickedSubCategory.getId());
        outputModel.put("mainCat", mainCategory.getId());
        outputModel.put("entity", "category");

        dataLoader.postDataToServer(changeUrl, outputModel).subscribeOn(Schedulers.newThread()).observeOn(Log.androidMainScheduler())
                .doOnError(e -> {
                    Log.e(TAG, "Error on subcategory postData to server: " + e.getMessage());
                    clickedSubCategory.toggleSelection();
                    updateCounter(clickedSubCategory);
                    chid.setChecked(clickedSubCategory.isSelected());
                    errorHandler.handleError(getContext(), e, data -> {
                    });
                })
                .subscribe(
                        data -> this.handleDataResponse((DataResponse) data, clickedSubCategory),
                        error -> {
                            // Runs after doOnError has reverted the change, and shows the
                            // localized reload headline in a snackbar anchored to categoryRoot.
                            final String errorMessage = l10NService.getString("ux_reload_headline");
                            SnackbarUtil.showTextSnackbar(errorMessage, categoryRoot, categoryRoot.getContext());
                        });
    }

    /**
     * pushes custom tracking event to EventBus for subscribing tracker(s)
     *
     * @param isSelected      true if selected, false if unselected
     * @param mainCategory    string representation of main category
     * @param subCategory     string representation of sub category; null if the main category was clicked
     */
    private void doTracking(final boolean isSelected, final String mainCategory, final String subCategory) {
        // All three keys are always put, so subCategory is present with a null value for main
        // category clicks.
        final Map<String, Object> parameter = new HashMap<>();
        parameter.put("isSelected", isSelected);
        parameter.put("mainCategory", mainCategory);
        parameter.put("subCategory", subCategory);

        final CustomActionEvent trackingEvent = new CustomActionEvent("trackSelection", getContext(), parameter);
        bus.post(trackingEvent);
    }

    /**
     * Method for handling a data response triggered by a main category button click
     *
     * @param dataResponse the data response object
     */
    private void handleDataResponse(final DataResponse dataResponse) {
        if (dataResponse.isOk()) {
            // After a successful main toggle, every subcategory follows the main state; for
            // example, selecting the main category checks all chips.
            selectAllSubcategories(mainCategory.isSelected());
            doTracking(mainCategory.isSelected(), mainCategory.getTitle(), null);
            addComponentSpecificA11y();
        } else {
            // A response that is not ok plays the animated toggle again, restoring the previous
            // selection.
            toggleMainCategory(true);
        }
    }

    /**
     * Method for handling a data response triggered by a sub category button click
     *
     * @param dataResponse        the data response object
     * @param clickedSubCategory the clicked sub category
     */
    private void handleDataResponse(final DataResponse dataResponse, final Category clickedSubCategory) {
        // A response that is not ok leaves the subcategory change in place; only a failed post
        // reverts it.
        if (dataResponse.isOk()) {
            doTracking(clickedSubCategory.isSelected(), mainCategory.getTitle(), clickedSubCategory.getTitle());
            addComponentSpecificA11y();
        }
    }

    private void toggleMainCategory(final boolean animate) {
        // Flips the current state, so the same call serves both the click and the revert.
        if (this.mainCategory.isSelected()) {
            deselectMainCategory(animate);
        } else {
            selectMainCategory(animate);
        }
        addComponentSpecificA11y();
    }

    private void selectMainCategory(final boolean animate) {
        mainCategory.setSelected(true);
        if (animate) {
            // Speed 1 plays the animation forward to the selected frame, and speed -1 in deselect
            // plays it back to the start.
            lottieView.setSpeed(1);
            lottieView.playAnimation();
        } else {
            lottieView.setProgress(1);
        }
    }

    private void deselectMainCategory(final boolean animate) {
        mainCategory.setSelected(false);
        // Deselecting also collapses the chip list, both in the model and on screen.
        mainCategory.setExpanded(false);
        this.updateViewExpandedState(false);
        if (animate) {
            lottieView.setSpeed(-1);
            lottieView.playAnimation();
        } else {
            lottieView.setProgress(0);
        }
    }

    /**
     * select or deselect all subcategories
     */
    private void selectAllSubcategories(final boolean allow) {
        for (final Category category : mainCategory.getSubcategories()) {
            category.setSelected(allow);
        }
        // set chips so they are visibly selected or unselected
        for (int i = 0; i < categoryRoot.getChildCount(); i++) {
            final View child = categoryRoot.getChildAt(i);
            if (child instanceof Chip)
                ((Chip) child).setChecked(allow);
        }

        if (allow) {
            // Both extremes hide the counter label in updateCounterView.
            counter = mainCategory.getSubcategories().size();
        } else {
            counter = 0;
        }
        updateCounterView();
    }

    /**
     * when the user un/selects a chip, the counter gets updated here
     */
    private void incrementCounter() {
        counter += 1;
        // Selecting any subcategory marks the main category selected and jumps the icon to its
        // last frame without animation.
        if (counter != 0) {
            lottieView.setProgress(1);
            mainCategory.setSelected(true);
        }
        updateCounterView();
    }

    private void decrementCounter() {
        // The counter never goes below 0; reaching 0 deselects the main category without
        // collapsing the list.
        if (counter > 0) {
            counter -= 1;
        }
        if (counter == 0) {
            lottieView.setProgress(0);
            mainCategory.setSelected(false);
        }
        updateCounterView();
    }

    private void updateCounterView() {
        // Hidden when none or all are selected; with 2 of 5 selected it shows "(2)" plus the
        // localized selected suffix.
        if (counter == 0 || counter == mainCategory.getSubcategories().size()) {
            counterView.setVisibility(View.GONE);
        } else {
            counterView.setVisibility(View.VISIBLE);
            counterView.setText("(" + String.valueOf(counter) + ")");
            counterView.setContentDescription(counterView.getText() + " " + l10NService.getString("ux_axs_value_selected"));
        }
    }

    @Override
    protected Boolean hasA11yComponentDefault() {
        return true;
    }

    /**
     * adds a11y label
     */
    @Override
    protected void addComponentSpecificA11y() {
        if (mainCategory != null) {

            // The label names what a click will do: "none" when selected, since the click
            // deselects all, and "all" otherwise.
            final String selectable = mainCategory.isSelected() ? l10NService.getString("ux_axs_value_none") : l10NService.getString("ux_axs_value_all");
            final AccessibilityNodeInfo.AccessibilityAction action = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, selectable + " " + l10NService.getString("ux_axs_action_select"));
            // The description is a single space, so the delegate's click action label is what
            // describes the icon.
            this.lottieView.setContentDescription(" ");
            SingleActionDelegate delegate = new SingleActionDelegate(action);
            this.lottieView.setAccessibilityDelegate(delegate);

            // Links the title to the icon as its label for accessibility services.
            this.titleView.setLabelFor(lottieView.getId());

            // Announces expand or collapse, matching the action the title's click listener
            // performs in the current state.
            final String toggleExpand = mainCategory.isExpanded() ? l10NService.getString("ux_axs_action_collapse") : l10NService.getString("ux_axs_action_expand");
            final AccessibilityNodeInfo.AccessibilityAction actionCollapsable = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, toggleExpand + ", " + l10NService.getString("ux_axs_segment_subcategory"));
            final SingleActionDelegate toggleDelegate = new SingleActionDelegate(actionCollapsable);
            toggleDelegate.setHeadline();
            this.titleView.setAccessibilityDelegate(toggleDelegate);
            //set label for counter as not important for a11y
            this.counterView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        }

    }

}
