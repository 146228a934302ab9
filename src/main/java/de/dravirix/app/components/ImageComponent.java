package de.dravirix.app.components;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.ObservabilityUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.AspectRatioView;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

@TemplateName({"image", "icon", "image selection"})
public class ImageComponent extends AbstractComponent {

    private static final String TAG = "ImageComponent";
    private static final String VALUE_STYLE_CROP_CENTER = "cropCenter";

    private static final PropertyDefinition BINDING_IMAGE_URL =
        PropertyDefinition.binding("imageUrl", PropertyType.URL_OR_RESOURCE,
            "the url or resource of the image");
    private static final PropertyDefinition BINDING_HIGH_RES_IMAGE_URL =
        PropertyDefinition.binding("highResImageUrl", PropertyType.URL,
            "the high res url of the image");
    private static final PropertyDefinition BINDING_SHADE_COLOR =
        PropertyDefinition.binding("shadeColor", PropertyType.COLOR,
            "applies a color shade to this image");
    private static final PropertyDefinition BINDING_NO_CONTENT_IMAGE_URL =
        PropertyDefinition.binding("noContentImageUrl", PropertyType.STRING,
            "image in case the url is null, undefined, or can not be loaded");
    private static final PropertyDefinition BINDING_NO_CONTENT_SHADE_COLOR =
        PropertyDefinition.binding("noContentShadeColor", PropertyType.COLOR,
            "applies a color shade to the no content image");
    private static final PropertyDefinition BINDING_TINT_COLOR =
        PropertyDefinition.binding("tintColor", PropertyType.COLOR,
            "applies a tint color for this image");

    private static final PropertyDefinition BINDING_CENTER_ICON =
        PropertyDefinition.binding("centerIcon", PropertyType.COLOR,
            "applies a tint color for this image");
    private static final PropertyDefinition BINDING_CENTER_ROTATION =
        PropertyDefinition.binding("rotation", PropertyType.FLOAT,
            "rotation of the image");

    private static final PropertyDefinition BIND_BRIGHTNESS =
        PropertyDefinition.style("adjustBrightness", PropertyType.BOOLEAN, "increase screen brightness for about 5 sec");

    private static final PropertyDefinition STYLE_ASPECT_RATIO =
        PropertyDefinition.style("aspectRatio", PropertyType.FLOAT,
            "forces the image size into the given aspect ratio. (As float or in the form of a string: 1:1, 2:1, 16:9 etc.");

    private static final PropertyDefinition STYLE_HEIGHT_PERCENTAGE =
        PropertyDefinition.style("heightPercentage", PropertyType.FLOAT,
            "height percentage of parent view, works only with aspsectRatio");

    private static final PropertyDefinition STYLE_SCALE_TYPE =
        PropertyDefinition.style("scaleType", PropertyType.STRING,
            "specifies how the bitmap is scaled / positioned relative to the component",
            VALUE_STYLE_CROP_CENTER,
            "fill the view in one dimension, center in the other, and crop the rest");

    private static final PropertyDefinition STYLE_BLURRED =
        PropertyDefinition.style("blurred", PropertyType.BOOLEAN,
            "whether the backgroundImage should be blurred or not");

    private static final PropertyDefinition STYLE_ROTATION =
        PropertyDefinition.style("rotation", PropertyType.FLOAT,
            "rotate the image anticlock wise with the given angular");

    private static final PropertyDefinition STYLE_TINTCOLOR =
        PropertyDefinition.style("tintColor", PropertyType.COLOR,
            "set filter color of the image");

    protected static final PropertyDefinition CHILD_STYLE_WIDTH =
        PropertyDefinition.childStyle("width", PropertyType.FLOAT,
            "the width of the child component in dp");

    protected static final PropertyDefinition CHILD_STYLE_HEIGHT =
        PropertyDefinition.childStyle("height", PropertyType.FLOAT,
            "the height of the child component in dp");

    private static final PropertyDefinition ACTION_CLICK =
        PropertyDefinition.action("click", "action triggered when group is clicked");

