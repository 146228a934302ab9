/*
 * Builds and drives a collapsing app bar: an AppBarLayout holds a CollapsingToolbarLayout with a
 * pinned Toolbar, and that Toolbar is also installed as the activity's support action bar.
 * createView reads the title, height and navigation bindings, builds this hierarchy, and registers
 * a window-insets listener and a scroll-offset listener. Child components are then placed by their
 * content type through addComponentView. As the bar scrolls, the offset listener fades the
 * collapsing foreground content out and the title in. It also reports EXPANDED, IDLE or COLLAPSED
 * to onStateChanged, which posts the matching configured action on the bus. The toolbar height,
 * the stored status-bar inset and styleHeightAdd are shared between these steps, and onDestroy
 * detaches the listener and drops the view references.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.FacadeHomeMenuItemView;

import javax.inject.Inject;

@TemplateName("toolbar")
public class ToolbarComponent extends AbstractContainerComponent {

    /**
     * Multiplier on the collapse fraction for fading the foreground content; at 1.15 the content
     * reaches zero alpha at about 87% of the scroll range (1 / 1.15).
     */
    private static final float CONTENT_ALPHA_SPEED = 1.15f;
    /**
     * Slower fade used when the scrollable range is under twice the toolbar height; 1 / 1.05 puts
     * zero alpha at about 95% of the range.
     */
    private static final float CONTENT_ALPHA_SPEED_SMALL_CONTENT = 1.05f;
    private static final int DEFAULT_HEIGHT = 56;
    /**
     * Opaque white ARGB, used as the title color unless the textColor style yields another value
     * in getToolbar.
     */
    private static final int TITLE_COLOR_DEFAULT = 0xff_ff_ff_ff;
    /**
     * Title alpha is 4 * fraction - 3, clamped to 0..1, so the title stays hidden until 75% of the
     * collapse and becomes fully opaque at 100%.
     */
    private static final int TITLE_TEXT_ALPHA_SPEED = 4;
    private static final String VALUE_BIND_NAVIGATION_BUTTON_BACK = "back";
    private static final String VALUE_BIND_NAVIGATION_BUTTON_CLOSE = "close";
    private static final String VALUE_BIND_NAVIGATION_BUTTON_CUSTOM = "custom";
    private static final String VALUE_BIND_NAVIGATION_BUTTON_NONE = "none";

    /**
     * Allowed values for navigationButton, each followed by its description; any other value falls
     * into the default branch in getToolbar and shows the back arrow.
     */
    private static final PropertyDefinition BIND_TOOLBAR_NAVIGATION = PropertyDefinition.binding("navigationButton", PropertyType.STRING, "defines navigation button in toolbar", new String[]{VALUE_BIND_NAVIGATION_BUTTON_BACK, "back, default", VALUE_BIND_NAVIGATION_BUTTON_CLOSE, "close ", VALUE_BIND_NAVIGATION_BUTTON_CUSTOM, "custom", VALUE_BIND_NAVIGATION_BUTTON_NONE, "none"});

    private static final PropertyDefinition BINDING_TITLE = PropertyDefinition.binding("title", PropertyType.STRING, true, "the title to show in the app bar");
    private static final PropertyDefinition BINDING_HEIGHT_ADD = PropertyDefinition.binding("toolbarHeightAdd", PropertyType.FLOAT, "the height of the app bar in dp, defaults to 56dp");
    private static final PropertyDefinition BINDING_ICON_URL = PropertyDefinition.binding("iconUrl", PropertyType.URL_OR_RESOURCE, true, "the icon of the app bar");

    private static final PropertyDefinition STYLE_TINT_COLOR = PropertyDefinition.binding("tintColor", PropertyType.COLOR, "tint color for back icon");
    private static final PropertyDefinition STYLE_BACKGROUND_COLOR = PropertyDefinition.style("backgroundColor", PropertyType.COLOR, "the background color of this component");
    private static final PropertyDefinition STYLE_TEXT_COLOR = PropertyDefinition.style("textColor", PropertyType.COLOR, "the text color of page title");

    private static final PropertyDefinition ACTION_VIEW_ON_EXPAND = PropertyDefinition.action("onExpand", "triggered when this component is done displaying");
    public static final PropertyDefinition ACTION_VIEW_ON_COLLAPSE = PropertyDefinition.action("onCollapse", "triggered when this component is done displaying");
    public static final PropertyDefinition ACTION_VIEW_ON_IDLE = PropertyDefinition.action("onIdle", "triggered when this component isn't visible anymore");

    private Binding titleBinding;
    private Binding heightAddBinding;
    private Binding iconBinding;

    /**
     * Base ARGB title color; the offset listener keeps its RGB bytes and scales only its alpha
     * byte.
     */
    private int titleColor = TITLE_COLOR_DEFAULT;
    private Binding navIconBinding;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;
    /**
     * The child added with content type contentCollapsing. It is faded while collapsing, padded
     * below the toolbar, and has its clicks toggled by onStateChanged. It is null when no such
     * child was added.
     */
    private View foregroundContent;
    private TextView titleTextView;
    /**
     * Last value read from the toolbarHeightAdd binding by getToolbarHeight, in dp. When positive,
     * getToolbar installs the custom toolbar layout, and barButtons children go into that layout's
     * button row.
     */
    private Integer styleHeightAdd;

    @Inject
    NativeViewBuildService nativeViewBuildService;

    /**
     * Last state passed to onStateChanged; it starts as EXPANDED, so no onExpand action fires
     * until the bar has left that state.
     */
    private CollapseState collapseState = CollapseState.EXPANDED;

    private int clickCounter = 0;
    /**
     * Intrinsic width in px of the custom navigation icon, including its start inset; it stays -1
     * unless the custom navigation style was built.
     */
    private int iconPixelWidth = -1;
    /**
     * Status bar top inset in px from the last insets pass, kept so updateView can add it to a
     * recomputed toolbar height.
     */
    private int topSystemInset = 0;

    public ToolbarComponent(Context context, Section section, Component componentParent) {
        super(context, section, componentParent);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(final Section section) {
        super.setupBindings(section);
        titleBinding = section.binding(BINDING_TITLE.getName());
        heightAddBinding = section.binding(BINDING_HEIGHT_ADD.getName());
        navIconBinding = section.binding(BIND_TOOLBAR_NAVIGATION.getName());
        iconBinding = section.binding(BINDING_ICON_URL.getName(), VALUE_BIND_NAVIGATION_BUTTON_BACK);
    }

    @Override
    public View createView() {
        final Environment env = createEnvironment();
        final Context context = getContext();

        AppBarLayout appBarLayout = getAppBarLayout(context);
        collapsingToolbar = getCollapsingToolbarLayout(context);

        // getToolbarHeight runs first as the argument and stores styleHeightAdd, which getToolbar
        // then reads to decide on the custom layout.
        toolbar = getToolbar(getToolbarHeight(), titleBinding.getString(env));
        // A long press on the toolbar opens the debug menu.
        toolbar.setOnLongClickListener(this::onDebugMenuRequested);
        collapsingToolbar.addView(toolbar);

        appBarLayout.addView(collapsingToolbar);

        if (View.NO_ID == appBarLayout.getId()) appBarLayout.setId(View.generateViewId());
        addOnOffsetChangedListener(appBarLayout);

        // After the view styles are applied, the title color is set again from titleColor, so that
        // is the color in effect when createView returns.
        styles.applyViewStyles(this, toolbar);

        toolbar.setTitleTextColor(titleColor);
        if (titleTextView != null) titleTextView.setTextColor(titleColor);

        applySystembarInsets(appBarLayout);

        return appBarLayout;
    }

    private void applySystembarInsets(AppBarLayout appBarLayout) {
        // Runs on each insets dispatch: the toolbar grows by the status bar height and pads its
        // content down by the same amount. With a 72 px inset and a 168 px toolbar height, the
        // toolbar becomes 240 px tall with 72 px top padding. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, (v, insets) -> {
            int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            topSystemInset = topInset;
            ViewGroup.LayoutParams toolbarLp = toolbar.getLayoutParams();
            int toolbarHeight = getToolbarHeight();
            toolbarLp.height = topInset + toolbarHeight;
            toolbar.setLayoutParams(toolbarLp);
            toolbar.setPadding(toolbar.getPaddingLeft(), topInset, toolbar.getPaddingRight(), toolbar.getPaddingBottom());

            // The collapsing content's top padding is reset to action bar height plus inset, so it
            // starts below the pinned toolbar; any earlier top padding is replaced.
            if (foregroundContent != null) {
                foregroundContent.setPadding(
                        foregroundContent.getPaddingLeft(),
                        getActionBarHeight() + topInset,
                        foregroundContent.getPaddingRight(),
                        foregroundContent.getPaddingBottom()
                );
            }

            return insets;
        });
    }

    @Override
    public void updateView() {
        super.updateView();

        if (toolbar != null) {
            int toolbarHeight = getToolbarHeight() + topSystemInset;
            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
            if (lp.height != toolbarHeight) {
                lp.height = toolbarHeight;
                toolbar.setLayoutParams(lp);
            }
        }

        updateViewDisplay(getView());
    }

    @Override
    public void addComponentView(final Component child, final int index) {
        final View childView = child.getView();

        switch (child.getContentType()) {
            case "background":
                // The background fills the collapsing area and moves with parallax while
                // scrolling, unlike the pinned toolbar.
                CollapsingToolbarLayout.LayoutParams layParam = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, CollapsingToolbarLayout.LayoutParams.MATCH_PARENT);
                layParam.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);

                collapsingToolbar.addView(childView, index, layParam);
                break;

            case "searchFieldTablet":
                // The search field gets the device width minus a reserved title area: 280 px, or
                // the icon width plus 328 px when a custom icon was measured. On a 1600 px screen
                // with a 96 px icon this gives 1600 - 424 = 1176 px. Height is 48 dp and the left
                // margin 12 dp, both converted with the display density.
                int titleWidth = 280;
                if (iconPixelWidth > 0) {
                    titleWidth = iconPixelWidth + 328;
                }
                int deviceWidth = deviceInfo.getWidthInPx();
                int width = deviceWidth - titleWidth;
                int height = (int) (48 * resources.getDisplayMetrics().density);

                ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(width, height, Gravity.CENTER);
                layoutParams.leftMargin = (int) (12 * resources.getDisplayMetrics().density);

                toolbar.addView(childView, layoutParams);
                break;

            case "contentCollapsing":
                CollapsingToolbarLayout.LayoutParams layParam2 = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, CollapsingToolbarLayout.LayoutParams.MATCH_PARENT);

                childView.setLayoutParams(layParam2);
                // A transparent background lets the app bar color and any background child show
                // through. The padding pushes the content down by the action bar height so it
                // starts below the toolbar.
                childView.setBackgroundColor(Color.TRANSPARENT);

                int actionBarHeight = getActionBarHeight();

                setRtlPadding(
                        childView,
                        childView.getPaddingLeft(),
                        actionBarHeight + childView.getPaddingTop(),
                        childView.getPaddingRight(),
                        childView.getPaddingBottom()
                );

                // Kept so the offset listener can fade it and onStateChanged can toggle its
                // clicks.
                foregroundContent = childView;
                collapsingToolbar.addView(childView, index);
                break;

            case "contentExtended":
                toolbar.addView(child.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.FILL_HORIZONTAL));
                break;

            case "barButtons":
                // When a height addition is set, getToolbar inflated the custom layout, whose
                // R.id.toolbar_buttons row holds the buttons. Otherwise the buttons are added
                // directly to the toolbar, aligned to the top end.
                Integer stylePaddingTop = styleHeightAdd;
                if (stylePaddingTop != null && stylePaddingTop > 0) {
                    LinearLayout layout = toolbar.findViewById(R.id.toolbar_buttons);
                    layout.addView(childView, new ActionBar.LayoutParams(Gravity.TOP | Gravity.END));
                } else {
                    toolbar.addView(childView, new ActionBar.LayoutParams(Gravity.TOP | Gravity.END));
                }
                break;

            case "customNavigation":
                collapsingToolbar.addView(child.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                break;

            default:
                Log.w(getClass().getSimpleName(), "Component '" + child.getKey() + "'(index: " + index + ", contentType '" + child.getContentType() + "') was not added to the Toolbar.");
        }
    }

    @Override
    protected void removeComponentView(Component component) {
        // Children cannot be removed from this container; every call throws a RuntimeException.
        throw new RuntimeException("removeComponentView not implemented for ToolbarComponent.");
    }


    private AppBarLayout.LayoutParams appBarLayoutLayoutParams() {
        return new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private AppBarLayout.LayoutParams collapsingToolbarLayoutParams() {
        return new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void addOnOffsetChangedListener(AppBarLayout appBarLayout) {
        // The listener is kept in a field so onDestroy can remove it. verticalOffset is 0 when
        // fully expanded and negative while collapsing, so its absolute value divided by the
        // scroll range gives the collapse fraction from 0 to 1. A zero or negative range yields 0.
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener = (appBarLayout1, verticalOffset) -> {
            if (toolbar != null) {

                int toolbarHeight = toolbar.getMeasuredHeight();
                int componentHeight = appBarLayout1.getMeasuredHeight();
                float screenScrollMax = componentHeight - toolbarHeight;
                float offsetScale = screenScrollMax > 0 ? Math.abs(verticalOffset) / screenScrollMax : 0f;

                if (foregroundContent != null) {
                    // Example: an app bar of 400 px and a toolbar of 168 px give a range of 232 px
                    // and a ratio of about 1.38, so the slower 1.05 speed is used. At offset -116
                    // the fraction is 0.5, content alpha becomes 1 - 0.525 = 0.475, and the view
                    // stays visible.
                    float relativeScrollMax = screenScrollMax / toolbarHeight;
                    float contentAlphaSpeed = relativeScrollMax < 2 ? CONTENT_ALPHA_SPEED_SMALL_CONTENT : CONTENT_ALPHA_SPEED;
                    float keepVisibilityPercentage = 0.01f;

                    float contentAlphaScale = Math.min(1f, contentAlphaSpeed * offsetScale);
                    float contentAlphaInversedScale = 1f - contentAlphaScale;

                    // Below 1% alpha the content is hidden so it no longer takes touches.
                    // Visibility is changed only when it differs from the target, and exactly 1%
                    // keeps the current visibility.
                    if (contentAlphaInversedScale < keepVisibilityPercentage && foregroundContent.getVisibility() != View.INVISIBLE) {
                        foregroundContent.setVisibility(View.INVISIBLE);
                    } else if (contentAlphaInversedScale > keepVisibilityPercentage && foregroundContent.getVisibility() != View.VISIBLE) {
                        foregroundContent.setVisibility(View.VISIBLE);
                    }
                    foregroundContent.setAlpha(contentAlphaInversedScale);
                }


                // Fractions under 0.05 count as expanded, over 0.95 as collapsed, and anything
                // between as idle. onStateChanged ignores repeats, so actions fire only on
                // transitions.
                if (offsetScale < 0.05f) {
                    onStateChanged(CollapseState.EXPANDED);
                } else if (offsetScale > 0.95f) {
                    onStateChanged(CollapseState.COLLAPSED);
                } else {
                    onStateChanged(CollapseState.IDLE);
                }

                // title alpha fades in during the last part of the collapse
                float titleTextAlpha = screenScrollMax > 0 ? Math.min(1f, Math.max(0f, TITLE_TEXT_ALPHA_SPEED * offsetScale - (TITLE_TEXT_ALPHA_SPEED - 1f))) : 1f;
                // The alpha byte of titleColor is scaled and recombined with its RGB. For a white
                // title at fraction 0.9, 4 * 0.9 - 3 = 0.6 and 255 * 0.6 = 153, giving 0x99FFFFFF.
                // With no scroll range the title stays fully opaque.
                int alpha = ((int) ((titleColor >>> 24) * titleTextAlpha)) << 24;
                int toolbarTitleColor = titleColor & 0xff_ff_ff;

                // The custom title view, when present, gets the color; otherwise the toolbar's own
                // title does.
                if (titleTextView != null) {
                    titleTextView.setTextColor(toolbarTitleColor | alpha);
                } else {
                    toolbar.setTitleTextColor(toolbarTitleColor | alpha);
                }
            }
        });
    }

    @NonNull
    private AppBarLayout getAppBarLayout(Context context) {
        AppBarLayout appBarLayout = new AppBarLayout(context);
        AppBarLayout.LayoutParams layParam = appBarLayoutLayoutParams();
        appBarLayout.setLayoutParams(layParam);
        // A background color equal to 0x00ff00ff is replaced by the abyss type color. The bar
        // background is set only when the result differs from 0x00ff00ff.
        int barColor = getStyle().getBackgroundColor(STYLE_BACKGROUND_COLOR.getName(), deviceInfo, context);
        if (barColor == 0x00ff00ff) {
            barColor = Type.asBackgroundColor("abyss", context);
        }
        if (barColor != 0x00ff00ff) appBarLayout.setBackgroundColor(barColor);
        return appBarLayout;
    }

    @NonNull
    private CollapsingToolbarLayout getCollapsingToolbarLayout(Context context) {
        AppBarLayout.LayoutParams layParam = collapsingToolbarLayoutParams();
        // SCROLL with EXIT_UNTIL_COLLAPSED lets the collapsing layout scroll away until only its
        // minimum height, the pinned toolbar, remains.
        layParam.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

        CollapsingToolbarLayout collapsingToolbar = new CollapsingToolbarLayout(context);
        collapsingToolbar.setLayoutParams(layParam);
        // The collapsing layout's own title is turned off; the title is drawn by the toolbar or by
        // the custom title view.
        collapsingToolbar.setTitleEnabled(false);

        return collapsingToolbar;
    }

    /**
     * Creates the pinned toolbar, sets its title and color, makes it the activity's support action
     * bar, and configures the navigation button from the navigationButton binding. The context
     * must be an AppCompatActivity, because the cast in getAppCompatActivity throws otherwise.
     */
    private Toolbar getToolbar(int height, CharSequence title) {
        final Environment env = createEnvironment();
        CollapsingToolbarLayout.LayoutParams toolbarParams = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, height);
        toolbarParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);

        Toolbar toolbar = new Toolbar(getContext());
        toolbar.setLayoutParams(toolbarParams);

        // A null, empty or whitespace-only title becomes an empty string.
        if (title != null && StringUtil.isNotEmpty(title.toString().trim())) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle("");
        }

        // The textColor style overrides titleColor unless it returns 0x00ff00ff; the field keeps
        // the value for the offset listener.
        int textForegroundColor = getStyle().getForegroundColor(STYLE_TEXT_COLOR.getName(), deviceInfo, appContext);
        if (textForegroundColor != 0x00ff00ff) {
            titleColor = textForegroundColor;
        }

        int navId;
        AppCompatActivity activity = getAppCompatActivity(getContext());

        try {
            // A failure to install the toolbar as the support action bar is ignored. The action
            // bar read next may then be a different one or null, and the null check below skips
            // its setup.
            activity.setSupportActionBar(toolbar);
        } catch (Exception e) {
            // Do nothing if SupportActionBar could not be set
        }

        ActionBar actionBar = activity.getSupportActionBar();

        // A missing navigationButton value defaults to back.
        String returnStyle = Type.asString(
                navIconBinding.getString(env),
                VALUE_BIND_NAVIGATION_BUTTON_BACK
        );

        switch (returnStyle) {
            case VALUE_BIND_NAVIGATION_BUTTON_CLOSE:
                navId = R.drawable.ic_close_24dp;
                break;
            case VALUE_BIND_NAVIGATION_BUTTON_CUSTOM:
                String url = iconBinding.getString(env);
                // The custom icon is loaded as a drawable resource named by the icon binding and
                // shifted by the toolbar_logo_start dimension. Its width, including the inset, is
                // stored for sizing the search field. navId -1 means no default icon resource is
                // applied below.
                Drawable drawable = resources.getDrawable(ImageUtils.getResourceId(appContext, url));
                int startMargin = resources.getDimensionPixelSize(R.dimen.toolbar_logo_start);
                if (startMargin > 0) drawable = new InsetDrawable(drawable, startMargin, 0, 0, 0);
                this.iconPixelWidth = drawable.getIntrinsicWidth();
                actionBar.setHomeAsUpIndicator(drawable);
                navId = -1;
                break;
            case VALUE_BIND_NAVIGATION_BUTTON_NONE:
                navId = -1;
                break;
            case VALUE_BIND_NAVIGATION_BUTTON_BACK:
            default:
                navId = R.drawable.ic_arrow_back_white_24dp;
                break;
        }


        if (null != actionBar) {
            Integer stylePaddingTop = styleHeightAdd;
            // With a positive height addition, the inflated toolbar_layout becomes the action
            // bar's custom view and its toolbar_title text view shows the title. Setting
            // DISPLAY_SHOW_CUSTOM as the only option turns off the built-in title.
            if (stylePaddingTop != null && stylePaddingTop > 0) {
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(((LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toolbar_layout, null), new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.TOP));
                titleTextView = toolbar.findViewById(R.id.toolbar_title);
                titleTextView.setText(title);
            }

            // For every style except none, the up button is shown and its click is forwarded to
            // the activity's onOptionsItemSelected with a FacadeHomeMenuItemView.
            if (!returnStyle.equals(VALUE_BIND_NAVIGATION_BUTTON_NONE)) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);

                toolbar.setNavigationOnClickListener(v -> activity.onOptionsItemSelected(new FacadeHomeMenuItemView()));
            }

            if (navId != -1) {
                // A tint style other than 0x00ff00ff is applied by loading the icon into an
                // ImageView with that color filter and passing on its drawable. Otherwise the
                // plain resource is used as the indicator.
                int navigationButtonTint = getStyle().getForegroundColor(STYLE_TINT_COLOR.getName(), deviceInfo, appContext);

                if (navigationButtonTint != 0x00ff00ff) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(navId);
                    imageView.setColorFilter(navigationButtonTint);
                    actionBar.setHomeAsUpIndicator(imageView.getDrawable());
                } else {
                    actionBar.setHomeAsUpIndicator(navId);
                }

            }

        }

        if (View.NO_ID == toolbar.getId()) toolbar.setId(View.generateViewId());
        return toolbar;
    }

    private boolean onDebugMenuRequested(View clickedView) {
        nativeViewBuildService.showDebugMenu(getContext(), getView());
        // Returns false, so the long click is not reported as consumed.
        return false;
    }

    /**
     * Recursively enables a view and all its descendants. A null view only logs a warning, which
     * happens when no collapsing content child exists.
     */
    private void enableClicks(View view) {

        if (view != null) {
            view.setEnabled(true);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    enableClicks(((ViewGroup) view).getChildAt(i));
                }
            }
        } else {
            Log.w(TAG, "Tried enable clicks on a null reference View");
        }
    }

    /**
     * Counterpart of enableClicks: it disables the whole subtree so that collapsed, invisible
     * content does not react to input.
     */
    private void disableClicks(View view) {
        if (view != null) {
            view.setEnabled(false);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    disableClicks(((ViewGroup) view).getChildAt(i));
                }
            }
        } else {
            Log.w(TAG, "Tried disable clicks on a null reference View");
        }
    }

    public enum CollapseState {
        EXPANDED, COLLAPSED, IDLE;
    }

    /**
     * Acts only on a change of state. Expanded re-enables the collapsing content, collapsed
     * disables it, and idle leaves it as it is. Each state then posts its configured onExpand,
     * onCollapse or onIdle action on the bus, if one is defined.
     */
    public void onStateChanged(CollapseState state) {

        if (this.collapseState != state) {
            this.collapseState = state;

            Action action;
            switch (state) {
                case EXPANDED:
                    enableClicks(foregroundContent);
                    action = getAction(ACTION_VIEW_ON_EXPAND.getName());
                    if (action != null) {
                        bus.post(new ActionEvent(action, this));
                    }
                    break;
                case COLLAPSED:
                    disableClicks(foregroundContent);
                    action = getAction(ACTION_VIEW_ON_COLLAPSE.getName());
                    if (action != null) {
                        bus.post(new ActionEvent(action, this));
                    }
                    break;
                case IDLE:
                    action = getAction(ACTION_VIEW_ON_IDLE.getName());
                    if (action != null) {
                        bus.post(new ActionEvent(action, this));
                    }
                    break;
            }
        }
    }

    /**
     * Returns the toolbar height in px without the status bar inset: the action bar height, plus
     * the toolbarHeightAdd dp converted by density when that value is positive. For example, a 168
     * px action bar with 20 dp at density 3 gives 168 + 60 = 228 px. It also stores the binding
     * value in styleHeightAdd for getToolbar and addComponentView.
     */
    private int getToolbarHeight() {
        final Environment env = createEnvironment();
        this.styleHeightAdd = heightAddBinding.getInteger(env);
        int actionBarHeight = getActionBarHeight();

        Integer stylePaddingTop = styleHeightAdd;
        if (stylePaddingTop != null && stylePaddingTop > 0) {
            return actionBarHeight + (int) (styleHeightAdd * resources.getDisplayMetrics().density);
        }
        return actionBarHeight;
    }

    private int getActionBarHeight() {
        return resources.getDimensionPixelSize(R.dimen.app_bar_height);
    }

    private AppCompatActivity getAppCompatActivity(Context context) {
        return (AppCompatActivity) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        clickCounter = 0;
    }

    @Override
    public void onDestroy() {
        // Detaches the offset listener from the root AppBarLayout and clears the view references.
        // Errors while detaching are logged, not thrown. The offset listener checks toolbar for
        // null, so a late callback does nothing.
        super.onDestroy();

        if (hasView()) {
            try {
                // unregister reference
                View view = getView();
                if (view instanceof AppBarLayout && offsetChangedListener != null) {
                    ((AppBarLayout) view).removeOnOffsetChangedListener(offsetChangedListener);
                    offsetChangedListener = null;
                }
            } catch (Exception e) {
                Log.w(TAG, "Error while clearing offset changed listener", e);
            }
        }

        collapsingToolbar = null;
        foregroundContent = null;
        titleTextView = null;
        toolbar = null;
    }

}
