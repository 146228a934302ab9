/*
 * Turns an image source into a Glide load and applies the page look once the image arrives. A
 * source is either a url or "resource:" plus a drawable name, which model resolves to a resource
 * id. The high-resolution url replaces the plain one whenever it is non-empty. Loads into views go
 * through CustomTargets that set the drawable or bitmap, and decorate then adds the shade as a
 * color filter and, on Android 12 and later, the blur as a render effect. Each view's latest
 * target is remembered weakly so clearGlideCall can cancel it, and failed loads fall back to the
 * no-content image with its own shade.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

/**
 * Loads the page images: an url (the high-resolution one when given), or "resource:name" for a
 * drawable of the app. A missing image is replaced by the no-content image; the shade color is
 * laid over the image, blurred images are blurred.
 */
@Singleton
public class ImageService {

    private static final String TAG = "ImageService";
    static final String RESOURCE_PREFIX = "resource:";
    /**
     * Radius in pixels, used for both axes of every blur effect in this class.
     */
    static final float BLUR_RADIUS = 20f;

    /** Gets the loaded bitmap. */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /** Gets the url that was loaded (or failed). */
    public interface ResultCallback {
        void onResult(String url);
    }

    private final Context appContext;
    /**
     * Views are weak keys and targets are held weakly, so this map keeps neither a discarded view
     * nor a finished target alive. A newer load into the same view replaces that view's entry.
     */
    private final Map<ImageView, WeakReference<Target<?>>> runningTargets = new WeakHashMap<>();

    private void track(ImageView imageView, Target<?> target) {
        runningTargets.put(imageView, new WeakReference<>(target));
    }

