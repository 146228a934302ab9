/*
 * Builds and drives an interactive voucher configurator screen: it inflates the layout and wires a
 * number picker, selectable price items, a thumbnail slider, a text input with a live preview, a
 * design dialog and an add-to-cart request. All user choices (amount, text, price, image, dialog
 * state) are written into the view model, so they survive a rebuilt view and are read back when it
 * is recreated. createView must run before updateResources, updateView and the listeners, because
 * they all use the view fields it assigns. onResume refreshes images and reopens the design dialog
 * when the view model says it was open. The dialog reports back through newSelectedCategoryImage
 * and dialogDismissed.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.components.viewmodel.VoucherComponentViewModel;
import de.dravirix.app.components.voucher.VoucherImages;
import de.dravirix.app.components.voucher.VoucherPrice;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.views.VoucherCategoryDialog;
import de.dravirix.app.views.VoucherCategoryDialogInterface;
import de.dravirix.app.views.VoucherExpandableButtonView;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

@TemplateName("voucher configurator")
public class VoucherComponent extends AbstractComponent implements MVVMComponentI, VoucherCategoryDialogInterface {

    public final static boolean DEBUG_VERBOSE = false;
    private static final String TAG = "VoucherComponent";

    /**
     * Set by initViewModel; holds every selection that has to outlive the views.
     */
    VoucherComponentViewModel viewModel;
    /**
     * This and the other injected services are filled by the Injector call in each constructor,
     * after the superclass constructor has returned.
     */
    @Inject
    DataLoader dataLoader;
    @Inject
    CookieService cookieService;
    @Inject
    ImageService imageService;
    @Inject
    TrackingService trackingService;
    @Inject
    ErrorHandler errorHandler;

    /**
     * Root of the inflated layout; cleared in onDestroy.
     */
    private View layoutView;
    private ConstraintLayout voucherConstraintLayout;
    private ImageView voucherCoverBackgoundImage;
    private ImageView voucherCoverImage;
    private TextView voucherText;
    private TextView voucherPriceTextView;
    private AppCompatImageButton plusButton;
    private AppCompatImageButton minusButton;
    private TextView numberPickerText;
    private Button basketButton;
    private EditText voucherInputText;
    private VoucherExpandableButtonView voucherExpandableButtonView;

    /**
     * Current amount shown by the number picker, taken from the view model when the view is created.
     */
    AtomicInteger selected = new AtomicInteger(1);
    /**
     * Upper bound of the number picker; the lower bound 1 is fixed in createNumberClickListener.
     */
    int maxVoucher = 10;

    /**
     * Filled in createView from textViewIds and recolored by updateVoucherBackground to match the
     * chosen background.
     */
    List<TextView> textViewList = new ArrayList<>();
    private ConstraintLayout priceConstraintLayout;
    private HorizontalScrollView scrollView;
    private LinearLayout innerScrollLout;

    /**
     * Maps each generated price item view id to its price; rebuilt by initPriceCategoriesView and
     * read by the item click listener.
     */
    private Map<Integer, VoucherPrice> priceMap;
    private Flow priceFlow;
    private Group priceGroup;

    /**
     * Subscription of the latest add-to-cart request; disposed in onDestroy.
     */
    private Disposable disposable;

    private CardView moreCardView;
    /**
     * Kept so openVoucherDialog can tell whether a dialog is already showing.
     */
    private VoucherCategoryDialog voucherDialog;

    /**
     * Every text view listed here takes the font color of the selected background.
     */
    int[] textViewIds = {R.id.voucher_code_headline, R.id.voucher_code,
            R.id.voucher_headline, R.id.voucher_text,
            R.id.voucher_value_headline, R.id.voucher_value_and_currency};

    //voucher input
    String lastString = "";
    /**
     * Caret position after the latest edit; together with oldCursorPosition and lastString it lets
     * a rejected edit be rolled back to the last accepted text and caret.
     */
    int cursorPosition = 0;
    int oldCursorPosition = 0;
    /**
     * Set when an edit exceeds the line or length limit, so afterTextChanged also rolls back the
     * input field.
     */
    boolean resetInputText = false;
    /**
     * Text colors of selected and unselected price items, resolved once in the constructors.
     */
    int priceSelectedTextColor;
    int priceDeSelectedTextColor;

    int maxLines;

    /**
     * Injection runs after super(...), so the injected services are still null while the
     * superclass constructor executes.
     */
    public VoucherComponent(Context context, VoucherComponentViewModel viewModelI, Section section, Component componentData) {
        super(context, viewModelI, section, componentData);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        priceSelectedTextColor = getContext().getResources().getColor(R.color.foregroundWhite);
        priceDeSelectedTextColor = getContext().getResources().getColor(R.color.foregroundUltramarine);

        this.maxLines = context.getResources().getInteger(R.integer.voucher_text_max_lines);

        if (viewModelI.DEBUG) {
            Log.d(TAG, "new component : " + section.toStringShort() + ", " + viewModelI.toString());
        }
    }

    /**
     * Same setup as the other constructor but without the debug log; the view model reaches this
     * class through initViewModel.
     */
    public VoucherComponent(Context context, Section section, Component componentData) {
        super(context, componentData, section);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        priceSelectedTextColor = getContext().getResources().getColor(R.color.foregroundWhite);
        priceDeSelectedTextColor = getContext().getResources().getColor(R.color.foregroundUltramarine);

        this.maxLines = context.getResources().getInteger(R.integer.voucher_text_max_lines);
    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        // Throws ClassCastException if a different view model type is passed.
        this.viewModel = (VoucherComponentViewModel) viewModel;
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
    }

    /**
     * insert style classes and create specific instances
     */
    @Override
    public View createView() {
        getContext().getResources().getDisplayMetrics();
        // With a null parent, layout attributes on the root of the XML are not applied by the
        // inflater.
        layoutView = LayoutInflater.from(getContext()).inflate(R.layout.voucher_component, null);
        // Runs before the views are read so that every text in the layout is already localized.
        l10NService.replaceResourceStrings(layoutView);
        voucherConstraintLayout = (ConstraintLayout) layoutView.findViewById(R.id.voucher_constraint_layout);
        voucherCoverBackgoundImage = (ImageView) layoutView.findViewById(R.id.voucher_cover_backgound_image);
        voucherCoverImage = (ImageView) layoutView.findViewById(R.id.voucher_cover_image);
        voucherText = (TextView) layoutView.findViewById(R.id.voucher_text);
        voucherText.setText(viewModel.getVoucherText());
        voucherPriceTextView = (TextView) layoutView.findViewById(R.id.voucher_value_and_currency);


        // Collects the six text views in textViewIds order.
        for (int textViewId : textViewIds) {
            TextView tv = (TextView) layoutView.findViewById(textViewId);
            textViewList.add(tv);
        }
        priceConstraintLayout = (ConstraintLayout) layoutView.findViewById(R.id.voucher_price_constraint_layout);
        priceGroup = (Group) layoutView.findViewById(R.id.voucher_price_group);
        priceFlow = (Flow) layoutView.findViewById(R.id.voucher_price_flow);
        innerScrollLout = (LinearLayout) layoutView.findViewById(R.id.voucher_thumbnail_scroll_inner_layout);

        voucherExpandableButtonView = (VoucherExpandableButtonView) layoutView.findViewById(R.id.expandable_button_view);

        //number picker
        View.OnClickListener onClickListener = createNumberClickListener();
        plusButton = (AppCompatImageButton) layoutView.findViewById(R.id.number_picker_plus);
        plusButton.setOnClickListener(onClickListener);
        minusButton = (AppCompatImageButton) layoutView.findViewById(R.id.number_picker_minus);
        minusButton.setOnClickListener(onClickListener);
        // The minus button starts disabled at amount 1; the plus button starts enabled even at
        // maxVoucher, so with amount 10 a first plus click leaves 10 and only disables it.
        if (viewModel.getVoucherAmount() == 1) {
            minusButton.setEnabled(false);
        }
        numberPickerText = (TextView) layoutView.findViewById(R.id.number_picker_text);
        numberPickerText.setText("" + viewModel.getVoucherAmount());
        // Keeps the picker counter in step with the restored amount.
        selected.set(viewModel.getVoucherAmount());
        basketButton = (Button) layoutView.findViewById(R.id.blue_button);
        basketButton.setOnClickListener(v -> add2Card());

        //voucher input
        voucherInputText = (EditText) layoutView.findViewById(R.id.expandable_text_view);
        // The restored text is set before the watcher is attached, so it skips filtering and limit
        // checks.
        voucherInputText.setText(viewModel.getVoucherText());
        if (StringUtil.isNotEmpty(viewModel.getVoucherText())) {
            // Puts both caret positions at the end of the restored text, e.g. 2 for "Hi".
            cursorPosition = oldCursorPosition = viewModel.getVoucherText().length();
        }
        voucherInputText.addTextChangedListener(createInputTextChangeListener());

        // lastString is the fallback that a rejected edit is rolled back to.
        if (StringUtil.isNotEmpty(viewModel.getVoucherText())) {
            lastString = viewModel.getVoucherText();
        }

        //more
        LinearLayout moreLayout = (LinearLayout) layoutView.findViewById(R.id.voucher_more);
        moreCardView = (CardView) moreLayout.findViewById(R.id.voucher_button_card_view);
        moreCardView.setOnClickListener(v -> openVoucherDialog());

        TextView textView = (TextView) moreLayout.findViewById(R.id.voucher_button_text);
        String text = l10NService.getString("ux_voucher_config_choose_design");
        textView.setText(text);

        // Styles are applied last, once every view exists.
        styles.applyViewStyles(this, layoutView);
        return layoutView;
    }

    @Override
    public boolean onResume() {
        // Resources are refreshed only when the superclass reports a successful resume.
        boolean result = super.onResume();
        if (result) {
            updateResources();
            // Reopens the design dialog when the view model flag says it was open, e.g. when the
            // screen is resumed while it was showing.
            if (viewModel.isDialog()) {
                openVoucherDialog();
            }
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against a pause before createView has assigned the view.
        if (voucherExpandableButtonView != null) {
            voucherExpandableButtonView.onPause();
        }
    }

    private void openVoucherDialog() {
        // Prevents a second dialog and a second tracking call on repeated taps.
        if (voucherDialog != null && voucherDialog.isShowing()) {
            return;
        }
        trackingService.trackVoucherConfiguratorPageDesignClick();
        try {
            // The flag is set before the dialog is built; if building or showing throws, the
            // exception is only logged and the flag stays set.
            viewModel.setDialog(true);
            voucherDialog = new VoucherCategoryDialog(getContext(), this, viewModel.getVoucherConfig());
            voucherDialog.show();
        } catch (Exception e) {
            Log.e(TAG, "show VoucherDialog", e);
        }
    }

    /**
     * resource loading etc.
     */
    public void updateResources() {
        // Without a section nothing is loaded.
        if (viewModel.getSection() != null) {
            voucherExpandableButtonView
                    .setMaxEditableTextLength(viewModel.getVoucherConfig().maxLength);
            voucherExpandableButtonView.setExpandedText(viewModel.getVoucherText());

            // Posted to the layout's queue so the image load runs later on the main thread, after
            // the current pass.
            voucherConstraintLayout.post(new Runnable() {
                @Override
                public void run() {
                    imageService.loadImageInto(viewModel.getTicketCoverUrl(), null, voucherCoverImage, false, 16711935, 16711935);
                }
            });
            // false: the first background load shows no loading indicator.
            updateCoverBackgroundImage(false);
            updateThumbnailSlider();
        }
    }

    private void updateThumbnailSlider() {
        // Old thumbnails are removed first so repeated calls do not duplicate items.
        innerScrollLout.removeAllViews();
        for (VoucherImages voucherImage : viewModel.getVoucherConfig().initialSliders) {
            LinearLayout thumbnailItemLayout = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.voucher_thumbnail_item, null);
            // The tag stores the image id; the click handler resolves it again through the view
            // model.
            thumbnailItemLayout.setTag(voucherImage.id);
            thumbnailItemLayout.setOnClickListener(v -> {
                VoucherImages selectedVoucherImage = viewModel.getVoucherInitialSlider((String) v.getTag());
                if (selectedVoucherImage != null) {
                    updateVoucherBackground(selectedVoucherImage);
                }
                // The looked-up image is stored even when the lookup returned null.
                viewModel.setSelectedImage(selectedVoucherImage);
            });
            ImageView thumbnailItemImageView = (ImageView) thumbnailItemLayout.findViewById(R.id.voucher_thumbnail_image);
            imageService.loadImageInto(voucherImage.thumbnailUrl, null, thumbnailItemImageView, false, 16711935, 16711935);
            innerScrollLout.addView(thumbnailItemLayout);
        }
    }

    private void updateCoverBackgroundImage(boolean startLoadingIndicator) {
        // With an empty slider list nothing is posted, so no indicator is shown and no background
        // loaded.
        if (viewModel.getVoucherConfig().initialSliders.size() > 0) {
            // When shown, the indicator is closed by the DismissDialogEvent that
            // updateVoucherBackground posts on load success or failure.
            if (startLoadingIndicator) {
                bus.post(new ShowLoadingIndicatorEvent());
            }
            voucherConstraintLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Reads the current selection and stores it back before loading its
                    // background.
                    VoucherImages voucherImages = viewModel.getSelectedVocherImage();
                    viewModel.setSelectedImage(voucherImages);
                    updateVoucherBackground(voucherImages);
                }
            });
        }
    }

    private void updateVoucherBackground(VoucherImages voucherImage) {
        // Both callbacks post DismissDialogEvent, so a pending loading indicator closes whether
        // the load succeeds or fails.
        imageService.loadImageInto(voucherImage.url, null, null, voucherCoverBackgoundImage, false, 16711935, 16711935,
                (s) -> {
                    bus.post(new DismissDialogEvent());
                }, (s) -> {
                    bus.post(new DismissDialogEvent());
                });
        try {
            // Black by default; only the exact string "white" switches to white, so any other
            // value, including null, keeps black.
            int color = getContext().getResources().getColor(R.color.black);
            if ("white".equals(voucherImage.fontColor)) {
                color = getContext().getResources().getColor(R.color.foregroundWhite);
            }
            for (TextView textView : textViewList) {
                textView.setTextColor(color);
                textView.setHintTextColor(color);
            }
        } catch (Exception e) {
            Log.e(TAG, "--> updateVoucerBackground", e);
        }
    }

    /**
     * create child components and move them in the layout or finally call the updateViewDisplay method
     */
    @Override
    public void updateView() {
        super.updateView();
        // Data is bound first so getPriceArray below returns current prices.
        viewModel.bindData(createEnvironment());
        //price categories
        try {
            // A failure while building price items is logged and the rest of the view still
            // updates.
            initPriceCategoriesView(priceFlow, priceGroup, priceConstraintLayout, viewModel.getPriceArray());
        } catch (Exception e) {
            Log.e(TAG, "getPrice", e);
        }
        updateViewDisplay(layoutView);
    }

    @Override
    public boolean update(Section section) {
        return super.update(section);
    }

    /**
     * create one selectable item per price and reference them in the flow and group
     */
    private void initPriceCategoriesView(Flow flow, Group priceGroup, ViewGroup parent, List<VoucherPrice> voucherPriceList) {
        // With a null list nothing is built and priceMap keeps its previous contents.
        if (voucherPriceList == null) {
            return;
        }
        // Each slot receives the view id of the price at the same list position.
        final int[] referencedIds = new int[voucherPriceList.size()];
        priceMap = new HashMap<>();
        // Items are inflated with the Material light theme regardless of the host theme.
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(parent.getContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // True when no reduction id is stored; then the first item is selected and the flag is
        // cleared after the first pass.
        boolean first = StringUtil.isEmpty(viewModel.getSelectedReductionId());
        for (final VoucherPrice voucherPrice : voucherPriceList) {
            int id = View.generateViewId();
            LinearLayout voucherPriceItem = (LinearLayout) LayoutInflater.from(contextWrapper).inflate(R.layout.voucher_price_item, parent, false);
            ViewGroup.LayoutParams layoutParams = voucherPriceItem.getLayoutParams();
            TextView priceText = ((TextView) voucherPriceItem.findViewById(R.id.voucher_price_text_item));
            priceText.setText(voucherPrice.priceText);
            priceText.setSelected(false);
            voucherPriceItem.setId(id);
            priceMap.put(id, voucherPrice);

            String selectedVoucherId = viewModel.getSelectedReductionId();
            // E.g. with no stored id item 0 is selected; with stored id "R2" the item whose
            // reductionId is "R2" is selected; if nothing matches, no item is selected and the
            // value text keeps its previous text.
            if (first || (StringUtil.isNotEmpty(voucherPrice.reductionId) && voucherPrice.reductionId.equals(viewModel.getSelectedReductionId()))) {
                voucherPriceTextView.setText(voucherPrice.priceText);
                viewModel.setSectedPrice(voucherPrice);
                priceText.setSelected(true);
                priceText.setTextColor(priceSelectedTextColor);
            }
            first = false;
            referencedIds[voucherPriceList.indexOf(voucherPrice)] = id;

            //listener
            voucherPriceItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards a click arriving after the value text view is gone.
                    if (voucherPriceTextView == null) {
                        Log.e(TAG, "voucherPriceTextView is null");
                        return;
                    }
                    String result = "";
                    // The clicked price is found by the view id generated for it.
                    VoucherPrice voucherPrice = priceMap.get(v.getId());
                    if (voucherPrice != null && voucherPrice.priceText != null) {
                        result = voucherPrice.priceText;
                    } else {
                        Log.e(TAG, "no voucherPrice " + voucherPrice);
                    }
                    voucherPriceTextView.setText(result);
                    // The price is stored even when the lookup gave null.
                    viewModel.setSectedPrice(voucherPrice);
                    // All items are cleared first, then only the first TextView child of the
                    // clicked item is marked.
                    deSelectAllPrice();
                    if (v instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) v;
                        for (int i = 0; i < linearLayout.getChildCount(); i++) {
                            if (linearLayout.getChildAt(i) instanceof TextView) {
                                TextView textView = (TextView) linearLayout.getChildAt(i);
                                textView.setSelected(true);
                                textView.setTextColor(priceSelectedTextColor);
                                return;
                            }
                        }
                    }
                }
            });
            // The Flow arranges the referenced items and the Group handles them together, so the
            // ids are assigned once all items are added.
            parent.addView(voucherPriceItem);
        }
        flow.setReferencedIds(referencedIds);
        priceGroup.setReferencedIds(referencedIds);
    }

    /**
     * Mirrors the click handler: resets the first TextView child of each LinearLayout child.
     */
    private void deSelectAllPrice() {
        for (int i = 0; i < priceConstraintLayout.getChildCount(); i++) {
            if (priceConstraintLayout.getChildAt(i) instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) priceConstraintLayout.getChildAt(i);
                for (int ii = 0; ii < linearLayout.getChildCount(); ii++) {
                    if (linearLayout.getChildAt(ii) instanceof TextView) {
                        TextView textView = (TextView) linearLayout.getChildAt(ii);
                        textView.setTextColor(priceDeSelectedTextColor);
                        textView.setSelected(false);
                        break;
                    }
                }
            }
        }
    }

    private void add2Card() {
        // The indicator is closed by the DismissDialogEvent posted from onNext or from the error
        // handler.
        bus.post(new ShowLoadingIndicatorEvent());
        // Tracks the selected image URL and whether a voucher text was entered.
        trackingService.trackVoucherAdd2Card(viewModel.getSelectedVocherImage().url, StringUtil.isNotEmpty(viewModel.getVoucherText()));
        // Refreshes the shop cookie first; a failed refresh becomes FALSE so the cart post still
        // runs; the work runs on the IO scheduler and results arrive on the main scheduler.
        disposable = cookieService.forceWebShopCookieRefresh()
                .onErrorResumeNext(throwable -> Flowable.just(Boolean.FALSE))
                .flatMap(s -> dataLoader.postDataToServer(viewModel.getAdd2CartUrl(), viewModel.getAdd2CardParams()))
                .subscribeOn(Schedulers.io()).observeOn(Log.androidMainScheduler())
                .doOnNext(result -> {
                    if (result instanceof DataResponse) {
                        DataResponse dataResponse = (DataResponse) result;
                        boolean ok = dataResponse.isOk();
                    }
                    bus.post(new DismissDialogEvent());
                })
                .subscribe(un -> {
                }, t -> {
                    bus.post(new DismissDialogEvent());
                    if (t instanceof ServerResponseRedirectException) {
                        ServerResponseRedirectException srte = (ServerResponseRedirectException) t;
                        Log.w(TAG, "Rediret " + srte.getMessage());
                    } else {
                        Log.e(TAG, "voucher add2Card error ", t);
                    }
                    // The retry callback reruns all of add2Card, including tracking and the
                    // loading indicator.
                    errorHandler.handleError(getContext(), t, s -> add2Card());
                });
    }

    private TextWatcher createInputTextChangeListener() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence == null) {
                    return;
                }
                // Caret after the change, e.g. typing one character at index 3 gives 4.
                cursorPosition = start + count;
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                String editableText = editable.toString();
                String filteredText = filterCharacters(editableText);
                // Any character dropped by the filter rolls back the whole edit to lastString. The
                // watcher is removed while resetting, so the reset does not trigger it again. The
                // caret goes to oldCursorPosition, clamped to that text's length.
                if (!filteredText.equals(editableText)) {
                    voucherInputText.removeTextChangedListener(this);
                    voucherInputText.setText(lastString);
                    int endOfline = Math.min(oldCursorPosition, lastString.length());
                    voucherInputText.setSelection(endOfline);
                    voucherInputText.addTextChangedListener(this);
                    return;
                }

                // The preview view is filled so its layout can be measured for line breaks.
                voucherText.setText(filteredText);

                //limit characters
                if (voucherText.getLineCount() > 6 || filteredText.length() > viewModel.getVoucherConfig().maxLength) {
                    String limitMessage = l10NService.getString("ux_voucher_config_message_limit");
                    Snackbar snackbar = Snackbar.make(voucherText, limitMessage, Snackbar.LENGTH_LONG);
                    // Overrides LENGTH_LONG with 1500 ms.
                    snackbar.setDuration(1500);
                    ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();

                    // The snackbar is moved to the top; its params are treated as FrameLayout
                    // params whenever they are not CoordinatorLayout params.
                    if (params instanceof CoordinatorLayout.LayoutParams) {
                        ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    } else {
                        ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    }
                    snackbar.getView().setBackgroundColor(getContext().getResources().getColor(R.color.backgroundAbyssHoney));
                    snackbar.getView().setLayoutParams(params);
                    snackbar.show();

                    resetInputText = true;
                    voucherText.setText(lastString);
                    editableText = lastString;
                    cursorPosition = oldCursorPosition;
                }

                // getLineCount is 0 while the preview has no layout yet; then neither the view
                // model text nor lastString is updated.
                if (voucherText.getLineCount() <= 0) {
                    return;
                }
                // Splits the text into its displayed lines using the layout offsets.
                Layout layout = voucherText.getLayout();
                ArrayList<String> lineList = new ArrayList<>();
                for (int i = 0; i < voucherText.getLineCount(); i++) {
                    String line = editableText.substring(layout.getLineStart(i), layout.getLineEnd(i));
                    lineList.add(line);
                    Log.d(TAG, i + ":'" + line + "'");
                }
                String newString = "";
                // Soft wraps become hard breaks. E.g. "hello world" wrapped as "hello " and
                // "world" becomes "hello \nworld" after the final break is dropped.
                for (String line : lineList) {
                    if (line.contains("\n")) {
                        newString += line;
                    } else {
                        newString += line + "\n";
                    }
                }
                // Removes the break appended after the last line.
                if (newString.endsWith("\n")) {
                    newString = newString.substring(0, newString.length() - 1);
                }
                voucherText.setText(newString);
                // The view model gets the hard-wrapped text, while the input field keeps the text
                // as typed.
                viewModel.setVoucherText(newString);

                // Rolls the input back to lastString, with the caret clamped to both its length
                // and maxLength.
                if (resetInputText) {
                    voucherInputText.removeTextChangedListener(this);
                    voucherInputText.setText(lastString);
                    int endOfline = Math.min(cursorPosition, lastString.length());
                    endOfline = Math.min(endOfline, viewModel.getVoucherConfig().maxLength);
                    voucherInputText.setSelection(endOfline);
                    voucherInputText.addTextChangedListener(this);
                }
                // The accepted text is taken from the input field, so it holds no inserted breaks.
                lastString = voucherInputText.getText().toString();

                resetInputText = false;
                // Saves the caret for the next rollback.
                oldCursorPosition = cursorPosition;
            }
        };
    }

    /**
     * Keeps only characters in the whitelist plus spaces, e.g. "ab!" becomes "ab" with whitelist
     * "abc"; a line break survives only if the whitelist contains it.
     */
    private String filterCharacters(String editable) {
        StringBuilder stringBuilder = new StringBuilder(editable.length());
        for (int i = 0; i < editable.length(); i++) {
            char ch = editable.charAt(i);
            if (viewModel.getVoucherConfig().characterWhiteList.contains(Character.toString(ch)) || (ch == ' ')) {
                stringBuilder.append(ch);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * One listener serves both picker buttons and tells them apart by view id.
     */
    View.OnClickListener createNumberClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof AppCompatImageButton) {
                    if (v.getId() == R.id.number_picker_plus) {
                        // E.g. with maxVoucher 10, a click at 9 gives 10 and then disables plus.
                        if (selected.get() < maxVoucher) {
                            minusButton.setEnabled(true);
                            selected.incrementAndGet();
                            numberPickerText.setText("" + selected.get());
                            viewModel.setVoucherAmount(selected.get());
                        }
                        if (selected.get() >= maxVoucher) {
                            plusButton.setEnabled(false);
                        }
                    } else if (v.getId() == R.id.number_picker_minus) {
                        // Symmetric to plus with the floor 1: a click at 2 gives 1 and disables
                        // minus.
                        if (selected.get() > 1) {
                            plusButton.setEnabled(true);
                            selected.decrementAndGet();
                            numberPickerText.setText("" + selected.get());
                            viewModel.setVoucherAmount(selected.get());
                        }
                        if (selected.get() <= 1) {
                            minusButton.setEnabled(false);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        layoutView = null;
        // Disposing stops add-to-cart callbacks from reaching a destroyed component.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void updateViewModel(Section section) {
        // Does nothing while no view model is set.
        if (viewModel != null) {
            viewModel.setSection(section);
        }
    }

    @Override
    public void newSelectedCategoryImage(String url) {
        // If no image comes back, the selection is unchanged, but the background and slider are
        // still refreshed.
        VoucherImages voucherImage = viewModel.getVoucherConfig().addImage2InitialSliders(url);
        if (voucherImage != null) {
            viewModel.setSelectedImage(voucherImage);
            trackingService.trackVoucherAllDesignImage(voucherImage.url, "event_voucher_configurator_all_designs");
        }
        // true shows the loading indicator, which the background load callbacks close.
        updateCoverBackgroundImage(true);
        updateThumbnailSlider();
    }

    @Override
    public void dialogDismissed() {
        // Clearing the flag stops onResume from reopening the dialog.
        viewModel.setDialog(false);
        trackingService.trackVoucherScreenTracking();
    }
}
