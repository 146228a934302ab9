package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.formatting.currency.rememberCurrencyFormatter
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.R
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.localColors
import com.dravirix.moa.android.features.timeslots.ui.theme.localSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.localTypographies
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.ComboDealHintParametersItem

sealed class ComboDealDialogState {
	data object Hide : ComboDealDialogState()

	data class Show(val comboDealHintParametersItem: ComboDealHintParametersItem) : ComboDealDialogState()
}

// Draws one timeslot ticket row: its name, marketing labels and combo deal hint icons, the price or the
// unavailable notice, the steppers for adding and removing tickets, the divider, and the combo deal dialog.
@Composable
private fun TimeslotTicketBookingOption(
	model: TimeslotReductionUiModel,
	onSubtractTicketFromBasket: () -> Unit,
	onAddTicketToBasket: () -> Unit,
	showBottomDivider: Boolean,
	showSteppers: Boolean,
	modifier: Modifier = Modifier,
) {
	// Each row keeps its own dialog state, starting at Hide. Show carries the hint item that was
	// tapped, so the dialog shows that item and not just a flag.
	var dialogState by remember { mutableStateOf<ComboDealDialogState>(ComboDealDialogState.Hide) }

	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		VerticalSpacer(size = localSpacing.current.s12)

		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top,
		) {
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.weight(1.0f),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				FlowRow(
					modifier = Modifier
						.padding(end = localSpacing.current.s8)
						.height(
							IntrinsicSize.Min,
						),
					horizontalArrangement = Arrangement.spacedBy(
						space = localSpacing.current.s8,
						alignment = Alignment.Start,
					),
					verticalArrangement = Arrangement.spacedBy(
						space = localSpacing.current.s4,
						alignment = Alignment.CenterVertically,
					),
				) {
					model.name?.let {
						Box(
							modifier = Modifier.align(Alignment.CenterVertically),
							contentAlignment = Alignment.Center,
						) {
							DravirixText(
								text = it,
								typography = localTypographies.current.paragraph.small,
								color = if (model.isAvailable) localColors.current.content.container.alternateDefault else localColors.current.content.accent.neutralDefault,
							)
						}
					}

					// A null list and an empty list both draw no labels.
					model.marketingLabels?.takeIf { it.isEmpty().not() }?.forEach { label ->
						SimpleMarketingLabel(
							model = label,
							modifier = Modifier.align(Alignment.CenterVertically),
						)
					}

					model.comboDealHint?.hintItems?.forEach { comboDealHint ->
						Icon(
							painter = painterResource(id = R.drawable.ic_info_outline),
							contentDescription = null,
							modifier = Modifier
								.size(24.dp)
								.align(Alignment.CenterVertically)
								.clickable {
									// Each icon captures its own hint item, so a row with several
									// hints opens the dialog for whichever icon was tapped.
									dialogState = ComboDealDialogState.Show(
										comboDealHint,
									)
								},
						)
					}
				}

				VerticalSpacer(size = localSpacing.current.s4)

				// The price shows only for an available ticket, and a null price shows nothing
				// here. An unavailable ticket always shows the notice, even when it has a price.
				if (model.isAvailable)
					model.price?.let {
						DravirixText(
							text = rememberCurrencyFormatter().currencyLongOrShort(
								double = it,
								symbol = model.currencySymbol,
							),
							typography = localTypographies.current.paragraphHighlight.small,
						)
					}
				else
					DravirixText(
						text = rememberLocalizedTextRes(TextRes.Error.NOT_AVAILABLE),
						typography = localTypographies.current.paragraphHighlight.small,
						color = localColors.current.content.accent.neutralDefault,
					)
			}

			// Without steppers, the text column takes the full row width.
			if (showSteppers) {
				Row(
					horizontalArrangement = Arrangement.spacedBy(
						space = localSpacing.current.s8,
						alignment = Alignment.CenterHorizontally,
					),
					verticalAlignment = Alignment.CenterVertically,
				) {
					Stepper(
						onClick = { onSubtractTicketFromBasket() },
						painter = painterResource(id = R.drawable.ic_subtract),
						enabled = model.isSubtractAllowed,
					)

					// The invisible "00" keeps the counter at a fixed two-digit width
					Box(contentAlignment = Alignment.Center) {
						DravirixText(
							text = "00",
							modifier = Modifier.alpha(0.0f),
							typography = localTypographies.current.label.medium,
							color = localColors.current.content.container.mainDefault,
						)

						// The Box takes the size of its largest child, so counts of three or more
						// digits still widen the counter past the "00" width.
						DravirixText(
							text = model.totalAmountOfTickets.toString(),
							typography = localTypographies.current.label.medium,
							color = localColors.current.content.container.mainDefault,
						)
					}

					Stepper(
						onClick = { onAddTicketToBasket() },
						painter = painterResource(id = R.drawable.ic_add),
						enabled = model.isAddAllowed,
					)
				}
			}
		}

		// The spacer comes before the divider, so the gap exists only when the divider is drawn.
		if (showBottomDivider) {
			VerticalSpacer(size = localSpacing.current.s12)

			HorizontalDivider(
				thickness = localSpacing.current.s1,
				color = localColors.current.border.container.alternateDefault,
			)
		}
	}

	(dialogState as? ComboDealDialogState.Show)?.let {
		// This sits outside the Column, so it takes no space in the row layout. Dismissing sets
		// the state back to Hide, which removes the dialog on the next recomposition.
		TimeslotsComboDealHintDialog(
			onDismiss = { dialogState = ComboDealDialogState.Hide },
			selectedComboDealHintItemResource = it.comboDealHintParametersItem,
		)
	}
}