    @Inject
    public ImageService(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Both Type sentinels mean "no shade", so only a real color becomes a filter.
     */
    private static boolean isColor(int color) {
        return color != Type.NO_FOREGROUND_COLOR && color != Type.NO_BACKGROUND_COLOR;
    }

    /**
     * getIdentifier returns 0 when no drawable has the name after the prefix; for example,
     * "resource:nope" gives 0 when the app has no drawable called nope.
     */
    private int resourceId(String url) {
        return appContext.getResources().getIdentifier(url.substring(RESOURCE_PREFIX.length()), "drawable", appContext.getPackageName());
    }

    /**
     * Returns null for a null source or an unknown drawable name, an Integer resource id for a
     * known drawable, and otherwise the url string itself. Callers treat null as nothing to load.
     */
    private Object model(String url) {
        if (url != null && url.startsWith(RESOURCE_PREFIX)) {
            int id = resourceId(url);
            return id == 0 ? null : id;
        }
        return url;
    }

    /**
     * Same as the full variant but with no no-content image and no callbacks, so a failed load
     * shows no replacement image.
     */
    public void loadImageInto(String url, String highResUrl, ImageView imageView, boolean blurred, int shadeColor, int noContentShadeColor) {
        loadImageInto(url, highResUrl, null, imageView, blurred, shadeColor, noContentShadeColor, null, null);
    }

    public void loadImageInto(String url, String highResUrl, ImageView imageView, boolean blurred, int shadeColor,
                              int noContentShadeColor, BitmapCallback onBitmap) {
        // Loads a Bitmap rather than a Drawable so the callback gets the pixels. Unlike the full
        // variant, an unresolvable source or a failed load does nothing here.
        String source = StringUtil.isNotEmpty(highResUrl) ? highResUrl : url;
        Object model = model(source);
        if (model == null) {
            return;
        }
        track(imageView, Glide.with(appContext).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(bitmap);
                decorate(imageView, blurred, shadeColor);
                if (onBitmap != null) {
                    onBitmap.onBitmap(bitmap);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide may reuse the resource once the load is cleared, so the view must let go
                // of it here.
                imageView.setImageDrawable(placeholder);
            }
        }));
    }

    /**
     * Loads the image (high resolution when given) into the view; when it fails the no-content
     * image is shown with its own shade.
     */
    public void loadImageInto(String url, String highResUrl, String noContentUrl, ImageView imageView, boolean blurred,
                              int shadeColor, int noContentShadeColor, ResultCallback onSuccess, ResultCallback onError) {
        String source = StringUtil.isNotEmpty(highResUrl) ? highResUrl : url;
        Object model = model(source);
        // An unresolvable source, meaning a null url or an unknown drawable name, shows the
        // no-content image at once and passes the source, possibly null, to onError.
        if (model == null) {
            showNoContent(noContentUrl, imageView, noContentShadeColor);
            if (onError != null) {
                onError.onResult(source);
            }
            return;
        }
        track(imageView, Glide.with(appContext).load(model).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(drawable);
                decorate(imageView, blurred, shadeColor);
                if (onSuccess != null) {
                    onSuccess.onResult(source);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Log.w(TAG, "image failed " + source);
                showNoContent(noContentUrl, imageView, noContentShadeColor);
                if (onError != null) {
                    onError.onResult(source);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }
        }));
    }

    /**
     * Loads the no-content image straight into the view with no blur. Its shade is set right away
     * as a color filter on the view, which also applies to the image Glide puts in later. Nothing
     * happens when noContentUrl is null or cannot be resolved.
     */
    private void showNoContent(String noContentUrl, ImageView imageView, int noContentShadeColor) {
        Object model = model(noContentUrl);
        if (model != null) {
            Glide.with(appContext).load(model).into(imageView);
            decorate(imageView, false, noContentShadeColor);
        }
    }

    /** The image as the background of the container (no-content image when it fails). */
    public void loadImageIntoBackground(String url, String noContentUrl, FrameLayout container, boolean blurred,
                                        int shadeColor, int noContentShadeColor) {
        Object model = model(url);
        RequestBuilder<Drawable> request = model == null ? null : Glide.with(appContext).load(model);
        Object fallback = model(noContentUrl);
        // A one-element array lets the listener and the target, both anonymous classes, share a
        // flag they can change. It starts true when the url cannot be resolved, because the
        // fallback is then loaded directly.
        final boolean[] noContent = {model == null};
        if (request == null) {
            if (fallback == null) {
                return;
            }
            request = Glide.with(appContext).load(fallback);
        } else if (fallback != null) {
            // The listener only marks the failure and returns false, so Glide goes on to the error
            // request that loads the fallback. Without a fallback, a failed load leaves the
            // background unchanged.
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object failedModel, Target<Drawable> target, boolean isFirstResource) {
                    noContent[0] = true;
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object loadedModel, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(Glide.with(appContext).load(fallback));
        }
        request.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                container.setBackground(drawable);
                // A failed url with a fallback sets noContent[0] before the fallback arrives here,
                // so the fallback gets noContentShadeColor.
                int shade = noContent[0] ? noContentShadeColor : shadeColor;
                if (isColor(shade)) {
                    drawable.setColorFilter(shade, PorterDuff.Mode.SRC_ATOP);
                }
                // The effect is set on the container, so it blurs everything the container draws.
                if (blurred && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    container.setRenderEffect(RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.CLAMP));
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                container.setBackground(placeholder);
            }
        });
    }

    /**
     * SRC_ATOP tints only the image's drawn pixels and leaves transparent areas clear. A non-color
     * shade clears an earlier filter, and on Android 12 and later a null effect removes an earlier
     * blur, so a reused view does not keep a previous page's look.
     */
    private static void decorate(ImageView imageView, boolean blurred, int shadeColor) {
        if (isColor(shadeColor)) {
            imageView.setColorFilter(shadeColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.clearColorFilter();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            imageView.setRenderEffect(blurred ? RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.CLAMP) : null);
        }
    }

    /** Stops a running load into the view. */
    public void clearGlideCall(ImageView imageView) {
        // Clearing the view stops loads Glide keeps on the view itself. Loads into a CustomTarget
        // are not attached to the view, so the tracked target is also cleared while its request is
        // still running.
        Glide.with(appContext).clear(imageView);
        WeakReference<Target<?>> running = runningTargets.remove(imageView);
        Target<?> target = running == null ? null : running.get();
        Request request = target == null ? null : target.getRequest();
        if (request != null && request.isRunning()) {
            Glide.with(appContext).clear(target);
        }
    }
}