    @Inject
    ImageService imageService;

    private Binding urlBinding;
    private Binding highResUrlBinding;
    private Binding shadeColorBinding;
    private Binding noContentBackgroundImageBinding;
    private Binding noContentShadeColorBinding;
    private Binding tintColorBinding;
    private Binding rotationBinding;
    private Binding adjustBrightnessBinding;

    private Binding centerIconBinding;
    private Action clickAction;
    private ImageView iconView;

    private View view;
    private ImageView imageView;

    private boolean adjustBrightness = false;

    private Disposable brightnessDisposable;

    // 0x00FF00FF marks "no color set"
    private int styleTintColor = 0x00FF00FF;

    public ImageComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        urlBinding = section.binding(BINDING_IMAGE_URL.getName());
        highResUrlBinding = section.binding(BINDING_HIGH_RES_IMAGE_URL.getName());
        shadeColorBinding = section.binding(BINDING_SHADE_COLOR.getName());
        noContentBackgroundImageBinding = section.binding(BINDING_NO_CONTENT_IMAGE_URL.getName());
        noContentShadeColorBinding = section.binding(BINDING_NO_CONTENT_SHADE_COLOR.getName());
        tintColorBinding = section.binding(BINDING_TINT_COLOR.getName());
        centerIconBinding = section.binding(BINDING_CENTER_ICON.getName());
        rotationBinding = section.binding(BINDING_CENTER_ROTATION.getName());
        adjustBrightnessBinding = section.binding(BIND_BRIGHTNESS.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        clickAction = section.getAction(ACTION_CLICK.getName());
    }

