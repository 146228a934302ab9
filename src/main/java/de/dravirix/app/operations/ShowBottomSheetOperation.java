/*
 * Implements the script operation "showBottomSheet", which fills the activity's bottom sheet with
 * a list built from a model and returns a Flowable of the values the user picks. execute evaluates
 * the model, and each subscription to the returned Flowable runs showBottomSheet. That method
 * configures the sheet's behavior, back key handling, background and cancel clicks, and inflates
 * one row per item. A row click either posts a StartFurtherEventsEvent carrying a routing path or
 * emits the item's value, and then closes the sheet. The behavior, callback and background view
 * are kept in fields shared with closeBottomSheet and openBottomSheet, so showBottomSheet must
 * assign them before either of those runs.
 */
package de.dravirix.app.operations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.bus.StartFurtherEventsEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@OperationName("showBottomSheet")
public class ShowBottomSheetOperation extends AbstractOperation {

	/**
	 * Assigned in showBottomSheet and then read by the back key listener, closeBottomSheet and
	 * openBottomSheet.
	 */
	private BottomSheetBehavior<CardView> bottomSheetBehavior;
	/**
	 * Kept so closeBottomSheet removes exactly the callback instance that showBottomSheet added.
	 */
	private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
	/**
	 * Overlay behind the sheet: a click on it closes the sheet, and the end of its fade-in
	 * triggers expansion.
	 */
	private FrameLayout bottomSheetBackground;

	@Inject
	Lazy<InAppNavigatorService> lazyInAppNavigatorService;

	public ShowBottomSheetOperation() {
		Injector.INSTANCE.getApplicationComponent().inject(this);
	}

	@Override
	public Object execute(Expression[] params, Environment environment) throws ScriptingException {
		// The single argument is the model map, which may contain "title" and "items".
		checkArgs(params, 1);
		try {
			Map<String, Object> model = toObject(params[0].evaluate(environment));
			// The sheet is built only when the Flowable is subscribed, and again on every
			// subscription; BUFFER keeps every emitted choice if the subscriber lags behind.
			return Flowable.create(emitter -> {
				// A subscription that was already cancelled does not build the sheet.
				if (emitter.isCancelled()) {
					return;
				}
				showBottomSheet(model, emitter, environment);
			}, BackpressureStrategy.BUFFER);
		} catch (Exception | AssertionError exception) {
			// Only failures while evaluating or converting the model are caught here; they are
			// logged and an empty Flowable is returned.
			Log.e(TAG, "showBottomSheet", exception);
			return Flowable.empty();
		}
	}

