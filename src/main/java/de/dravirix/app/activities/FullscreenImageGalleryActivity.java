/*
 * Shows a swipeable fullscreen photo gallery in which each page loads an image with Glide and
 * overlays its city, venue, date and uploader. The image list comes from saved state, from an
 * "imageModels" entry in the section model, or from the subsections of the first subsection,
 * together with the URL of the next batch. When the last page is selected, or is the start page,
 * loadNextImages loads the section at nextUrl, appends its models and refreshes the adapter. The
 * load subscription is cleared in onStop and disposed in onDestroy. Tapping a photo toggles the
 * information overlay and the action bar.
 */
package de.dravirix.app.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import de.dravirix.app.GlideApp;
import de.dravirix.app.R;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.IterableUtil;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.ObservabilityUtils;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.ViewPagerFixed;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FullscreenImageGalleryActivity extends ComponentContentActivity {

   private static final String TAG = FullscreenImageGalleryActivity.class.getSimpleName();

   /**
    * Bundle keys that onSaveInstanceState writes and restoreFromInstanceState reads, so position,
    * list and next URL survive recreation.
    */
   private static final String STATE_CURRENT_IMAGE = "de.dravirix.app.activities.extraCurrentImage";
   private static final String STATE_IMAGES = "de.dravirix.app.activities.extraImages";
   private static final String STATE_NEXT_URL = "de.dravirix.app.activities.extraNextUrl";

   /**
    * Keys read from section models and from each image model map.
    */
   private static final String MODEL_IMAGE_MODELS = "imageModels";
   private static final String MODEL_NEXT_URL = "nextUrl";
   private static final String MODEL_PHOTO_URL = "imageUrl";
   private static final String MODEL_PHOTO_TITLE = "photoTitle";
   private static final String MODEL_PHOTO_UPLOADER = "photoUploader";
   private static final String MODEL_PHOTO_CITY = "photoCity";
   private static final String MODEL_PHOTO_EVENT_DATE = "photoEventDate";
   private static final String MODEL_PHOTO_VENUE = "photoVenue";

   private PagerAdapter pagerAdapter;
   /**
    * One map per page; it starts as an empty list so getCount and lookups work before any source
    * is loaded.
    */
   private List<Map<String, Object>> imageModels = Collections.emptyList();
   /**
    * URL of the next batch; while it is null, loadNextImages starts no request.
    */
   private String nextUrl;
   /**
    * Holds the PhotoView of the page instantiated most recently; each instantiateItem call
    * overwrites it.
    */
   private PhotoView imageView;
   /**
    * Index of the selected page, updated by onPageSelected and saved with the instance state.
    */
   private int currentPosition = 0;

   /**
    * Holds the running next-batch load; it is null before the first load starts and after
    * onDestroy.
    */
   private CompositeDisposable sectionLoaderSubscription = null;

   @Override
   protected int getLayoutResourceId() {
      return R.layout.activity_fullscreen_image_gallery;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The overlay action bar has to be requested before super.onCreate, so the bar floats over
      // the photo instead of pushing it down.
      supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
      super.onCreate(savedInstanceState);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
      ActionBar actionBar = getSupportActionBar();
      int color = ContextCompat.getColor(this, R.color.fullscreenGalleryInformationBackground);
      actionBar.setBackgroundDrawable(new ColorDrawable(color));
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      // The bar starts hidden; a tap on a photo shows it.
      actionBar.hide();

      if (getSection() != null && getSection().getModel() != null) {
         Object pageTracking = getSection().getModel().get("pageTracking");

         if (pageTracking != null) {
            // Page tracking runs only when the section model carries a pageTracking entry.
            trackingService.track(Type.asMap(pageTracking));
         }
      }

      // Source order: saved state first, then the imageModels entry of the section model, then the
      // models of the first subsection's subsections; if none applies, the list is set empty and
      // nextUrl cleared.
      if (savedInstanceState != null) {
         restoreFromInstanceState(savedInstanceState);
      } else if (getSection() != null) {
         boolean hasOuterSubsections = getSection().getModel() != null && getSection().getModel().containsKey(MODEL_IMAGE_MODELS);
         // Needs at least one subsection that has its own subsections, for example one subsection
         // holding 5 image sections gives 5 pages.
         boolean hasInnerSubsections = getSection().getSubsections().size() > 0 && getSection().getSubsection(0).getSubsections().size() > 0;

         if (hasOuterSubsections) {
            initializeFromImageModels(getSection().getModel().get(MODEL_IMAGE_MODELS));
         } else if (hasInnerSubsections) {
            Section subsection = getSection().getSubsection(0);

            if (subsection != null) {
               initializeFromSection(subsection);
            }
         } else {
            Log.e(TAG, "Nothing to initialize");
            imageModels = Collections.emptyList();
            nextUrl = null;
         }
      }
       else {
         Log.e(TAG,"onCreate() Section is null ");
      }

      // The title starts from the first image's photoTitle; onPageSelected keeps it in step
      // afterwards.
      if (getImageInformation(0, MODEL_PHOTO_TITLE) != null) {
         getSupportActionBar().setTitle(getImageInformation(0, MODEL_PHOTO_TITLE));
      }

      ViewPagerFixed grid = (ViewPagerFixed) findViewById(R.id.pager);
      grid.setCurrentItem(currentPosition);
      setContentView(grid);
      pagerAdapter = new ImageAdapter(this);
      grid.setAdapter(pagerAdapter);

      grid.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageSelected(int position) {
            currentPosition = position;
            // Each page change hides the bar and fades out the overlay, so a new page starts
            // without information shown.
            actionBar.hide();

            if (getImageInformation(position, MODEL_PHOTO_TITLE) != null) {
               getSupportActionBar().setTitle(getImageInformation(position, MODEL_PHOTO_TITLE));
            }

            // The pager keeps neighbouring pages attached, so the overlay of every attached child
            // is faded, not only the current one.
            for (int i = 0; i < grid.getChildCount(); i++) {
               RelativeLayout relativeLayout = (RelativeLayout) grid.getChildAt(i).findViewById(R.id.layoutImageInformation);
               if (relativeLayout != null) {
                  relativeLayout.animate().alpha(0).setDuration(300);
               }
            }

            // reaching the last page triggers loading of the next batch
            if (position == (pagerAdapter.getCount() - 1)) {
               loadNextImages();
            }
         }

         @Override
         public void onPageScrolled(int arg0, float arg1, int arg2) {
            // not needed
         }

         @Override
         public void onPageScrollStateChanged(int arg0) {
            // not needed
         }
      });

      // Starting on the last page fires no page-selected event, so the next batch is requested here.
      if (currentPosition == (pagerAdapter.getCount() - 1)) {
         // With an empty list the count is 0, so position 0 is never equal to -1 and no load
         // starts.
         loadNextImages();
      }

      viewModel.logCrashlytics(TAG);
   }

   private void initializeFromImageModels(Object extra) {
      // Type.asList converts the raw model value; the result is used as the page list as it comes
      // back.
      imageModels = Type.asList(extra);
   }

   private void initializeFromSection(Section subSection) {
      // This path is a fresh load, so the gallery starts at the first image.
      currentPosition = 0;
      imageModels = extractModels(subSection.getSubsections());
      Map<String, Object> subSectionModel = subSection.getModel();

      if (subSectionModel != null) {
         // A missing nextUrl entry or a missing model leaves nextUrl null, so no further batch is
         // loaded.
         nextUrl = Type.asString(subSectionModel.get(MODEL_NEXT_URL));
      } else {
         nextUrl = null;
      }
   }

   @SuppressWarnings("unchecked")
   private void restoreFromInstanceState(Bundle savedInstanceState) {
      currentPosition = savedInstanceState.getInt(STATE_CURRENT_IMAGE, 0);
      // The list comes back as the value written under STATE_IMAGES in onSaveInstanceState.
      imageModels = (List<Map<String, Object>>) savedInstanceState.getSerializable(STATE_IMAGES);
      nextUrl = savedInstanceState.getString(STATE_NEXT_URL);
   }

   @Override
   protected void createPageComponent(Section section) {

   }

   @Override
   protected void updatePageComponent(Section section) {

   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);

      outState.putInt(STATE_CURRENT_IMAGE, currentPosition);
      // The list is stored as a Serializable, so the list and the values in its maps must be
      // serializable for saving to succeed.
      outState.putSerializable(STATE_IMAGES, (Serializable) imageModels);
      outState.putString(STATE_NEXT_URL, nextUrl);
   }

   private List<Map<String, Object>> extractModels(List<Section> sections) {
      // A null or empty input gives an empty list, so callers need no null check.
      if (sections == null || sections.isEmpty()) {
         return Collections.emptyList();
      }

      return IterableUtil.map(sections, section -> {
         // A subsection without a model becomes an empty map, keeping one entry per subsection so
         // indexes stay lined up with pages.
         if (section.getModel() == null) {
            return Collections.emptyMap();
         }

         return section.getModel();
      });
   }

   /**
    * Looks up one key in the model at position i. It returns the empty string when the list is
    * null or empty or the index fails the range check. On an exception it logs to observability
    * and logcat and returns whatever result held at that moment.
    */
   private String getImageInformation(int i, String key) {
      String result = "";
      try {
         if (imageModels == null || imageModels.size() == 0 || (imageModels.size() < i || i < 0)) {
            return result;
         }
         result = Type.asString(imageModels.get(i).get(key));
      } catch (Exception e) {
         ObservabilityUtils observabilityUtils = ObservabilityUtils.getInstance(this);
         if (observabilityUtils != null) {
            observabilityUtils.logException(new Exception("getImageInformation( "+i+","+key+") ",e));
         }
         Log.e(TAG,"getImageInformation( "+i+","+key+") imageModels :"+imageModels,e);
      }
      return result;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {

      // The up arrow in the action bar closes the gallery; any other item goes to the base class.
      switch (item.getItemId()) {
         case android.R.id.home:
            finish();
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   /**
    * Builds one page view per image model and takes its page count from imageModels, so
    * notifyDataSetChanged after an append shows the new images.
    */
   private class ImageAdapter extends PagerAdapter {

      private Context context;

      public ImageAdapter(Context context) {
         this.context = context;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         // Inflated without attaching and then added by hand, so the returned root is the same
         // object that destroyItem removes and isViewFromObject compares.
         ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fullscreen_image_gallery_item, container, false);
         container.addView(rootView);
         RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.layoutImageInformation);
         // The overlay starts invisible, and alpha 0 is the state the tap listener checks to
         // decide whether to show it.
         layout.setAlpha(0);
         imageView = (PhotoView) rootView.findViewById(R.id.imageView);

         // Loads the photo URL from the model at this position, showing the placeholder drawable
         // until the image is ready.
         GlideApp.with(FullscreenImageGalleryActivity.this).load(getImageInformation(position, MODEL_PHOTO_URL)).placeholder(R.drawable.no_content_event).fitCenter().centerInside().into(imageView);

         try {
            // tapping the photo toggles the information overlay and the action bar
            imageView.setOnPhotoTapListener((imageView, v, v1) -> {
               // A tap at alpha 0 slides the overlay into place and shows the bar; any other alpha
               // fades it out and hides the bar, so a tap during a fade-in hides it again.
               if (layout.getAlpha() == 0) {
                  layout.animate().translationY(0).alpha(1).setDuration(300);
                  getSupportActionBar().show();
               } else {
                  layout.animate().alpha(0).setDuration(300);
                  getSupportActionBar().hide();
               }
            });
         } catch (Exception e) {
            Log.w(TAG,"show action bar",e);
         }

         // Each of the four fields below is filled from its model key, and when the value is null
         // its icon and its text are both hidden.
         if (getImageInformation(position, MODEL_PHOTO_CITY) != null) {
            TextView textViewCity = (TextView) rootView.findViewById(R.id.textViewCity);
            textViewCity.setText(getImageInformation(position, MODEL_PHOTO_CITY));
         } else {
            rootView.findViewById(R.id.imageViewCity).setVisibility(View.GONE);
            rootView.findViewById(R.id.textViewCity).setVisibility(View.GONE);
         }

         if (getImageInformation(position, MODEL_PHOTO_VENUE) != null) {
            TextView textViewVenue = (TextView) rootView.findViewById(R.id.textViewVenue);
            textViewVenue.setText(getImageInformation(position, MODEL_PHOTO_VENUE));
         } else {
            rootView.findViewById(R.id.imageViewVenue).setVisibility(View.GONE);
            rootView.findViewById(R.id.textViewVenue).setVisibility(View.GONE);
         }

         if (getImageInformation(position, MODEL_PHOTO_EVENT_DATE) != null) {
            TextView textViewDate = (TextView) rootView.findViewById(R.id.textViewDate);
            textViewDate.setText(getImageInformation(position, MODEL_PHOTO_EVENT_DATE));
         } else {
            rootView.findViewById(R.id.imageViewDate).setVisibility(View.GONE);
            rootView.findViewById(R.id.textViewDate).setVisibility(View.GONE);
         }

         if (getImageInformation(position, MODEL_PHOTO_UPLOADER) != null) {
            TextView textViewUploader = (TextView) rootView.findViewById(R.id.textViewUploader);
            textViewUploader.setText(getImageInformation(position, MODEL_PHOTO_UPLOADER));
         } else {
            rootView.findViewById(R.id.imageViewUploader).setVisibility(View.GONE);
            rootView.findViewById(R.id.textViewUploader).setVisibility(View.GONE);
         }
         return rootView;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         // Removes the page root that instantiateItem added and returned.
         container.removeView((View) object);
      }

      @Override
      public int getCount() {
         // A null list, for example a restore whose bundle lacks STATE_IMAGES, counts as zero
         // pages.
         if (imageModels == null) {
            return 0;
         }

         return imageModels.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
         // Each page object is its root view, as returned by instantiateItem.
         return view == object;
      }
   }

   @Override
   public void onStop() {
      super.onStop();

      if (sectionLoaderSubscription != null) {
         // Clearing cancels the running load while the activity is stopped; onDestroy then
         // disposes the container and drops it.
         sectionLoaderSubscription.clear();
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      if (sectionLoaderSubscription != null) {
         sectionLoaderSubscription.dispose();
         sectionLoaderSubscription = null;
      }
   }

   /**
    * Appends the loaded models, replaces nextUrl and refreshes the pager. For example, 10 images
    * plus a batch of 5 give 15 pages, and selecting page 14 loads the next batch.
    */
   private void updateFromLoadedNextUrl(Section nextSubsection) {
      imageModels.addAll(extractModels(nextSubsection.getSubsections()));
      if (nextSubsection.getModel() != null) {
         nextUrl = Type.asString(nextSubsection.getModel().get(MODEL_NEXT_URL));
      } else {
         nextUrl = null;
      }

      pagerAdapter.notifyDataSetChanged();
   }

   private void loadNextImages() {
      // Any earlier load is cancelled first, so at most one batch request is pending at a time.
      if (sectionLoaderSubscription != null) {
         sectionLoaderSubscription.clear();
         sectionLoaderSubscription = null;
      }

      if (nextUrl != null) {
         Disposable subscription = sectionLoader.loadSection(nextUrl, true)
            .subscribe(section -> {
               // The batch is read from the first subsection of the loaded section, the same shape
               // as the initial section.
               Section subsection = section.getSubsection(0);
               if (subsection != null) {
                  updateFromLoadedNextUrl(subsection);
               }
            }
            , throwable -> {
               // The error handler decides whether to retry; on retry loadNextImages starts again
               // with the unchanged nextUrl.
               errorHandler.handleError(this, throwable, shouldRetry -> {
                  if (shouldRetry) {
                     loadNextImages();
                  }
               });
            });
         // The container is created lazily, only when a request is actually made.
         if (sectionLoaderSubscription == null) {
            sectionLoaderSubscription = new CompositeDisposable();
         }
         sectionLoaderSubscription.add(subscription);
      }
   }

   @Override
   public void onBackPressedInvoked() {
      getOnBackPressedDispatcher().onBackPressed();
   }
}
