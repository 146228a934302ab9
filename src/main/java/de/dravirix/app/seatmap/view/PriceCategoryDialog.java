/*
 * Shows a seat-map dialog listing price categories with radio-style selection, where picking one
 * row or the "all" row passes the choice to an IPKSelector as a filter and redraws the list. init
 * builds all views once: an optional CTT hint row, the category list fed by an inner adapter, a
 * reduction hint, and a fee area whose content depends on commissionLink and orderFeesMap. The
 * adapter reads currentPriceCategoryId, which the click handlers update before calling
 * notifyDataSetChanged, so that field is the single source of which row shows as checked. Fee text
 * comes from the lowest combined fee among the relevant categories, and dismissing always notifies
 * the PriceCategoryDialogWillClose callback.
 */
package de.dravirix.app.seatmap.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.moa.addon.api.fee.OrderFeeResult;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.seatmap.TKey;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.HTMLDialog;
import de.dravirix.app.wallet.injection.DaggerKoinBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PriceCategoryDialog extends Dialog {
	private final static String TAG = PriceCategoryDialog.class.getSimpleName();
	@Inject DeviceInfo deviceInfo;
	@Inject TrackingService trackingService;
	@Inject L10NService l10NService;
	@Inject StateService stateService;
	@Inject NativeViewBuildService nativeViewBuildService;
	@Inject DaggerKoinBridge daggerKoinBridge;

	/**
	 * Id of the chosen category; the adapter checks a row only when its id equals this value, and
	 * both click handlers rewrite it before redrawing.
	 */
	private String currentPriceCategoryId = "";
	/**
	 * Prefix of the StateService key for member-club text; each info click copies it and appends
	 * the category number, so this list itself is never changed.
	 */
	private List<Object> memberClubTextKey;
	private final PriceCategory currentPriceCategory;
	/**
	 * Passed unchanged to every TrackingService call made from this dialog.
	 */
	private Map forwardTracking;
	private String reductionHintText;
	private String cttHintText;
	private String cttDetailedText;
	private Activity parentActivity;
	private IPKSelector pkSelector;
	private PriceCategoryDialogWillClose pkClosing;
	private ListView listView;
	private ViewGroup viewGroup;
	private ImageView allPkIcon;
	private String commissionLink;
	private Map orderFeesMap;

	/**
	 * Both constructors must run injection before init, because init already uses the injected
	 * localization, tracking and order-fee services. This one uses the Theme_Dialog style, and the
	 * other uses PhoneDialogFullWidth.
	 */
	public PriceCategoryDialog(Activity context, IPKSelector pkSelector, PriceCategory currentPriceCategory,
							   List<PriceCategory> priceCategories, String reductionHintText, boolean enableReduction,
							   Map forwardTracking, PriceCategoryDialogWillClose pkClosing, SeatMap seatMap, String cttHintText,
							   String cttDetailText, List<Object> memberClubTextKey, String commissionLink, Map orderFeesMap) {

		super(context, R.style.Theme_Dialog);
		Injector.INSTANCE.getApplicationComponent().inject(this);
		parentActivity = context;
		this.pkSelector = pkSelector;
		this.currentPriceCategory = currentPriceCategory;
		this.reductionHintText = reductionHintText;

		this.pkClosing = pkClosing;
		this.cttHintText = cttHintText;
		this.cttDetailedText = cttDetailText;
		this.memberClubTextKey = memberClubTextKey;
		this.commissionLink = commissionLink;
		// A null map becomes an empty one, so the later isEmpty checks never see null.
		this.orderFeesMap = orderFeesMap == null ? new HashMap<>() : orderFeesMap;
		this.forwardTracking = forwardTracking;
		init(priceCategories, seatMap);
	}

	public PriceCategoryDialog(final Activity context,
			IPKSelector pkSelector, final PriceCategory currentPriceCategory,
			List<PriceCategory> priceCategories, String reductionHintText, Map forwardTracking, final PriceCategoryDialogWillClose pkClosing, SeatMap seatMap,
							   String cttHintText, String cttDetailText, List<Object> memberClubTextKey, String commissionLink, final Map orderFeesMap) {

		super(context, R.style.PhoneDialogFullWidth);
		Injector.INSTANCE.getApplicationComponent().inject(this);
		parentActivity = context;
		this.pkSelector = pkSelector;
		this.currentPriceCategory = currentPriceCategory;
		this.reductionHintText = reductionHintText;

		this.pkClosing = pkClosing;
		this.cttHintText = cttHintText;
		this.cttDetailedText = cttDetailText;
		this.memberClubTextKey = memberClubTextKey;
		this.commissionLink = commissionLink;
		this.orderFeesMap = orderFeesMap == null ? new HashMap<>() : orderFeesMap;
		this.forwardTracking = forwardTracking;
		init(priceCategories, seatMap);
	}

	private void init(final List<PriceCategory> priceCategories, SeatMap seatMap) {

		// Overridden by the setCanceledOnTouchOutside(true) call further down, so an outside touch
		// still cancels the dialog, and cancelling runs the dismiss override below.
		this.setCanceledOnTouchOutside(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		viewGroup = (ViewGroup) LayoutInflater.from(parentActivity).inflate(R.layout.seatmap_pk_dialog, null, false);
		setContentView(viewGroup);

		l10NService.replaceResourceStrings(viewGroup);

		trackingService.track(forwardTracking, TKey.SEATMAP_PRICECATEGORY.getValue());

		LinearLayout cttLayout = (LinearLayout) viewGroup.findViewById(R.id.ctt_info_layout);
		// The row shows the hint with its HTML tags stripped; tapping it opens the full detailed
		// CTT text as HTML under a bold localized headline.
		if(StringUtil.isNotEmpty(cttHintText)){
			TextView cttHint = (TextView) viewGroup.findViewById(R.id.ctt_hint_text);
			String hintWithoutTags = HtmlUtils.stripHtml(cttHintText);
			cttHint.setText(hintWithoutTags);
			cttLayout.setOnClickListener(v -> {
				try {
					String title = "<b>"+ l10NService.getString("ux_detb_info_headline_ctt")+"</b><br/>";
					String completeHtml = title + cttDetailedText;
					HTMLDialog dialog = new HTMLDialog(null, completeHtml, parentActivity);
					dialog.show();
				} catch (Exception e) {
					Log.w(TAG, "Show HTMLDialog CTT :", e);
				}
			});
		} else {
			cttLayout.setVisibility(View.GONE);
		}

		View back = viewGroup.findViewById(R.id.dialog_section_close);
		back.setContentDescription(
				l10NService.getString("ux_axs_action_back"));

		back.setOnClickListener(v -> dismissDialog());
		setCanceledOnTouchOutside(true);

		TextView noPK = (TextView) viewGroup.findViewById(R.id.price_cat_nr);
		if (noPK != null) {

			// The number badge is hidden only when its background is a GradientDrawable; with any
			// other background it stays as inflated.
			if (noPK.getBackground() instanceof GradientDrawable) {
				GradientDrawable bg = (GradientDrawable) noPK.getBackground();
				int colorSelection = parentActivity.getResources().getColor(
						 R.color.transparent);
				bg.setColor(colorSelection);
				noPK.setVisibility(View.GONE);
			}

		}

		LinearLayout selectAllLayout = (LinearLayout) viewGroup.findViewById(R.id.seatmap_select_all_layout);
		allPkIcon = (ImageView)viewGroup.findViewById(R.id.pk_selected_icon_all);
		// A null current category means no filter, so the "all" option starts checked and
		// currentPriceCategoryId keeps its initial value.
		if(currentPriceCategory == null){
			allPkIcon.setImageResource(R.drawable.ic_radio_button_checked);
		}else{
			allPkIcon.setImageResource(R.drawable.ic_radio_button_unchecked);
			currentPriceCategoryId = currentPriceCategory.getId();
		}
		final PriceCategoryListAdapter priceCategoryListAdapter = new PriceCategoryListAdapter(priceCategories);

		// These lookups go through the dialog's content view, so they must come after
		// setContentView.
		final LinearLayout feesLayout = (LinearLayout) findViewById(R.id.infoFeesComponent);
		final TextView feeText = (TextView)findViewById(R.id.pk_fee_text);

		// Choosing "all" clears the filter, resets the compared id and redraws the radio icons,
		// then recomputes fees across every category when a link and fee data exist.
		selectAllLayout.setOnClickListener(view -> {
			trackingService.track(forwardTracking, TKey.SEATMAP_SHOW_ALL.getValue());
			currentPriceCategoryId = "";
			pkSelector.setPKFilter(null);
			allPkIcon.setImageResource(R.drawable.ic_radio_button_checked);
			priceCategoryListAdapter.notifyDataSetChanged();
			if(commissionLink != null && !orderFeesMap.isEmpty()){
				updateFeeDisplay(priceCategories, seatMap, feesLayout, feeText);
			}

		});

		listView = (ListView) viewGroup.findViewById(R.id.seatmap_priceCategory_list);
		listView.setOnItemClickListener((parent, view, position, id) -> {

			// position indexes the caller's list, which matches the adapter's copy only while the
			// caller leaves that list unchanged.
			if (priceCategories != null && position < priceCategories.size()&& allPkIcon != null) {
				trackingService.track(forwardTracking,
						TKey.SEATMAP_SET_FILTER.getValue());
				final PriceCategory priceCategory = priceCategories.get(position);
				currentPriceCategoryId = priceCategory.getId();

				// The clicked row's icon is checked at once, and notifyDataSetChanged then redraws
				// every row from currentPriceCategoryId so the previous choice is unchecked.
				ImageView priceCategoryImage = (ImageView) view.findViewById(R.id.pk_selected_icon);
				priceCategoryImage.setImageResource(R.drawable.ic_radio_button_checked);
				allPkIcon.setImageResource(R.drawable.ic_radio_button_unchecked);
				pkSelector.setPKFilter(priceCategory);
				priceCategoryListAdapter.notifyDataSetChanged();

				// Fees are recomputed for the chosen category alone by wrapping it in a
				// one-element list.
				if(commissionLink != null && !orderFeesMap.isEmpty()){
					updateFeeDisplay(new ArrayList<PriceCategory>(){{
						add(priceCategory);
					}}, seatMap, feesLayout, feeText);
				}
			}
		});

		listView.setAdapter(priceCategoryListAdapter);

        TextView reductionHintTV = (TextView)findViewById(R.id.reductionHintText);
        if(reductionHintText != null){
            reductionHintTV.setText(reductionHintText);
        }else{
            reductionHintTV.setVisibility(View.GONE);
        }

		// Three outcomes: with no link both fee views are hidden, with a link and fee data the
		// computed text is shown, and with a link but no fee data the generic fee component is
		// shown.
		if(commissionLink!= null){
			if(!orderFeesMap.isEmpty()){
				updateFeeDisplay(priceCategories, seatMap, feesLayout, feeText);
			}else{
				showFeeComponent(feesLayout);
			}
		}else{
			feesLayout.setVisibility(View.GONE);
			feeText.setVisibility(View.GONE);
		}

		// Offset (0, 0) with a non-negative x gives top-start gravity on tablets; on phones
		// setPosition replaces it with bottom gravity.
		setPosition(0, 0);
	}

	/**
	 * Adapts a copied list of categories to rows showing number badge, name, price, CTT and info
	 * icons, and a radio icon.
	 */
	private class PriceCategoryListAdapter extends BaseAdapter {
		private final List<PriceCategory> priceCategories;
		private final int color;

		PriceCategoryListAdapter(final List<PriceCategory> priceCategories) {
			super();

			this.priceCategories = new ArrayList<>(priceCategories);

			// The tint for info buttons is resolved once per adapter, not once per row.
			color = Type.asForegroundColor("steel",
					PriceCategoryDialog.this.getContext());
		}

		@Override
		public int getCount() {
			return priceCategories.size();
		}

		@Override
		public Object getItem(int position) {
			return priceCategories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			// Localized strings are applied only when a row is first inflated; recycled rows
			// already carry them, and every field below is rewritten for the new position.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.pk_filter_item, null);

				l10NService.replaceResourceStrings(view);
			}

			final PriceCategory category = priceCategories
					.get(position);

			final TextView pcNumber = (TextView) view
					.findViewById(R.id.price_cat_nr);


			if (pcNumber.getBackground() instanceof GradientDrawable) {
				GradientDrawable bg = (GradientDrawable) pcNumber
						.getBackground();

				bg.setColor(category.getBackgroundColor());
			}

			pcNumber.setText(category.getCategoryNumber());
			pcNumber.setTextColor(category.getTextColor());

			TextView seatText = (TextView) view.findViewById(R.id.seat_text);
			seatText.setText(category.getName());

			ImageView ctt = (ImageView) view.findViewById(R.id.ctt_button);
			if(category.isHasCttRules()){
				ctt.setVisibility(View.VISIBLE);
			}else{
				ctt.setVisibility(View.GONE);
			}

			ImageView button = (ImageView) view.findViewById(R.id.pk_info_button);
			// The info button appears for a group-ticket rule or CTT rules; its HTML joins, in
			// order, the CTT detail, member-club text from StateService and the category's rule
			// text, each under a bold localized headline.
			if(category.getGroupTicketRule() != null || category.isHasCttRules()) {
				button.setVisibility(View.VISIBLE);
				button.setColorFilter(color);
				button.setOnClickListener(v -> {
					try {
						trackingService.track(forwardTracking, TKey.GROUPTICKET_INFO.getValue());
						String cttText = "";
						if (StringUtil.isNotEmpty(cttDetailedText)) {
							cttText = "<b>" + l10NService.getString("ux_detb_info_headline_ctt") + "</b><br/>" + cttDetailedText;
						}
						List<Object> memberClubKey = new ArrayList<>();
						// If memberClubTextKey is null, addAll throws and the catch only logs, so
						// no info dialog opens.
						memberClubKey.addAll(memberClubTextKey);
						memberClubKey.add(category.getCategoryNumber());
						String memberClubText = (String) stateService.get(memberClubKey);

						if (StringUtil.isNotEmpty(memberClubText)) {
							cttText = cttText + "<b>" + l10NService.getString("ux_detb_info_headline_memberclub") + "</b><br/>";
							cttText = cttText + memberClubText + "<br/>";
						}

						if (StringUtil.isNotEmpty(category.getRuleText())) {
							cttText = cttText + "<b>" + l10NService.getString("ux_detb_info_headline_groupticket") + "</b><br/>";
							cttText = cttText + category.getRuleText() + "<br/>";
						}

						HTMLDialog dialog = new HTMLDialog(null, cttText, parentActivity);
						dialog.show();
					} catch (Exception e) {
						Log.w(TAG, "Show HTMLDialog :" + category, e);
					}
				});
			}else{
				button.setVisibility(View.GONE);
			}


			TextView priceText = (TextView) view.findViewById(R.id.seat_text_price);
			priceText.setText(l10NService.getString(R.string.ux_android_seatmap_pricecategory_price, category.getFormattedPrice()));

			ImageView selectedIcon = (ImageView) view.findViewById(R.id.pk_selected_icon);
			// Rows are checked by id equality with the dialog's field, which is what lets
			// notifyDataSetChanged move the check mark.
			if(category.getId().equals(currentPriceCategoryId)){
				selectedIcon.setImageResource(R.drawable.ic_radio_button_checked);
			}else{
				selectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked);
			}

			return view;
		}
	}

	/**
	 * A negative x centers the window horizontally and uses its absolute value as offset, so x =
	 * -20 gives TOP|CENTER_HORIZONTAL with x = 20. Tablets get a fixed 400 by 320 dp window, 440
	 * dp tall when a CTT hint is present. Phones ignore x and y gravity and sit full width at the
	 * bottom.
	 */
	public void setPosition(final int x, final int y) {
		Window window = getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();

		int _x;
		if (x < 0) {
			windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			_x = x * -1;
		} else {
			windowParams.gravity = Gravity.TOP | Gravity.START;
			_x = x;
		}

		windowParams.x = _x;
		windowParams.y = y;

		if (deviceInfo.isTablet()) {
			windowParams.width = getDPIPixel(400);
			windowParams.height = getDPIPixel(320);
			if(StringUtil.isNotEmpty(cttHintText)) {
				windowParams.height = getDPIPixel(440);
			}
		} else {
			windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			windowParams.gravity = Gravity.BOTTOM | Gravity.START;
			window.setGravity(Gravity.BOTTOM);
		}

		window.setAttributes(windowParams);
	}

	/**
	 * Returns early after showing the generic fee component if the fee calculation throws. If
	 * categories is empty, calculatedFee stays null, the formatting step throws, and the same
	 * fallback is shown.
	 */
	private void updateFeeDisplay(final List<PriceCategory> categories, final SeatMap seatMap, final LinearLayout feesLayout, final TextView feeText) {
		OrderFeeResult calculatedFee = null;

		try{
			Map orderFeesDummyOrder = this.orderFeesMap;
			// pick the category with the lowest combined fees for a single ticket
			double currentPrice = Double.MAX_VALUE;
			for (PriceCategory category : categories) {
				List<String> pks = new ArrayList<>();
				pks.add(category.getId());

				OrderFeeResult testFee = daggerKoinBridge.orderFeeCalculator().calculateOrderFees(0, 1, orderFeesDummyOrder, pks);
				double testPrice = testFee.getProcessingFee() + testFee.getFeeSum();
				// Strict comparison keeps the first category on ties, so with sums 1.2 + 0.3 and
				// 1.0 + 0.5 (both 1.5) the first one wins.
				if (testPrice < currentPrice) {
					currentPrice = testPrice;
					calculatedFee = testFee;
				}
			}
		}catch(Exception e){
			Log.e(TAG, "calculateOrderFees in PriceCategoryDialog",e);
			showFeeComponent(feesLayout);
			return;
		}

		L10NService localizationService = l10NService;
		try{
			String text;
			if(commissionLink != null){
				// Fees are scaled by 100 and rounded to the nearest int before formatting, e.g. 1.5
				// becomes 150.
				text = localizationService.getString("ux_fee_detailb", seatMap.getLocalizedPrice((int) Math.round(calculatedFee.getProcessingFee() * 100)), seatMap.getLocalizedPrice((int) Math.round(calculatedFee.getFeeSum() * 100)), commissionLink);
			}else{
				text = localizationService.getString("ux_fee_detailb_nolink", seatMap.getLocalizedPrice((int) Math.round(calculatedFee.getProcessingFee() * 100)), seatMap.getLocalizedPrice((int) Math.round(calculatedFee.getFeeSum() * 100)));
			}

			// With a link, the text is parsed as HTML and a tap anywhere on it opens the
			// commission page. The computed text then replaces the generic fee component.
			if(commissionLink !=null) {
				feeText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
				feeText.setOnClickListener(v -> {
					openCommissionLink();
				});
			}else{
				feeText.setText(text);
			}
			feeText.setVisibility(View.VISIBLE);
			feesLayout.setVisibility(View.GONE);
		}catch(Exception e){
			Log.e(TAG, "calculateOrderFees in PriceCategoryDialog",e);
			showFeeComponent(feesLayout);
			return;
		}

	}

	/**
	 * Fallback fee view: shows the generic localized price and fee texts and opens the commission
	 * page on tap.
	 */
	private void showFeeComponent(LinearLayout feesLayout){
		feesLayout.setVisibility(View.VISIBLE);
		feesLayout.setOnClickListener(v -> {
			openCommissionLink();
		});
		TextView priceInfo = (TextView) findViewById(R.id.displayedPricesText);
		priceInfo.setText(l10NService.getString("ux_displayed_prices_text"));
		TextView travellerText = (TextView) findViewById(R.id.infoFeeText);
		travellerText.setText(l10NService.getString("ux_fees_button_text"));
	}

	private void openCommissionLink(){
		nativeViewBuildService.showWebPage(getContext(), commissionLink, (l10NService.getString("ux_fees_title")));
	}

	/**
	 * Converts dp to pixels with the display density, so 400 dp at density 2.0 gives 800 px.
	 */
	private int getDPIPixel(final int dp) {

		final Resources r = parentActivity.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, r.getDisplayMetrics());
	}

	/**
	 * Drops references to the activity, selector, localization service and views before
	 * dismissing, so the close button leaves the dialog holding none of them.
	 */
	private void dismissDialog(){
		parentActivity = null;
		pkSelector = null;
		l10NService = null;
		viewGroup = null;
		listView = null;
		allPkIcon = null;
		this.dismiss();
	}

	@Override
	public void dismiss(){
		super.dismiss();
		if(pkClosing != null){
			pkClosing.priceCategoryWillClose();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
