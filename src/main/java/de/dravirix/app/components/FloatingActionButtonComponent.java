/*
 * Builds a Material floating action button from a section model and keeps it updated. The base
 * class reads the icon binding and click action, then createView sets the ripple color, elevation
 * and background tint from style values. updateView resolves the icon binding to a drawable
 * resource, tints it and attaches the click action. Visibility needs both the base display check
 * and a flag set by UpdateExtendedContentEvent messages whose extended view name matches
 * componentId. The bus subscription is made on resume and dropped on pause.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.UpdateExtendedContentEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.disposables.Disposable;

@TemplateName("floating action button")
public class FloatingActionButtonComponent extends AbstractComponent {

    private static final String TAG = "FloatingActionButtonComponent";

    private static final PropertyDefinition BINDING_ICON = PropertyDefinition.binding("icon", PropertyType.RESOURCE, false,
            "the icon resource of this floating action button", new String[0]);

    private static final PropertyDefinition STYLE_BACKGROUND_COLOR = PropertyDefinition.style("backgroundColor", PropertyType.COLOR,
            "the color of this floating action button");
    private static final PropertyDefinition STYLE_RIPPLE_COLOR = PropertyDefinition.style("rippleColor", PropertyType.COLOR,
            "the ripple color of this floating action button");
    private static final PropertyDefinition STYLE_SHADOW = PropertyDefinition.style("shadow", PropertyType.INTEGER,
            "the shadow of the button in dp");

    private static final PropertyDefinition STYLE_TINT_COLOR = PropertyDefinition.style("tintColor", PropertyType.INTEGER,
            "tint color for the icon");

    private FloatingActionButton button;
    private Action clickAction;
    private Binding iconBinding;

    /**
     * Starts false, so display() hides the button until a matching event arrives with doShow set.
     */
    private boolean eventVisibility = false;
    /**
     * Null while not subscribed; onResume checks it so it never subscribes twice, and onPause
     * clears it again.
     */
    private Disposable busSub = null;

    public FloatingActionButtonComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    private static final PropertyDefinition ACTION_CLICK = PropertyDefinition.action("click", "action triggered when group is clicked");

    @Override
    protected void setupBindings(Section model) {
        super.setupBindings(model);
        iconBinding = model.binding(BINDING_ICON.getName());
    }

    @Override
    protected void setupActions(Section model) {
        super.setupActions(model);
        clickAction = model.getAction(ACTION_CLICK.getName());
    }

    @Override
    protected View createView() {
        button = new FloatingActionButton(getContext());
        int bgcolor = getStyle().getBackgroundColor(STYLE_BACKGROUND_COLOR.getName(), deviceInfo, appContext);
        // Both colors are read through getBackgroundColor, so an unset ripple comes back as the
        // same 0x00FF00FF value checked below.
        int rcolor = getStyle().getBackgroundColor(STYLE_RIPPLE_COLOR.getName(), deviceInfo, appContext);

        // 16711935 (0x00FF00FF) marks an unset color
        if (rcolor != 16711935) {
            button.setRippleColor(rcolor);
        } else if (bgcolor != 16711935) {
            // create a darker ripple effect unless set explicitly
            float[] hsvColor = new float[3];
            Color.colorToHSV(bgcolor, hsvColor);
            // Only brightness is lowered; hue and saturation stay the same, so a background with
            // value 0.8 gives a ripple with value 0.72.
            hsvColor[2] *= 0.9;
            int darkerColor = Color.HSVToColor(hsvColor);
            button.setRippleColor(darkerColor);
        }

        // Falls back to 8 dp when no shadow style is given.
        int elev = Type.asInt(getStyle().getStyle(STYLE_SHADOW.getName(), deviceInfo), 8);

        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Converts dp to pixels, for example 8 dp at density 2.0 gives an elevation of 16 px.
        button.setElevation(elev * metrics.density);

        styles.applyViewStyles(this, button);

        // Set after applyViewStyles, so this tint list replaces any background tint those styles
        // applied.
        if (bgcolor != 16711935) {
            button.setBackgroundTintList(ColorStateList.valueOf(bgcolor));
        } else {
            button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.foregroundUltramarine)));
        }

        return button;
    }

    @Override
    public void updateView() {
        super.updateView();

        updateViewDisplay(button);
        // Relies on setupBindings having already assigned iconBinding.
        String icon = iconBinding.getString(createEnvironment());
        if (icon != null) {
            Context context = button.getContext();
            try {
                final int iconResourceId = ImageUtils.getResourceId(appContext, icon);
                // A result of -1 means the name matched no resource, and the button keeps its
                // current image.
                if (iconResourceId != -1) {
                    Drawable drawable = AppCompatResources.getDrawable(appContext, iconResourceId);
                    int color = getStyle().getForegroundColor(STYLE_TINT_COLOR.getName(), deviceInfo, appContext);
                    // An unset tint falls back to white rather than leaving the icon's own colors.
                    if (color == 16711935)
                        color = ContextCompat.getColor(getContext(), R.color.foregroundWhite);
                    if (color != 16711935) {
                        // SRC_ATOP paints the color only over the icon's opaque pixels, so the
                        // icon keeps its shape.
                        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }
                    button.setImageDrawable(drawable);
                }
            } catch (Exception e) {
                // Any failure while loading or tinting is only logged, and the button keeps its
                // previous drawable.
                Log.e(getClass().getSimpleName(), "set drawable resource " + icon, e);
            }
        }
        // The listener is attached again on every update, so it always uses the current
        // clickAction.
        setOnClickListener(button, clickAction, false);
    }


    @Override
    public boolean display() {
        if (!super.display()) {
            return false;
        }

        // Both conditions must hold: the base rules allow display and the last matching event
        // asked to show the button.
        return eventVisibility;
    }

    @Override
    public boolean onResume() {
        if (!isResumed()) { //avoid multiple registrations
            // Without a componentId no event could ever match, so no subscription is made.
            if (StringUtil.isNotEmpty(componentId) && busSub == null) {
                addToBusSubscription(busSub = bus.subscribeFor(UpdateExtendedContentEvent.class, this::onUpdateExtendedContentEvent));
            }
        }
        return super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        deleteFromBusSubscription(busSub);
        busSub = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the button makes onUpdateExtendedContentEvent ignore events that arrive after
        // destruction.
        button = null;
    }

    private void onUpdateExtendedContentEvent(UpdateExtendedContentEvent event) {
        // Events for other extended views, or events arriving after the view is gone, leave the
        // visibility flag unchanged.
        if (button != null && StringUtil.isNotEmpty(componentId) && componentId.equals(event.getExtendedViewName())) {
            eventVisibility = event.doShow();
            Component _parent = getParent();
            // Walks up the parent chain to the nearest PageComponent; if none is found, only the
            // flag changes.
            while (_parent != null && !(_parent instanceof PageComponent)) {
                _parent = _parent.getParent();
            }
            if (_parent != null) {
                ((PageComponent) _parent).layoutExtendedComponent(event.doShow(), event.getExtendedViewName());
            }
        }
    }

}
