/*
 * Dialog for picking a voucher design image, laid out as an overview of category tiles followed by
 * one section of thumbnails per category inside a scroll view. Each inflated tile and thumbnail
 * gets a generated view id, which categoryMap and imageMap translate back to category and image
 * ids in click handlers, while categoryViews maps a category id to its section. Tapping a category
 * tile animates the scroll view to that section; tapping a thumbnail reports the image id to the
 * voucher component and closes the dialog. Every dismissal, including the close button, notifies
 * the component before closing.
 */
package de.dravirix.app.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import de.dravirix.app.R;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.voucher.VoucherCategory;
import de.dravirix.app.components.voucher.VoucherConfig;
import de.dravirix.app.components.voucher.VoucherImages;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.StringUtil;

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.OnClickBytecodeEntrypoint;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VoucherCategoryDialog extends Dialog {
    private static final String TAG = "VoucherCategoryDialog";
    @Inject
    L10NService l10NService;
    @Inject
    DeviceInfo deviceInfo;

    @Inject
    ImageService imageService;
    @Inject
    RxBus bus;
    @Inject
    TrackingService trackingService;

    /**
     * Receives both the chosen image id and the dismissal notification.
     */
    VoucherCategoryDialogInterface voucherComponent;
    VoucherConfig voucherConfig;
    Map<Integer, String> categoryMap;
    Map<Integer, String> imageMap;
    /**
     * Category id to its section view; filled while sections are built, after the tiles, but only
     * read on click, so all sections are present by then.
     */
    Map<String, View> categoryViews = new HashMap<>();

    public VoucherCategoryDialog(final Context context, VoucherCategoryDialogInterface voucherComponent, VoucherConfig voucherConfig) {
        super(context, R.style.Theme_OptionsDialog);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.voucherComponent = voucherComponent;
        this.voucherConfig = voucherConfig;
        // Passing null means the dialog always has no title bar.
        createView(null);
    }

    private void createView(final String title) {
        if (StringUtil.isEmpty(title)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(title);
        }
        trackingService.trackVoucherConfiguratorPageDesignPage();
        final LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.voucher_category_dialog, null);
        l10NService.replaceResourceStrings(view);
        setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Tablets get 85% of the screen height in landscape and 75% in portrait, with 75% of the
        // width, e.g. 1200 by 1920 px on a 1600 by 2560 px portrait screen.
        int dialogHeight = deviceInfo.isTablet() ?
                (deviceInfo.isLandscape() ? (int) (0.85 * getContext().getResources().getDisplayMetrics().heightPixels)
                        : (int) (0.75 * getContext().getResources().getDisplayMetrics().heightPixels))
                : (int) (0.75 * getContext().getResources().getDisplayMetrics().heightPixels);

        int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        if (deviceInfo.isTablet()) {
            dialogWidth = (int) (0.75 * getContext().getResources().getDisplayMetrics().widthPixels);
        } else {
            // On phones the computed height is discarded and the dialog fills the screen in both
            // directions.
            dialogHeight = WindowManager.LayoutParams.MATCH_PARENT;
        }
        getWindow().setLayout(dialogWidth, dialogHeight);
        // Tiles and sections are inflated with the Material Components Light theme so their
        // layouts can resolve that theme's attributes.
        final ContextThemeWrapper materialWrapper =
                new ContextThemeWrapper(view.getContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light);

        ImageView dialogClose = view.findViewById(R.id.voucher_dialog_back);
        dialogClose.setOnClickListener((v) -> dismiss());

        ScrollView categoryScrollView = view.findViewById(R.id.voucher_category_scroll_view);

        LinearLayout categoryInnerLayout = view.findViewById(R.id.voucher_category_inner_layout);
        // The first section is the overview, headed with the localised label for all categories.
        LinearLayout categoryGoup = (LinearLayout) LayoutInflater.from(materialWrapper)
                .inflate(R.layout.voucher_category_goup, categoryInnerLayout, false);
        categoryInnerLayout.addView(categoryGoup);
        TextView allCategoryHeader = categoryGoup.findViewById(R.id.voucher_category_header_text);
        allCategoryHeader.setText(l10NService.getString("ux_voucher_category_all"));

        ConstraintLayout allCategoryLayout = categoryGoup.findViewById(R.id.voucher_category_constraint_layout);
        Flow categoryFlow = allCategoryLayout.findViewById(R.id.voucher_category_flow);
        Group categoryGroup = allCategoryLayout.findViewById(R.id.voucher_category_group);
        // One generated id per category, in the same order as voucherConfig.categories.
        int[] allCategoryIds = new int[voucherConfig.categories.size()];
        int index = 0;
        categoryMap = new HashMap<>();
        for (VoucherCategory voucherCategory : voucherConfig.categories) {
            LinearLayout allCategory = (LinearLayout) LayoutInflater.from(materialWrapper)
                    .inflate(R.layout.voucher_category_item, categoryGoup, false);
            final int viewId = View.generateViewId();
            allCategory.setId(viewId);
            categoryMap.put(viewId, voucherCategory.id);
            allCategoryIds[index] = viewId;
            index++;
            allCategoryLayout.addView(allCategory);
            ImageView imageView = allCategory.findViewById(R.id.voucher_category_item_image);
            TextView imageText = allCategory.findViewById(R.id.voucher_category_item_text);
            imageText.setText(voucherCategory.localizedName);
            if (StringUtil.isNotEmpty(voucherCategory.coverImageUrl)) {
                // A cover image is only loaded when the category has a URL; otherwise the image
                // view keeps whatever the layout gives it.
                imageService.loadImageInto(voucherCategory.coverImageUrl, null, imageView, false, 0x00FF00FF, 0x00FF00FF);
            }
            allCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClickBytecodeEntrypoint.onClick(v);
                    final String categoryId = categoryMap.get(v.getId());
                    // With duplicate category ids the later section overwrote the earlier one in
                    // categoryViews, so the tile scrolls to the last; an unknown id does nothing.
                    final View catgorySelection = categoryViews.get(categoryId);
                    if (catgorySelection != null) {
                        scrollToView(categoryScrollView, catgorySelection);
                    }
                }
            });
        }
        // The same id list goes to the Flow, which arranges the tiles, and to the Group, which
        // treats them as one set.
        categoryFlow.setReferencedIds(allCategoryIds);
        categoryGroup.setReferencedIds(allCategoryIds);

        addCategories2ScrollView(view, categoryInnerLayout, materialWrapper);

        // 100 dp of empty space after the last section, e.g. 200 px at density 2.0.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * density));
        LinearLayout scrollViewHack = new LinearLayout(getContext());
        scrollViewHack.setLayoutParams(param);
        categoryInnerLayout.addView(scrollViewHack);
    }

    /**
     * Builds one section per category in config order, each holding thumbnails of that category's
     * images, and records sections and image ids for the click handlers.
     */
    private void addCategories2ScrollView(final View view, LinearLayout categoryLayout, ContextThemeWrapper materialWrapper) {
        imageMap = new HashMap<>();
        for (VoucherCategory voucherCategory : voucherConfig.categories) {
            LinearLayout categoryGoup = (LinearLayout) LayoutInflater.from(materialWrapper)
                    .inflate(R.layout.voucher_category_goup, categoryLayout, false);
            categoryLayout.addView(categoryGoup);

            categoryViews.put(voucherCategory.id, categoryGoup);

            TextView allCategoryHeader = categoryGoup.findViewById(R.id.voucher_category_header_text);
            allCategoryHeader.setText(voucherCategory.localizedName);

            ConstraintLayout allCategoryLayout = categoryGoup.findViewById(R.id.voucher_category_constraint_layout);
            Flow categoryFlow = allCategoryLayout.findViewById(R.id.voucher_category_flow);
            Group categoryGroup = allCategoryLayout.findViewById(R.id.voucher_category_group);
            int[] allCategoryIds = new int[voucherCategory.images.size()];

            int index = 0;
            for (VoucherImages voucherImages : voucherCategory.images) {
                LinearLayout categoryImage = (LinearLayout) LayoutInflater.from(materialWrapper)
                        .inflate(R.layout.voucher_thumbnail_item, categoryGoup, false);
                final int viewId = View.generateViewId();
                categoryImage.setId(viewId);
                // Image ids share one map across all categories, keyed by unique generated view
                // ids, so equal image ids in different categories do not collide.
                imageMap.put(viewId, voucherImages.id);

                allCategoryIds[index] = viewId;
                index++;
                allCategoryLayout.addView(categoryImage);
                ImageView imageView = categoryImage.findViewById(R.id.voucher_thumbnail_image);
                if (StringUtil.isNotEmpty(voucherImages.thumbnailUrl)) {
                    imageService.loadImageInto(voucherImages.thumbnailUrl, null, imageView, false, 0x00FF00FF, 0x00FF00FF);
                }
                categoryImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnClickBytecodeEntrypoint.onClick(v);
                        final String selectedImageId = imageMap.get(v.getId());
                        // The component receives the image id before dismiss, which then also
                        // triggers its dismissal callback.
                        voucherComponent.newSelectedCategoryImage(selectedImageId);
                        dismiss();
                    }
                });
            }
            categoryFlow.setReferencedIds(allCategoryIds);
            categoryGroup.setReferencedIds(allCategoryIds);
        }
    }

    /**
     * Animates the scroll view's scrollY property over 600 ms to the target's top edge measured in
     * the scroll view's coordinates.
     */
    private void scrollToView(final ScrollView scrollViewParent, final View view) {
        // Get deepChild Offset
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        // Scroll to child.
        final ValueAnimator scrollX = ObjectAnimator.ofInt(scrollViewParent, "scrollY", childOffset.y);
        scrollX.setDuration(600);
        scrollX.start();
    }

    /**
     * Used to get deep child offset.
     * <p/>
     * 1. We need to scroll to child in scrollview, but the child may not the direct child to scrollview.
     * 2. So to get correct child position to scroll, we need to iterate through all of its parent views till the main parent.
     *
     * @param mainParent        Main Top parent.
     * @param parent            Parent.
     * @param child             Child.
     * @param accumulatedOffset Accumulated Offset.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        // Adds the child's position within its parent, then repeats one level up until the parent
        // is mainParent; a section at top 400 inside an inner layout at top 0 gives y = 400. The
        // child must lie inside mainParent, since the walk only stops there.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    @Override
    public void dismiss() {
        // Runs on every dismissal, including after a thumbnail is picked, before the window
        // closes.
        voucherComponent.dialogDismissed();
        super.dismiss();
    }
}