	private void showBottomSheet(Map<String, Object> model, Emitter<Object> emitter, Environment environment) {
		// The cast requires the context to be a ComponentContentActivity, whose layout holds all
		// the bottom sheet views used below.
		ComponentContentActivity activity = (ComponentContentActivity) getContext(environment);

		CardView bottomSheet = activity.findViewById(R.id.bottom_sheet);
		// If the layout has no bottom sheet, nothing is shown and the emitter never receives a
		// value.
		if (bottomSheet == null) {
			Log.e(TAG, "can't find bottom sheet in layout for activity class " + activity.getClass().getSimpleName());
			return;
		}

		// initialize bottom sheet
		bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

		// MATCH_PARENT is -1, the same value as BottomSheetBehavior.PEEK_HEIGHT_AUTO, so the
		// behavior computes the peek height itself.
		bottomSheetBehavior.setPeekHeight(WindowManager.LayoutParams.MATCH_PARENT);
		bottomSheetBehavior.setFitToContents(true);;

		// size the space view to the navigation bar height
		View decorView = activity.getWindow().getDecorView();
		int navigationBarHeight = getNavigationBarHeight(activity.getResources(), decorView);

		View space = bottomSheet.findViewById(R.id.bottom_sheet_space);
		if (WindowInsetsCompat.Type.navigationBars() > 0) {
			if (space != null) {
				space.setVisibility(View.VISIBLE);
				// The space view at the bottom of the sheet takes the navigation bar height, so
				// the last row sits above that bar.
				space.getLayoutParams().height = navigationBarHeight;
			}
		} else {
			if (space != null) {
				space.setVisibility(View.GONE);
			}
		}

		// back key closes the bottom sheet only while it is expanded
		bottomSheet.setFocusableInTouchMode(true);
		// The sheet must hold focus for its key listener to receive back key events.
		bottomSheet.requestFocus();
		bottomSheet.setOnKeyListener((v, keyCode, event) -> {
			// Only the release of the back key is consumed, and only while the sheet is expanded;
			// otherwise returning false lets the activity handle the key.
			if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
				if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
					closeBottomSheet();
					return true;
				}
			}
			return false;
		});

		// add callback for changes of bottom sheet
		bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(View bottomSheet, int newState) {
				// Dragging the sheet down to its collapsed state is treated as a dismissal and
				// hides the sheet completely.
				if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
					closeBottomSheet();
				}
			}

			@Override
			public void onSlide(View bottomSheet, float slideOffset) {
			}
		};
		bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

		// initialize bottom sheet close on background click
		bottomSheetBackground = activity.findViewById(R.id.bottom_sheet_background);
		bottomSheetBackground.setOnClickListener(v -> closeBottomSheet());

		// add items to bottom sheet content list
		LinearLayout bottomSheetContent = activity.findViewById(R.id.bottom_sheet_content);
		// The same content layout is reused on each call, so rows from an earlier sheet are
		// removed first.
		if (bottomSheetContent.getChildCount() > 0) {
			bottomSheetContent.removeAllViews();
		}

		// add headline to bottom sheet if specified
		if (model.get("title") != null)
			((TextView) activity.findViewById(R.id.bottom_sheet_headline)).setText(String.valueOf(model.get("title")));
		else
			activity.findViewById(R.id.bottom_sheet_header).setVisibility(View.GONE);

		// initialize bottom sheet cancel button
		((ImageView) activity.findViewById(R.id.bottom_sheet_cancel)).setOnClickListener(v -> closeBottomSheet());

		// When "items" is missing or not a list, the list is empty: no rows are added and
		// openBottomSheet is never posted, so the sheet does not open.
		List<Object> list = Type.asList(model.get("items"));
		if (list == null) {
			list = Collections.emptyList();
		}
		// These parallel arrays are indexed by row position, so the click listener of row i reads
		// entry i.
		String[] stringValues = new String[list.size()];
		String[] stringValuesRight = new String[list.size()];
		String[] stringIcons = new String[list.size()];
		Object[] objectValues = new Object[list.size()];
		// Entries stay null for string items; the click listener's Boolean.TRUE.equals check
		// treats null as false.
		Boolean[] isLastItemClickWithRouting = new Boolean[list.size()];
		Map<Integer, ArrayList<InAppNavigatorService.InAppNavigatorEvent>> routingPathMap = new HashMap<>();

		for(int i = 0 ; i < list.size() ; ++ i) {
			Object item = list.get(i);
			Map<String,Object> itemMap = Type.asMap(item);

			if (itemMap != null) {
				// String.valueOf turns a missing key into the text "null"; the right-label check
				// below filters that text out.
				stringValues[i] = String.valueOf(itemMap.get("label"));
				stringValuesRight[i] = String.valueOf(itemMap.get("label2"));
				stringIcons[i] = String.valueOf(itemMap.get("icon"));
				objectValues[i] = itemMap.get("value");
				if (itemMap.get("routing") != null) {
					List<Map<String,Object>> routing = Type.asList(itemMap.get("routing"));
					// Each item's routing list is converted once into a navigator event path, and
					// that path is stored under the row index.
					ArrayList<InAppNavigatorService.InAppNavigatorEvent> routingPath = lazyInAppNavigatorService.get().convertAndfindPath(routing);
					routingPathMap.put(i, routingPath);
					isLastItemClickWithRouting[i] = true;
				}else {
					isLastItemClickWithRouting[i] = false;
				}
			}
			else if (Type.asString(item) != null) {
				// A plain string item serves both as the label and as the value emitted on click.
				String itemString = Type.asString(item);
				stringValues[i] = itemString;
				objectValues[i] = itemString;
			}
			// The row is inflated without a parent, so its layout params are set explicitly on the
			// next line.
			LinearLayout itemLayout = (LinearLayout) ((LayoutInflater) getContext(environment).getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_sheet_item, null);
			itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Effectively final copy of i, so the click lambda can capture it.
			int index = i;
			itemLayout.setOnClickListener( v -> {
				// Rows that have routing post the event instead of emitting a value; either way
				// the sheet closes afterwards.
				if (Boolean.TRUE.equals(isLastItemClickWithRouting[index])) {
					bus.post(new StartFurtherEventsEvent(routingPathMap.get(index)));
				}else {
					emitter.onNext(objectValues[index]);
				}
				closeBottomSheet();
			});

			ImageView icon = (ImageView) itemLayout.findViewById(R.id.bottom_sheet_icon);
			// A resource id that is not positive means no icon was found, and the icon view is
			// hidden.
			int imageIcon = ImageUtils.getResourceId(getContext(environment), stringIcons[i]);
			if (imageIcon > 0) {
				int iconColor = ContextCompat.getColor(appContext, R.color.foregroundAbyss);
				Drawable wrapDrawable = ResourcesCompat.getDrawable(activity.getResources(), imageIcon, activity.getTheme());
				// The drawable is wrapped with DrawableCompat so that setTint applies on every API
				// level.
				Drawable drawableCompat = DrawableCompat.wrap(wrapDrawable);
				DrawableCompat.setTint(drawableCompat, iconColor);
				icon.setImageDrawable(drawableCompat);
			} else {
				icon.setVisibility(View.GONE);
			}

			((TextView) itemLayout.findViewById(R.id.bottom_sheet_text_left)).setText(stringValues[i]);
			if (stringValuesRight[i] != null && ! stringValuesRight[i].equals("null"))
				((TextView) itemLayout.findViewById(R.id.bottom_sheet_text_right)).setText(stringValuesRight[i]);

			bottomSheetContent.addView(itemLayout);

			// post defers opening until the view's message queue runs, after the rows have been
			// added; one open request is posted per row.
			bottomSheetContent.post(() -> {
				openBottomSheet();
			});
		}
	}

	/**
	 * Returns the navigation bar height in pixels from the root window insets; without insets it
	 * falls back to 48dp, which is 96 px at density 2.0.
	 */
	private static int getNavigationBarHeight(Resources r, View decorView) {
		int bottom;
		WindowInsetsCompat infu = ViewCompat.getRootWindowInsets(decorView);
		if (infu != null) {
			Insets insets = infu.getInsets(WindowInsetsCompat.Type.navigationBars());
			bottom = insets.bottom;
		} else {
			bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, r.getDisplayMetrics());
		}
		return bottom;
	}
	
	/**
	 * The callback is removed before the state changes, so later state changes of this sheet do
	 * not call close again; the background fades out over 300 ms and then becomes GONE.
	 */
	private void closeBottomSheet() {
		bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		bottomSheetBackground.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				bottomSheetBackground.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Alpha is reset to 0 before the view becomes visible, so the fade starts from transparent;
	 * the sheet expands only after the 300 ms fade ends.
	 */
	private void openBottomSheet() {
		bottomSheetBackground.setAlpha(0.0f);
		bottomSheetBackground.setVisibility(View.VISIBLE);
		bottomSheetBackground.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			}
		});
	}
}
