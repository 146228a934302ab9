package de.dravirix.app.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.VenueDirectionAccordionComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import javax.inject.Inject;

/**
 * accordion showing directions to the venue, with an optional map image
 */
@TemplateName("venue direction accordion")
final public class VenueDirectionAccordionComponent extends HtmlLabelComponent {

  /**
   * Logging tag for the image-loading errors below.
   */
  private static final String TAG = "VenueDirectionAccordionComponent";
  private static final PropertyDefinition BINDING_HEADLINE = PropertyDefinition.binding("headline", PropertyType.STRING, "the headline for this component");
  private static final PropertyDefinition BINDING_ICON = PropertyDefinition.binding("icon", PropertyType.STRING, "the icon left to the headline (only resources in app)");
  private static final PropertyDefinition BINDING_MAP_IMAGE_URL = PropertyDefinition.binding("url", PropertyType.STRING, "the url to the direction's map image");
  private static final PropertyDefinition ACTION_CLICK_ON_IMAGE = PropertyDefinition.action("click", "the action for click events");

  private LinearLayout header;
  private LinearLayout content;
  private LinearLayout container;
  private ImageView imageViewArrow;
  private Binding headlineBinding;
  private Binding iconUrlBinding;
  private ImageView mapImage;
  private Action action;
  private Binding mapUrlBinding;
  private DeviceInfo deviceInfo;

  @Inject
  ImageService imageService;

  /**
   * view model of this component
   */
  private VenueDirectionAccordionComponentViewModel viewModel;
  private int contentHeight = 0;

  /**
   * first click to show the content is the longer process and handle it different
   */
  boolean firstClick = true;

  /**
   * constructor
   * @param context    context need by android
   * @param viewModel  context object containing the basic data to create a component
   * @param section    section this belongs to
   * @param parent     The parent component if this is a subcomponent, resolving expressions
   */
  public VenueDirectionAccordionComponent(Context context, VenueDirectionAccordionComponentViewModel viewModel, Section section, Component parent) {
    super(context, viewModel, section, parent);
    // Injection must run before updateView, which calls imageService.
    Injector.INSTANCE.getApplicationComponent().inject(this);
    this.viewModel = viewModel;
  }

  /**
   * implementation: setup the component
   * @param section section containing data
   */
  @Override
  public void setupBindings(final Section section) {
    super.setupBindings(section);
    headlineBinding = section.binding(BINDING_HEADLINE.getName());
    iconUrlBinding = section.binding(BINDING_ICON.getName());
    mapUrlBinding = section.binding(BINDING_MAP_IMAGE_URL.getName());
  }

  /**
   * set the basic actions for this component
   * @param section section containing data
   */
  @Override
  protected void setupActions(final Section section) {
    super.setupActions(section);
    action = section.getAction(ACTION_CLICK_ON_IMAGE.getName());
  }

  /**
   * implementation: creating the views for components
   * @return the view for this comonent
   */
  @Override
  public View createView() {
    super.createView();
    //
    // layout of component
    //
    container = new LinearLayout(getContext());
    container.setOrientation(LinearLayout.VERTICAL);
    //
    // content of the layout
    //
    content = new LinearLayout(getContext());

    // the map image is added later in updateView, once it has been loaded
    content.setOrientation(LinearLayout.VERTICAL);
    // header with headline, icon and arrow
    LayoutInflater inflater = LayoutInflater.from(getContext());
    header = (LinearLayout) inflater.inflate(R.layout.component_accordion, null);
    header.setOnClickListener(view -> {
      // A height of 0 counts as closed. This covers the GONE state from createView and the end of
      // a collapse animation. Any other height collapses the content.
      if (content.getHeight() == 0) {
        final Drawable img = AppCompatResources.getDrawable(this.appContext, R.drawable.ic_arrow_drop_up);
        this.imageViewArrow.setImageDrawable(img);
        // The first open can't animate yet: while GONE the content has never been measured.
        // INVISIBLE lets it be laid out without being drawn. The posted runnable runs after that
        // layout, so getHeight returns the natural height.
        if (firstClick) {
          firstClick = false;
          content.setVisibility(View.INVISIBLE);
          content.post(() -> {
            // The height is measured here for the first open. Later opens measure it again.
            contentHeight = content.getHeight();
            startAnimation(0, contentHeight);
            content.setVisibility(View.VISIBLE);
          });
        } else {
          content.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.EXACTLY),
                  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
          contentHeight = content.getMeasuredHeight();
          startAnimation(0, contentHeight);
        }
      } else {
        this.imageViewArrow.setImageResource(R.drawable.ic_arrow_drop_down);
        startAnimation(contentHeight, 0);
      }
    });
    // add the views
    container.addView(header);

    // The label is the first child of content; the map image is appended after it once loaded.
    content.addView(label);
    // add image view
    mapImage = new ImageView(getContext());
    mapImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

    container.addView(content);

