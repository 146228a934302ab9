/*
 * Shows a FrameLayout whose background is an image loaded through ImageService, with an optional
 * fallback image, a shade color for each image, blur, and an optional fill-parent layout; child
 * component views sit on top of it. setupBindings caches the section's bindings, createView builds
 * and styles the container, and each updateView evaluates fill, visibility, the image URL and blur
 * before handing off to loadBackgroundImage. That method uses the url field, which persists across
 * calls, to decide whether to start a new load.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.utils.ObservabilityUtils;
import de.dravirix.app.utils.Type;

import javax.inject.Inject;

@TemplateName({"background image container", "background image group container"})
public class BackgroundImageContainerComponent extends AbstractContainerComponent {
    private static final PropertyDefinition BINDING_BLURRED_BACKGROUND_IMAGE = PropertyDefinition.binding("backgroundImage", PropertyType.STRING, "background image url for the layout");
    private static final PropertyDefinition BINDING_NO_CONTENT_BACKGROUND_IMAGE = PropertyDefinition.binding("noContentBackgroundImage", PropertyType.STRING, "image in case the url is null, undefined, or can not be loaded");
    private static final PropertyDefinition BINDING_SHADE_COLOR = PropertyDefinition.binding("shadeColor", PropertyType.COLOR, "applies a color shade to this image");
    private static final PropertyDefinition BINDING_NO_CONTENT_SHADE_COLOR = PropertyDefinition.binding("noContentShadeColor", PropertyType.COLOR, "applies a color shade to the no content image");
    private static final PropertyDefinition BINDING_BLURRED = PropertyDefinition.binding("blurred", PropertyType.BOOLEAN, "applies blurred style");
    private static final PropertyDefinition STYLE_BLURRED = PropertyDefinition.style("blurred", PropertyType.BOOLEAN, "whether the backgroundImage should be blurred or not");
    private static final PropertyDefinition BINDING_FILL = PropertyDefinition.style("fill", PropertyType.BOOLEAN, "whether the backgroundImage should fill its parent");

    @Inject
    ImageService imageService;
    // Created in createView and cleared in onDestroy; the child views and the background image
    // both go into this one view.
    private FrameLayout container;

    private Binding backgroundImageBinding;
    private Binding shadeColorBinding;
    private Binding noContentBackgroundImageBinding;
    private Binding noContentShadeColorBinding;
    private Binding fillBinding;
    private Binding blurredBinding;
    private final String NOT_SET = "not_set";
    // Holds the last URL accepted for loading. NOT_SET is compared by reference, so only this
    // exact constant counts as unset, never an equal string coming from a binding.
    private String url = NOT_SET;

    public BackgroundImageContainerComponent(Context context, Section section, Component parent) {
        super(context, section, parent);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        backgroundImageBinding = section.binding(BINDING_BLURRED_BACKGROUND_IMAGE.getName());
        shadeColorBinding = section.binding(BINDING_SHADE_COLOR.getName());
        noContentBackgroundImageBinding = section.binding(BINDING_NO_CONTENT_BACKGROUND_IMAGE.getName());
        noContentShadeColorBinding = section.binding(BINDING_NO_CONTENT_SHADE_COLOR.getName());
        fillBinding = section.binding(BINDING_FILL.getName());
        blurredBinding = section.binding(BINDING_BLURRED.getName());
    }

    @Override
    protected View createView() {
        container = new FrameLayout(getContext());
        styles.applyViewStyles(this, container);
        return container;
    }

    @Override
    public void updateView() {
        super.updateView();

        // fill is read through the binding; errors while evaluating it are swallowed and count as
        // false. Once applied, the MATCH_PARENT params stay even if fill later becomes false,
        // because nothing resets them.
        if (fillBinding != null) {
            boolean fillParent = false;
            try {
                fillParent = Type.asBool(fillBinding.getValue(createEnvironment()), false);
            } catch (Exception ignore) {
            }
            if (fillParent) {
                final FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                containerLayoutParams.gravity = Gravity.FILL;
                container.setLayoutParams(containerLayoutParams);
            }
        }

        updateViewDisplay(container);
        final String backgroundImage = backgroundImageBinding.getString(createEnvironment());
        // The style makes blur default to true. The blurred binding overrides it when present, and
        // if evaluating the binding throws, the style value is kept.
        boolean blurred = Type.asBool(getStyle(STYLE_BLURRED.getName(), deviceInfo), true);
        if (blurredBinding != null) {
            try {
                blurred = Type.asBool(blurredBinding.getValue(createEnvironment()), true);
            } catch (Exception ignore) {
            }
        }
        loadBackgroundImage(backgroundImage, blurred);
    }


    private void loadBackgroundImage(String backgroundImage, boolean isBlurred) {
        final Environment env = createEnvironment();

        // 0x00FF00FF marks "no color set"
        int shadeColor = 0x00FF00FF;
        if (shadeColorBinding != null) {
            shadeColor = getBackgroundColor(shadeColorBinding);
        }
        String noContentBackgroundImage = noContentBackgroundImageBinding.getString(env);
        int noContentTintColor = 0x00FF00FF;
        // The no-content tint is resolved only when its binding yields a non-null string;
        // otherwise the sentinel is passed on to ImageService.
        if (noContentShadeColorBinding != null && noContentShadeColorBinding.getString(env) != null) {
            noContentTintColor = getBackgroundColor(noContentShadeColorBinding);
        }
        try {
            // check if still appliable fast fail
            if (url == NOT_SET) {
                // On the first call an empty background URL falls back to the no-content image. If
                // neither is set, url stays unset and the next call tries again.
                final String firstUrl = backgroundImage != null && !backgroundImage.isEmpty() ? backgroundImage : noContentBackgroundImage;
                if (firstUrl == null) {
                    return;
                }
                url = firstUrl;
            } else if (url == null || (url != null && url.equals(backgroundImage) && url.equals(noContentBackgroundImage))) {
                return;
            } else {
                // Unlike the first call, an empty main URL is kept here and only null falls back.
                // Example: with url "x", backgroundImage "a" and fallback "x", url becomes "a" and
                // the image loads.
                url = backgroundImage == null ? noContentBackgroundImage : backgroundImage;
                if (url == null) {
                    return;
                }
            }
            // ImageService receives both raw URLs, not url; url only decides whether this call
            // loads at all.
            imageService.loadImageIntoBackground(backgroundImage, noContentBackgroundImage, container, isBlurred, shadeColor, noContentTintColor);
        } catch (OutOfMemoryError e) {
            String debugInfo = "OOM loadImageIntoBackground name '" + this.name + "',  backgroundImage '" + backgroundImage + "', noContentImageUrl '" + noContentBackgroundImage + "' blurred :" + isBlurred;

            ObservabilityUtils utils = ObservabilityUtils.getInstance(appContext);
            if (utils != null) {
                utils.logException(new Exception(debugInfo, e.getCause()));
            }
            Log.e(this.getClass().getSimpleName(), debugInfo, e);
        }
    }


    @Override
    protected void addComponentView(Component child, int index) {
        // A child is added only while the container holds fewer than two views, so at most two
        // children are kept. Further children are dropped without notice, and index is ignored.
        if (container.getChildCount() > 1) {
            return;
        }
        container.addView(child.getView());
    }

    @Override
    protected void removeComponentView(Component child) {
        // The null check lets removal run after onDestroy has cleared the container.
        if (container != null) {
            container.removeView(child.getView());
        }
    }

    @Override
    public void onDestroy() {
        container = null;
        super.onDestroy();
    }
}
