/*
 * Draws a fixed-size basket icon button that calls back on click and, when the basket count is
 * positive, overlays a count badge in its top-end corner. The spoken description is built from
 * localized strings and already carries the count, so the badge itself is hidden from
 * accessibility to avoid reading the number twice.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoTertiaryIconButton
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState

/**
 * The outer Box and the icon button both use this size, so the badge is placed against the same
 * square the icon fills.
 */
private val buttonSize = 48.dp

@Composable
internal fun ShoppingCartButton(checkoutState: ExploreFeedCheckoutState, onClick: () -> Unit) {
	val accessibilityDescription =
		buildString {
			// Each part ends with a newline. For a count of 2, the text is the basket label, then
			// the tickets label followed by ": 2". For a count of zero or below, only the basket
			// line is added.
			append(rememberLocalizedTextRes(TextRes.ExploreFeed.BASKET) + "\n")
			if (checkoutState.basketCount > 0) {
				append(
					rememberLocalizedTextRes(TextRes.ExploreFeed.TICKETS_IN_BASKET) +
						": ${checkoutState.basketCount}" + "\n",
				)
			}
		}
	Box(
		modifier =
			Modifier
				.size(buttonSize)
				.semantics(false) {},
		contentAlignment = Alignment.TopStart,
	) {
		EDSAppMonoTertiaryIconButton(
			icon = painterResource(id = R.drawable.ic_basket_cart),
			onClick = onClick,
			modifier = Modifier.testTag("SHOPPING_CART_BUTTON"),
			contentDescription = accessibilityDescription,
			size = buttonSize,
		)

		// This uses the same positive-count check as the description, so the badge and the spoken
		// count always appear together.
		if (checkoutState.basketCount > 0) {
			Badge(
				modifier =
					Modifier
						.align(Alignment.TopEnd)
						.offset(x = -(10.dp), y = 5.dp)
						.semantics(false) { hideFromAccessibility() },
				containerColor = Color(0xFFFABB00),
				contentColor = LocalColors.current.gradient.corporate.hundred,
			) {
				EDSAppText(
					style = LocalTextStyles.current.label.default.xSmall,
					text = checkoutState.basketCount.toString(),
				)
			}
		}
	}
}

@ScreenshotTest
@Composable
fun ShoppingCartButtonPreview() {
	// A count of 2 makes the preview show the badge.
	ShoppingCartButton(checkoutState = ExploreFeedCheckoutState(basketCount = 2), onClick = {})
}