    imageViewArrow = header.findViewById(R.id.arrow);

    // we get the insets and apply them to the header, label and image
    Style.Insets insets = getStyle().getInsets(deviceInfo);
    if (insets != null) {
      insets.applyTo(header);
      // The header takes the full insets. Image and label reuse end, bottom and start, with the
      // first value set to 0.
      new Style.Insets(0, insets.end, insets.bottom, insets.start).applyTo(mapImage);
      new Style.Insets(0, insets.end, insets.bottom, insets.start).applyTo(label);
    }

    // accordion content is close by default
    content.setVisibility(View.GONE);

    // result
    return container;
  }

  /**
   * loads the content of the component by bind the bindings with their values
   */
  @Override
  public void updateView() {
    super.updateView();

    Environment environment = createEnvironment();
    final String headline = headlineBinding.getString(environment);
    final String icon = iconUrlBinding.getString(environment);
    final String mapUrl = mapUrlBinding.getString(environment);

    int ressourceId = ImageUtils.getResourceId(appContext, icon);
    ((TextView)getView().findViewById(R.id.headline)).setText(headline);
    ImageView iconImageView = getView().findViewById(R.id.icon);
    iconImageView.setImageResource(ressourceId);
    iconImageView.setColorFilter(resources.getColor(R.color.foregroundAbyss), PorterDuff.Mode.SRC_ATOP);

    // The image is detached on every update. It is attached again below, once the image is loaded.
    content.removeView(mapImage);
    if (StringUtil.isNotEmpty(mapUrl)){
      imageService.loadImageInto(mapUrl, null, mapImage, false,
              0xFF00FF, 0xFF00FF, bitmap -> {
        try {
          // Posted to the parent view so that its width is read after layout.
          getParent().getView().post(() -> {
            try {
              // get available width
              Style.Insets imageInsets = getStyle().getInsets(deviceInfo);
              int width = getParent().getView().getWidth() - (imageInsets != null ? imageInsets.start * 2 + imageInsets.end * 2 : 0);
              int oldMinimumHeight = mapImage.getMinimumHeight();
              if (mapImage.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmapImage = ((BitmapDrawable) mapImage.getDrawable()).getBitmap();
                // The height keeps the bitmap's aspect ratio, with integer division. A 1016 px
                // width and an 800x400 bitmap give 1016 * 400 / 800 = 508.
                int newHeight = width * bitmapImage.getHeight() / bitmapImage.getWidth();

                // set minimum height to have enough height to show the bitmap
                mapImage.setMinimumHeight(newHeight);
              } else if (mapImage.getDrawable() instanceof GifDrawable) {
                // A GIF is sized from its first frame and started only after the height is set.
                Bitmap bitmapImage = ((GifDrawable) mapImage.getDrawable()).getFirstFrame();
                int newHeight = width * bitmapImage.getHeight() / bitmapImage.getWidth();

                // set minimum height to have enough height to show the bitmap
                mapImage.setMinimumHeight(newHeight);
                ((GifDrawable) mapImage.getDrawable()).start();
              } else {
                Log.e(TAG, "image isn't a bitmap or a gif: " + mapUrl);
              }

              // The image is re-attached, and its click action set, when the minimum height
              // differs from before or the image is detached.
              if(oldMinimumHeight != mapImage.getMinimumHeight() || mapImage.getParent() == null) {
                content.removeView(mapImage);
                // The removal just before guarantees the image has no parent here, so addView
                // can't throw.
                content.addView(mapImage);
                setOnClickListener(mapImage, action, true);
              }
            } catch (Exception e) {
              Log.e(TAG, "updateView with image", e);
            }
          });
        } catch (Exception e) {
          Log.e(TAG, "Post " + mapUrl + ", into view", e);
        }
      });
    }
  }

  /**
   * set the open or close animation
   * @param start start position
   * @param end   end position
   */
  private void startAnimation(int start, int end) {

    ValueAnimator.AnimatorUpdateListener listener = valueAnimator -> {

      int value = (Integer) valueAnimator.getAnimatedValue();

      // content is nulled in onDestroy while an animation may still be running.
      if (content != null) {
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // Each frame sets an explicit height; setLayoutParams triggers the relayout.
        layoutParams.height = value;
        content.setLayoutParams(layoutParams);
      }
    };

    ValueAnimator va = ValueAnimator.ofInt(start, end);
    va.addUpdateListener(listener);
    // 20 ms per pixel of the cached height, capped at 500 ms: 15 px runs 300 ms, 400 px runs 500
    // ms. Opening and closing use the same duration.
    int time = 20 * contentHeight;
    va.setDuration(time < 500 ? time : 500L);
    va.start();
  }

  /**
   * implementation: destroy this component and all it's references
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    viewModel = null;
    label = null;
    container = null;
    header = null;
    content = null;
    imageViewArrow = null;
    mapImage = null;
  }
}