    @Override
    public void updateView() {
        super.updateView();
        // Clears the image view before a new load is started below, so an earlier request is not
        // left tied to this view when the bindings change.
        imageService.clearGlideCall(this.imageView);
        updateViewDisplay(this.view);

        Environment environment = createEnvironment();
        String image = urlBinding.getString(environment);
        boolean blurred = Type.asBool(getStyle(STYLE_BLURRED.getName(), deviceInfo), false);
        int shadeColor = getBackgroundColor(shadeColorBinding);

        // The view type is fixed once in createView. Only a view that was wrapped in an
        // AspectRatioView at creation can pick up later ratio or height changes; a plain ImageView
        // ignores these styles here.
        if (this.view instanceof AspectRatioView) {
            String aspectRatio = Type.asString(getStyle(STYLE_ASPECT_RATIO.getName(), deviceInfo));
            if (aspectRatio != null) {
                final Float newRatio = AspectRatioView.parseAspectRatio(aspectRatio);
                // The ratio is reapplied only when the parsed value differs from the current one,
                // so repeated updates with the same style leave the view alone.
                if (!newRatio.equals(((AspectRatioView) this.view).getAspectRatio())) {
                    ((AspectRatioView) this.view).setAspectRatio(newRatio.floatValue());
                }
            }
            final Float heightPercentage = Type.asFloat(getStyle(STYLE_HEIGHT_PERCENTAGE.getName(), deviceInfo));
            setHeightPercentage((AspectRatioView) this.view, heightPercentage);
        }

        final String highResImage = highResUrlBinding.getString(environment);
        final String noContentImage = noContentBackgroundImageBinding.getString(environment);
        // Defaults to the "no color set" marker. A real color is resolved only when the binding
        // exists and evaluates to a non-null string.
        int noContentShadeColor = 0x00FF00FF;
        if (noContentShadeColorBinding != null) {
            if (noContentShadeColorBinding.getString(environment) == null) {
                noContentShadeColor = 0x00FF00FF;
            } else {
                noContentShadeColor = getBackgroundColor(noContentShadeColorBinding);
            }
        }
        // Large or blurred images can exhaust memory while loading. The error is caught so that
        // rotation, tint, icon and click setup below still run for this update.
        try {
            imageService.loadImageInto(image, highResImage, noContentImage, this.imageView, blurred,
                shadeColor, noContentShadeColor,
                onSuccess -> {},
                onError -> {});
        } catch (OutOfMemoryError t) {
            // The message carries the component name, both URLs and the blur flag, so a failing
            // image can be identified from the log alone.
            String message = "OOM loadImageIntoBackground name '" + name + "', "+ " image '" + image + "', noContentImageUrl '" + noContentImage + "' blurred :" + blurred;
            ObservabilityUtils exceptionHandler = ObservabilityUtils.getInstance(appContext);
            if (exceptionHandler != null) {
                exceptionHandler.logException(new Exception(message, t.getCause()));
            }
            Log.e(getClass().getSimpleName(), message, t);
        }

        // A bound rotation takes precedence over the style rotation. When both are null, the view
        // keeps whatever rotation it had from an earlier update.
        final Float rotation = Type.asFloat(rotationBinding.getFloat(environment));

        if (rotation != null) {
            this.imageView.setRotation(rotation);
        } else {
            final Float rotationStyle = Type.asFloat(getStyle(STYLE_ROTATION.getName(), deviceInfo));
            if (rotationStyle != null) {
                this.imageView.setRotation(rotationStyle);
            }
        }
        // Tint precedence is: bound color first, then the style tint stored by createView, and
        // otherwise no filter. A failing color lookup is only logged, so the rest of the update
        // still runs.
        try {
            int tintColor = getForegroundColor(tintColorBinding);
            if (tintColor != 0x00FF00FF) {
                this.imageView.setColorFilter(tintColor);
            } else if (this.styleTintColor == 0x00FF00FF) {
                this.imageView.clearColorFilter();
            } else {
                this.imageView.setColorFilter(styleTintColor);
            }
        } catch (Exception e) {
            de.dravirix.app.utils.Log.e(TAG, "get tintColorBinding", e);
        }

        String center = Type.asString(centerIconBinding.getString(environment));
        if (center != null) {

            // The icon view is created once and reused on later updates. It is attached only when
            // the root is an AspectRatioView.
            if (this.iconView == null) {
                iconView = new ImageView(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                iconView.setLayoutParams(params);

                if (this.view instanceof AspectRatioView) {
                    ((AspectRatioView) view).addView(iconView);
                }
            }

            int resourceId = ImageUtils.getResourceId(appContext, center);
            // -1 means no matching resource. In that case the icon keeps its previous image.
            if (resourceId != -1) {
                iconView.setImageResource(resourceId);
            }
        }

        adjustBrightness = Type.asBool(getStyle(BIND_BRIGHTNESS.getName(), deviceInfo), adjustBrightnessBinding.getBoolean(environment, false));

        // The brightness click handler is installed only when no click action is configured. A
        // configured action always wins.
        if (clickAction == null && adjustBrightness) {
            this.imageView.setOnClickListener(v -> {
                // The flag is read again at click time, because a later update may have turned it
                // off after this listener was set.
                if (adjustBrightness) {
                    // The previous brightness request is disposed first, so at most one is held at
                    // a time.
                    if (brightnessDisposable != null) {
                        brightnessDisposable.dispose();
                    }
                    brightnessDisposable = deviceInfo.setScreenBrightness(TAG, getContext());
                }
            });
        } else {
            setOnClickListener(this.imageView, clickAction, true);
        }
    }

    @Override
    public View createView() {
        this.imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);

        String aspectRatio = Type.asString(getStyle(STYLE_ASPECT_RATIO.getName(), deviceInfo));
        // An AspectRatioView wrapper is created only for a non-empty aspectRatio style. This
        // choice holds for the component's lifetime.
        if (StringUtil.isNotEmpty(aspectRatio)) {

            AspectRatioView aspectRatioView = new AspectRatioView(getContext());
            final Float heightPercentage = Type.asFloat(getStyle(STYLE_HEIGHT_PERCENTAGE.getName(), deviceInfo));
            setHeightPercentage(aspectRatioView, heightPercentage);

            float ratio = AspectRatioView.parseAspectRatio(aspectRatio);

            // Width and height styles are given in dp and converted to px with the display
            // density. Example: width 100dp at density 2.0 gives 200px. With a ratio of 2.0 and no
            // height, the height becomes 100px.
            float scale = resources.getDisplayMetrics().density;

            int childWidth = ViewGroup.LayoutParams.MATCH_PARENT; // default: fill parent
            int childHeight = ViewGroup.LayoutParams.MATCH_PARENT; // same as above
            Float width = Type.asFloat(getStyle(CHILD_STYLE_WIDTH.getName(), deviceInfo));
            Float height = Type.asFloat(getStyle(CHILD_STYLE_HEIGHT.getName(), deviceInfo));

            if (width != null) {
                childWidth = (int) (width * scale);
                // A ratio of zero or below is never divided by; the other dimension then stays
                // MATCH_PARENT.
                if (height == null && ratio > 0) {
                    childHeight = (int) (width * scale / ratio);
                }
            }
            if (height != null) {
                childHeight = (int) (height * scale);
                if (width == null && ratio > 0) {
                    childWidth = (int) (height * scale * ratio);
                }
            }
            // MATCH_PARENT is negative, so explicit sizes are applied only when both dimensions
            // were computed. If either was left at MATCH_PARENT, the wrapper keeps default layout
            // params.
            if (childWidth > 0 && childHeight > 0) {
                Style.Insets insets = getStyle().getInsets(deviceInfo);
                if (insets != null) {
                    // Insets are added in px and truncated back to int by the compound assignment.
                    // Example: 200px plus start and end insets of 8dp at density 2.0 gives 232px.
                    childWidth += insets.start * scale + insets.end * scale;
                    childHeight += insets.top * scale + insets.bottom * scale;
                }
                FrameLayout.LayoutParams childParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                childParams.width = childWidth;
                childParams.height = childHeight;
                aspectRatioView.setLayoutParams(childParams);

                FrameLayout.LayoutParams imageParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                imageView.setLayoutParams(imageParams);
            }
            aspectRatioView.addView(imageView);

            // The ratio string is set after the height percentage, in the same order that
            // updateView later reapplies them.
            aspectRatioView.setAspectRatio(aspectRatio);
            this.view = aspectRatioView;
        } else {
            this.view = imageView;
        }

        String scaleType = Type.asString(getStyle(STYLE_SCALE_TYPE.getName(), deviceInfo));
        if (scaleType != null) {
            // Only cropCenter is recognised. Any other value leaves the ImageView's default scale
            // type.
            switch (scaleType) {
                case VALUE_STYLE_CROP_CENTER:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        // Kept in a field because updateView falls back to this tint when the bound tint is the
        // "no color set" marker.
        this.styleTintColor = getStyle().getForegroundColor(STYLE_TINTCOLOR.getName(), deviceInfo, appContext);
        if (this.styleTintColor != 0x00FF00FF) {
            this.imageView.setColorFilter(styleTintColor);
        }

        styles.applyViewStyles(this, this.view);

        return this.view;
    }

    @Override
    public boolean onResume() {
        boolean visible = super.onResume();
        // Brightness is reapplied only when the component is visible and the last update enabled
        // it. The request is released again in onPause.
        if (visible && adjustBrightness) {
            brightnessDisposable = deviceInfo.setScreenBrightness(TAG, getContext());
        }
        return visible;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (brightnessDisposable != null) {
            brightnessDisposable.dispose();
            brightnessDisposable = null;
        }
    }

    private void setHeightPercentage(AspectRatioView aspectRatioView, Float heightPercentage) {
        // Null, zero and negative percentages are ignored, leaving any earlier value on the view.
        if (heightPercentage != null && heightPercentage > 0.0f) {
            aspectRatioView.setHeightPercentage(heightPercentage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped so the destroyed views are not kept alive. updateView must not
        // run after this.
        this.view = null;
        this.imageView = null;
        this.iconView = null;
    }
}
