/*
 * Plays a Lottie animation picked by the resourceName binding, either as a plain animation or, for
 * the "lottie toggle" template, as a two-state switch driven by the checked binding. createView
 * builds the animation view, wraps it in an aspect-ratio container if that style is set, and
 * applies the loop, size and delay styles. setupBindings decides the mode: a non-null
 * checkedBinding means toggle mode everywhere else. In plain mode, onResume starts playback once,
 * optionally after a delay. In toggle mode, onResume snaps to the frame for the current value and
 * updateView plays forward or backward when the value changes.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.AspectRatioView;

@TemplateName({LottieComponent.COMPONENT_NAME, LottieComponent.COMPONENT_NAME_TOGGLE})
public class LottieComponent extends AbstractComponent {

    static final String COMPONENT_NAME = "lottie";
    static final String COMPONENT_NAME_TOGGLE = "lottie toggle";

    private static final PropertyDefinition BINDING_RESOURCE_NAME = PropertyDefinition.binding(
            "resourceName",
            PropertyType.STRING,
            "animation resource name"
    );

    private static final PropertyDefinition BINDING_CHECKED = PropertyDefinition.binding(
            "checked",
            PropertyType.BOOLEAN,
            "toggel on RefreshPageEvent"
    );

    private static final PropertyDefinition STYLE_LOOP = PropertyDefinition.style(
            "loop",
            PropertyType.BOOLEAN,
            "loop indefinitely"
    );

    private static final PropertyDefinition STYLE_WIDTH = PropertyDefinition.style(
            "width",
            PropertyType.FLOAT,
            "resize the animation to the given width in dp"
    );

    private static final PropertyDefinition STYLE_HEIGHT = PropertyDefinition.style(
            "height",
            PropertyType.FLOAT,
            "resize the animation to the given width in dp"
    );

    private static final PropertyDefinition STYLE_ASPECT_RATIO = PropertyDefinition.style(
            "aspectRatio",
            PropertyType.FLOAT,
            "forces the animation size into the given aspect ratio. " +
                    "(As float or in the form of a string: 1:1, 2:1, 16:9 etc."
    );

    private static final PropertyDefinition STYLE_DELAY = PropertyDefinition.style(
            "delay",
            PropertyType.FLOAT,
            "delay in seconds for animation start"
    );

    private View view;
    private LottieAnimationView lottieView;
    private @Nullable Binding resourceNameBinding;
    private @Nullable Binding checkedBinding;
    // Name of the animation last loaded by updateLottie; null until the first load.
    private @Nullable String oldResourceName = null;
    private @Nullable Float delay;
    private @Nullable Handler delayHandler;

    // Checked value last applied to the view; first set in onResume, which updateView relies on
    // before comparing.
    private @Nullable Boolean lastCheck = null;

    // Set by the first onResume in plain mode, so later resumes continue the animation instead of
    // restarting it and updateView stops reloading it.
    boolean runOnce = false;

    @MainThread
    public LottieComponent(Context context, Section section, Component component) {
        super(context, component, section);
    }

    @MainThread
    @Override
    public void updateView() {
        super.updateView();

        Environment env = createEnvironment();
        if (checkedBinding != null) {
            boolean check = getChecked(env);

            String resourceName = resourceNameBinding.getString(env);
            // While no animation has been loaded yet and the binding yields a name, load it once;
            // later refreshes in toggle mode keep the loaded resource.
            if (oldResourceName == null && resourceName != null && !resourceName.equals(oldResourceName)) {
                oldResourceName = updateLottie(env);
            }

            if (isResumed()) {
                // The sign of the speed encodes direction: negative speed plays from end to start.
                var playDirection = lottieView.getSpeed() < 0 ? false : true;
                // With no change in value, jump straight to the end frame for true or the start
                // frame for false, without animating.
                if (lastCheck.equals(check)) {
                    if (check) {
                        lottieView.setProgress(1f);
                    } else {
                        lottieView.setProgress(0f);
                    }
                    return;
                }
                // Example: speed 1 (forward) and check false gives newSpeed -1, so playback from
                // progress 1 runs back to 0.
                var newPlayDirection = check;
                var newSpeed = lottieView.getSpeed();
                if (newPlayDirection != playDirection) {
                    newSpeed = -1f * newSpeed;
                }

                // Start at the opposite end from the target so the playback covers the whole
                // transition.
                if (check) {
                    lottieView.setProgress(0f);
                } else {
                    lottieView.setProgress(1f);
                }

                lottieView.setSpeed(newSpeed);

                // lastCheck is only updated when the view is idle, so a change that arrives
                // mid-animation is seen again on the next refresh.
                if (!lottieView.isAnimating()) {
                    if (!lastCheck.equals(check)) {
                        lottieView.playAnimation();
                    }
                    lastCheck = check;
                }

            }
        } else {
            // Plain mode reloads the animation on refresh only while it is idle and the first
            // onResume has not played it yet.
            if (lottieView != null && !lottieView.isAnimating() && !runOnce) {
                oldResourceName = updateLottie(env);
            }
        }

    }

    // Resolves the bound name to a raw resource id in the app package; id 0 means not found, which
    // logs a warning and falls back to the bundled done animation. Returns the name so the caller
    // can record it.
    private String updateLottie(Environment env) {
        final String resourceName = resourceNameBinding.getString(env);
        int resourceId = resources.getIdentifier(resourceName, "raw", appContext.getPackageName());
        if (resourceId == 0) {
            Log.w(TAG, "getResourceId lottie '" + resourceName + "' not found !");
            resourceId = R.raw.done;
        }
        lottieView.setAnimation(resourceId);
        lottieView.enableMergePathsForKitKatAndAbove(true);
        lottieView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return resourceName;
    }

    @MainThread
    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        resourceNameBinding = section.binding(BINDING_RESOURCE_NAME.getName());
        // Only the toggle template reads the checked binding; the plain template leaves
        // checkedBinding null.
        if (COMPONENT_NAME_TOGGLE.equals(getName())) {
            checkedBinding = section.binding(BINDING_CHECKED.getName());
        }
    }

    // Evaluation errors are logged and treated as unchecked (false), as is a missing binding.
    private boolean getChecked(Environment env) {
        if (checkedBinding == null) {
            return false;
        }
        try {
            return checkedBinding.getBoolean(env, false);
        } catch (Exception e) {
            Log.d(TAG, "checkBinding  " + checkedBinding, e);
        }
        return false;
    }

    @MainThread
    @Override
    public View createView() {
        lottieView = new LottieAnimationView(getContext());
        lottieView.enableMergePathsForKitKatAndAbove(true);

        // The aspect-ratio style is passed to the container as a string, e.g. "16:9" or a float.
        final String aspectRatio = Type.asString(getStyle(STYLE_ASPECT_RATIO.getName(), deviceInfo));
        if (aspectRatio != null) {
            AspectRatioView container = new AspectRatioView(getContext());
            container.addView(lottieView);
            container.setAspectRatio(aspectRatio);
            view = container;
        } else {
            view = lottieView;
        }

        final boolean loop = Type.asBool(getStyle(STYLE_LOOP.getName(), deviceInfo), false);
        if (loop) {
            lottieView.setRepeatCount(LottieDrawable.INFINITE);
        }

        setUpViewFromStyle(deviceInfo);

        // A Handler is created only when a delay style exists; onResume uses it only for delays
        // above zero.
        delay = Type.asFloat(getStyle(STYLE_DELAY.getName(), deviceInfo));
        if(delay != null) {
            delayHandler = new Handler();
        }

        return view;
    }

    private void setUpViewFromStyle(DeviceInfo deviceInfo) {

        // Style sizes are in dp and are converted to pixels, e.g. 48 dp at density 2.0 gives 96
        // px.
        float dens = resources.getDisplayMetrics().density;

        final Float styleHeight = Type.asFloat(getStyle().getStyle(STYLE_HEIGHT.getName(), deviceInfo));
        final Float styleWidth = Type.asFloat(getStyle().getStyle(STYLE_WIDTH.getName(), deviceInfo));

        if (styleHeight != null) {
            lottieView.setMinimumHeight((int) (styleHeight * dens));
            // Creates layout params when none exist yet so that height and width can be assigned;
            // the height is also applied as the minimum height.
            if (lottieView.getLayoutParams() == null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        lottieView.getHeight());
                lottieView.setLayoutParams(layoutParams);
            }
            lottieView.getLayoutParams().height = (int) (styleHeight * dens);
        }

        if (styleWidth != null) {
            if (lottieView.getLayoutParams() == null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lottieView.setLayoutParams(layoutParams);
            }
            lottieView.getLayoutParams().width = (int) (styleWidth * dens);
        }
    }

    @MainThread
    @Override
    public void onPause() {
        // The isResumed check runs before super.onPause so that the pause applies only to a
        // resumed component.
        if (isResumed()) {
            if (lottieView != null) {
                lottieView.pauseAnimation();
            }
        }
        super.onPause();
    }

    @MainThread
    @Override
    public boolean onResume() {
        boolean success = super.onResume();
        if (success) {
            if (lottieView != null) {
                // Toggle mode shows the frame for the current value without animating and seeds
                // lastCheck for updateView.
                if (checkedBinding != null) {
                    lastCheck = getChecked(createEnvironment());
                    if (lastCheck) {
                        lottieView.setProgress(1f);
                    } else {
                        lottieView.setProgress(0f);
                    }
                } else {
                    if (!lottieView.isAnimating() && !runOnce) {
                        runOnce = true;

                        // Delay is in seconds, e.g. 1.5 becomes 1500 ms; the posted runnable
                        // checks lottieView again because onDestroy may have cleared it.
                        if(delay != null && delay > 0f) {
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (lottieView != null) {
                                        lottieView.playAnimation();
                                    }
                                }
                            }, (long) (delay * 1000f));
                        } else {
                            lottieView.playAnimation();
                        }
                    } else {
                        // Later resumes, or an animation that is already running, continue rather
                        // than restart.
                        lottieView.resumeAnimation();
                    }
                }
            }
        }
        return success;
    }

    @MainThread
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lottieView != null) {
            // Listeners are removed and both view fields are cleared; other callbacks check
            // lottieView for null afterwards.
            lottieView.removeAllAnimatorListeners();
            lottieView.destroyDrawingCache();
        }
        view = null;
        lottieView = null;
    }


}
