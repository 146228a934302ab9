/*
 * Renders the ticket picker for one timeslot: an optional fee notice, a column of price category
 * cards and an optional legal text below them. Data flows down from TimeslotsTicketSelection
 * through TicketSelection and TicketCategoryView to one TimeslotTicketBookingOption row per
 * reduction. User actions flow back up as callbacks, and each level narrows them by binding the
 * category id or the reduction. The selected category is not held here: the caller passes its id
 * in and is told of clicks through onCategorySelected. The only local state is a per-row flag
 * saying whether that row's combo deal dialog is open.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.text.html.HtmlTextView
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeHintUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeInfoUiModel
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalShapes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.extensions.fromHex
import com.dravirix.moa.android.features.timeslots.R
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.TimeslotMarketingLabelUiModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.alpha
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.formatting.currency.rememberCurrencyFormatter
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.ComboDealHintParametersItem
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter

/**
 * feeInfo and commissionText together choose the fee notice. With COMMISSION and a text, the
 * notice sits above the categories. With another non-null hint and a text, it sits below them as
 * HTML. A null commissionText or a null feeInfo shows no notice at all. The selection and basket
 * callbacks are passed through unchanged.
 */
@Composable
fun TimeslotsTicketSelection(
    ticketCategories: List<TimeslotPriceCategoryUiModel>,
    selectedTimeslotTicketCategoryId: TimeslotsPriceCategoryId?,
    onCategorySelected: (TimeslotPriceCategoryUiModel) -> Unit,
    onSubtractTicketFromBasket: (id: TimeslotsPriceCategoryId, timeslotReduction: TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (id: TimeslotsPriceCategoryId, timeslotReduction: TimeslotReductionUiModel) -> Unit,
    feeInfo: FeeInfoUiModel?,
    onShowFeeTable: (String) -> Unit,
    commissionText: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A commission hint is shown above the categories, any other fee hint as legal text below them.
        if (feeInfo?.feeHint == FeeHintUiModel.COMMISSION && commissionText != null) {
            CommissionsInfo(
                onShowCommissions = { onShowFeeTable(it.orEmpty()) },
                commissionText = commissionText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s16)
            )

            Spacer(modifier = Modifier.height(LocalSpacing.current.s24))
        }

        TicketSelection(
            priceCategories = ticketCategories,
            selectedCategoryId = selectedTimeslotTicketCategoryId,
            onCategorySelected = onCategorySelected,
            onSubtractTicketFromBasket = onSubtractTicketFromBasket,
            onAddTicketToBasket = onAddTicketToBasket,
            modifier = Modifier.fillMaxWidth()
        )

        // null and COMMISSION are matched explicitly so that the commission text, shown above for
        // COMMISSION, is not shown a second time as legal text.
        when (val feeHint = feeInfo?.feeHint) {
            null,
            FeeHintUiModel.COMMISSION -> Unit
            else -> {
                if (commissionText != null) {
                    PriceCategoryLegalText(
                        legalText = commissionText,
                        feeHint = feeHint,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Shows the fee text through HtmlTextView, so legalText may carry markup. It is indented with the
 * same s16 padding as the cards and preceded by an s24 spacer that separates it from the last
 * category.
 */
@Composable
private fun PriceCategoryLegalText(
    legalText: String,
    feeHint: FeeHintUiModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalSpacing.current.s24))

        HtmlTextView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.s16),
            text = legalText,
            style = LocalTypographies.current.paragraph.small,
            color = LocalColors.current.content.page.mainModerate
        )
    }
}

// Column of price category entries, with a combo-deal info card above them
// when any category has combo deals and a spacer between entries.
@Composable
private fun TicketSelection(
    priceCategories: List<TimeslotPriceCategoryUiModel>,
    selectedCategoryId: TimeslotsPriceCategoryId?,
    onCategorySelected: (TimeslotPriceCategoryUiModel) -> Unit,
    onSubtractTicketFromBasket: (
        categoryId: TimeslotsPriceCategoryId,
        ticketUiModel: TimeslotReductionUiModel
    ) -> Unit,
    onAddTicketToBasket: (
        categoryId: TimeslotsPriceCategoryId,
        ticketUiModel: TimeslotReductionUiModel
    ) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // derivedStateOf inside a remember keyed on the list recomputes the flag only when a
        // different list instance arrives. A single category with combo deals is enough to show
        // the card once for the whole list.
        val hasComboDeals by remember(priceCategories) {
            derivedStateOf { priceCategories.any { it.containsComboDeals } }
        }

        if (hasComboDeals) {
            ComboDealInfoCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s16)
            )
            Spacer(modifier = Modifier.height(LocalSpacing.current.s24))
        }

        // Each category renders as one card with s8 spacers only between cards: with three
        // categories there are two spacers and none after the last.
        priceCategories.forEachIndexed { index, categoryUiModel ->
            val isSelected = selectedCategoryId == categoryUiModel.id

            // The lambdas are remembered with the callback and the category as keys. A
            // recomposition with the same inputs therefore hands TicketCategoryView the same
            // instances instead of new ones, which lets Compose skip it.
            val categoryClick = remember(onCategorySelected, categoryUiModel) {
                { onCategorySelected(categoryUiModel) }
            }

            // Binds the category id here, so the row-level callback only needs the reduction while
            // the caller still receives both values.
            val subtractClick = remember(onSubtractTicketFromBasket, categoryUiModel) {
                {
                    ticketUiModel: TimeslotReductionUiModel ->
                    onSubtractTicketFromBasket(categoryUiModel.id, ticketUiModel)
                }
            }

            val addClick = remember(onAddTicketToBasket, categoryUiModel) {
                {
                    ticketUiModel: TimeslotReductionUiModel ->
                    onAddTicketToBasket(categoryUiModel.id, ticketUiModel)
                }
            }

            TicketCategoryView(
                timeslotTicketCategory = categoryUiModel,
                isSelected = isSelected,
                onCategorySelected = categoryClick,
                onSubtractTicketFromBasket = subtractClick,
                onAddTicketToBasket = addClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s16)
            )

            if (index != priceCategories.lastIndex) {
                Spacer(
                    modifier = Modifier.height(LocalSpacing.current.s8)
                )
            }
        }
    }
}

/**
 * Info card shown above the categories when any of them has combo deals, drawn in the info
 * container color with the shared shape.
 */
@Composable
private fun ComboDealInfoCard(
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = LocalShapes.current.three,
        color = LocalColors.current.background.container.info,
        contentColor = LocalColors.current.content.page.mainDefault,
    ) {
        timeslotsComboDealInfoContent()
    }
}

// Title and text of the combo deal ("can't take this ticket") hint; the decompiler kept this body as
// cantTakeThisTicketHintContent in ComposableSingletonsTimeslotsTicketSelection.
@Composable
private fun timeslotsComboDealInfoContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalSpacing.current.s12,
                vertical = LocalSpacing.current.s16,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title and body come only from localized text resources, so no category data reaches this
        // card.
        DravirixText(
            style = LocalTypographies.current.heading.xxSmall,
            modifier = Modifier.fillMaxWidth(),
            text = rememberLocalizedTextRes(TextRes.Timeslots.CTT_HINT_TITLE),
        )
        DravirixText(
            style = LocalTypographies.current.paragraph.small,
            modifier = Modifier.fillMaxWidth(),
            text = rememberLocalizedTextRes(TextRes.Timeslots.CTT_HINT),
        )
    }
}

/**
 * The card's click, its enabled state and its steppers hinge on two flags: isSelected from the
 * parent and the availability of the default reduction. An unavailable default reduction disables
 * the whole card, so that category cannot be selected by a click even if some of its other
 * reductions are available.
 */
@Composable
private fun TicketCategoryView(
    timeslotTicketCategory: TimeslotPriceCategoryUiModel,
    isSelected: Boolean,
    onCategorySelected: () -> Unit,
    onSubtractTicketFromBasket: (TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (TimeslotReductionUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the border color animates, between the theme accent for the selected card and
    // neutralNone otherwise, while the width stays at s2. Selecting another card therefore fades
    // one border out and the other in.
    val selectedBorder by animateColorAsState(
        if (isSelected) {
            LocalColors.current.background.accent.themeDefault
        } else {
            LocalColors.current.background.accent.neutralNone
        },
    )
    val ticketAvailable = timeslotTicketCategory.defaultReduction.isAvailable
    // Steppers appear only on a selected card whose default reduction is available; every other
    // card shows its rows without steppers.
    val selectedAvailable = isSelected && ticketAvailable

    // While disabled, the Card ignores clicks and switches to the disabled container and content
    // colors listed below.
    Card(
        onClick = onCategorySelected,
        modifier = modifier,
        enabled = ticketAvailable,
        border = BorderStroke(width = LocalSpacing.current.s2, color = selectedBorder),
        colors =
            CardDefaults.cardColors(
                containerColor = LocalColors.current.background.container.alternateListingDefault,
                contentColor = LocalColors.current.content.page.alternateDefault,
                disabledContainerColor = LocalColors.current.background.container.alternateListingSoft,
                disabledContentColor = LocalColors.current.content.accent.neutralDefault,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = LocalSpacing.current.s4,
                pressedElevation = LocalSpacing.current.s2,
            ),
    ) {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = LocalSpacing.current.s4, vertical = LocalSpacing.current.s8),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.s4),
        ) {
            // isVisible is the selection itself, while isEnabled additionally requires the default
            // reduction to be available.
            ticketCategoryContent(
                model = timeslotTicketCategory,
                isVisible = isSelected,
                onSubtractTicketFromBasket = onSubtractTicketFromBasket,
                onAddTicketToBasket = onAddTicketToBasket,
                isEnabled = selectedAvailable,
            )
        }
    }
}

// Content of a ticket category card: its name, marketing labels, default booking option and the
// list of reductions with their booking options.
@Composable
private fun ColumnScope.ticketCategoryContent(
    model: TimeslotPriceCategoryUiModel,
    isVisible: Boolean,
    onSubtractTicketFromBasket: (TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (TimeslotReductionUiModel) -> Unit,
    isEnabled: Boolean
) {
    // The inner Column supplies the ColumnScope, so the AnimatedVisibility below resolves to the
    // column variant, which expands and shrinks vertically by default.
    Column(modifier = Modifier.padding(LocalSpacing.current.s16)) {
        DravirixText(
            text = model.label,
            style = LocalTypographies.current.heading.xSmall,
            modifier = Modifier.fillMaxWidth(),
        )

        // The labels and their s12 spacer appear only for a non-empty list, so a category without
        // labels has no gap between its name and the default row.
        if (model.marketingLabels.isNotEmpty()) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
            CategoryMarketingLabels(
                model.marketingLabels,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // The default reduction is shown even on collapsed cards. Its divider appears only when
        // the card is expanded and has further reductions below it.
        TimeslotTicketBookingOption(
            model = model.defaultReduction,
            onSubtractTicketFromBasket = remember(onSubtractTicketFromBasket, model) { { onSubtractTicketFromBasket(model.defaultReduction) } },
            onAddTicketToBasket = remember(onAddTicketToBasket, model) { { onAddTicketToBasket(model.defaultReduction) } },
            showBottomDivider = isVisible && model.reductions.isNotEmpty(),
            showSteppers = isEnabled
        )


        // Only the selected card reveals its other reductions, and deselecting animates them out
        // instead of removing them at once.
        AnimatedVisibility(visible = isVisible) {
            Column {
                model.reductions.forEachIndexed { index, reduction ->
                    val hasBottomBorder = model.reductions.lastIndex != index

                    TimeslotTicketBookingOption(
                        model = reduction,
                        onSubtractTicketFromBasket = remember(onSubtractTicketFromBasket, reduction) { { onSubtractTicketFromBasket(reduction) } },
                        onAddTicketToBasket = remember(onAddTicketToBasket, reduction) { { onAddTicketToBasket(reduction) } },
                        showBottomDivider = hasBottomBorder,
                        showSteppers = isEnabled
                    )
                }
            }
        }
    }
}

@Composable
private fun CategoryMarketingLabels(
    marketingLabels: List<TimeslotMarketingLabelUiModel>,
    modifier: Modifier = Modifier
) {
    // FlowRow wraps labels onto further lines when they exceed the width, with s8 gaps both within
    // and between lines.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.s8, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.s8),
    ) {
        marketingLabels.forEach {
            MarketingLabel(
                model = it,
            )
        }
    }
}

/**
 * Icon-only variant used inside booking rows. The tag icon is tinted with the label's background
 * color, and a null hex gives Color.Unspecified, which Icon treats as no tint.
 */
@Composable
private fun SimpleMarketingLabel(
    model: TimeslotMarketingLabelUiModel,
    modifier: Modifier = Modifier
) {
    Icon(
        modifier = modifier.size(19.dp),
        painter = painterResource(R.drawable.ic_pricetag),
        tint = model.backgroundColorHex?.let { Color.fromHex(it) } ?: Color.Unspecified,
        contentDescription = null,
    )
}

/**
 * Pill-shaped label for the category header; its text and background colors come from hex strings,
 * and each null hex falls back to Color.Unspecified.
 */
@Composable
private fun MarketingLabel(
    model: TimeslotMarketingLabelUiModel,
    modifier: Modifier = Modifier
) {
    val textColor = model.textColorHex?.let { Color.fromHex(it) } ?: Color.Unspecified
    Card(
        modifier = modifier,
        shape = LocalShapes.current.round,
        // Only the container color is replaced; the default content color is kept
        colors = CardDefaults.cardColors().copy(
            containerColor = model.backgroundColorHex?.let { Color.fromHex(it) } ?: Color.Unspecified,
        )
    ) {
        DravirixText(
            text = model.text,
            style = LocalTypographies.current.label.xxSmall,
            modifier = Modifier.padding(
                horizontal = LocalSpacing.current.s8,
                vertical = LocalSpacing.current.s4,
            ),
            color = textColor,
        )
    }
}

/**
 * Whether a row's combo deal dialog is open. Show carries the hint item that fills the dialog, so
 * clicking a different icon opens the dialog for that item.
 */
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
	// Held per row by a remember with no key, so it survives recompositions of the row but not its
	// removal. Collapsing a card disposes its reduction rows after the exit animation, and any
	// dialog open in them goes with them.
	var dialogState by remember { mutableStateOf<ComboDealDialogState>(ComboDealDialogState.Hide) }

	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		VerticalSpacer(height = LocalSpacing.current.s12)

		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top,
		) {
			// weight(1f) gives the text column the width left over after the steppers, so long
			// names wrap instead of pushing the steppers out of the row.
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.weight(1.0f),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				// Items are centered vertically within their line so that the name, the 19 dp tag
				// icons and the 24 dp info icons line up.
				FlowRow(
					modifier = Modifier
						.padding(end = LocalSpacing.current.s8)
						.height(
							IntrinsicSize.Min,
						),
					horizontalArrangement = Arrangement.spacedBy(
						space = LocalSpacing.current.s8,
						alignment = Alignment.Start,
					),
					verticalArrangement = Arrangement.spacedBy(
						space = LocalSpacing.current.s4,
						alignment = Alignment.CenterVertically,
					),
				) {
					// Unnamed reductions show no name text. The name turns to the neutral accent
					// color when the reduction is unavailable.
					model.name?.let {
						Box(
							modifier = Modifier.align(Alignment.CenterVertically),
							contentAlignment = Alignment.Center,
						) {
							DravirixText(
								text = it,
								style = LocalTypographies.current.paragraph.small,
								color = if (model.isAvailable) LocalColors.current.content.container.alternateDefault else LocalColors.current.content.accent.neutralDefault,
							)
						}
					}

					// takeIf filters out an empty list, and the safe calls skip a null one; both
					// cases render nothing.
					model.marketingLabels?.takeIf { it.isEmpty().not() }?.forEach { label ->
						SimpleMarketingLabel(
							model = label,
							modifier = Modifier.align(Alignment.CenterVertically),
						)
					}

					// Each hint item gets its own info icon, so a row with two items shows two
					// icons, and each click opens the dialog for its own item.
					model.comboDealHint?.hintItems?.forEach { comboDealHint ->
						Icon(
							painter = painterResource(id = R.drawable.ic_info_outline),
							contentDescription = null,
							modifier = Modifier
								.size(24.dp)
								.align(Alignment.CenterVertically)
								.clickable {
									dialogState = ComboDealDialogState.Show(
										comboDealHint,
									)
								},
						)
					}
				}

				VerticalSpacer(height = LocalSpacing.current.s4)

				// Available rows show the formatted price, or nothing when the price is null.
				// Unavailable rows show the localized not-available text instead, whatever their
				// price.
				if (model.isAvailable)
					model.price?.let {
						DravirixText(
							text = rememberCurrencyFormatter().currencyLongOrShort(
								double = it,
								symbol = model.currencySymbol,
							),
							style = LocalTypographies.current.paragraphHighlight.small,
						)
					}
				else
					DravirixText(
						text = rememberLocalizedTextRes(TextRes.Error.NOT_AVAILABLE),
						style = LocalTypographies.current.paragraphHighlight.small,
						color = LocalColors.current.content.accent.neutralDefault,
					)
			}

			// Hiding the steppers also hides the amount, so collapsed or unavailable cards show no
			// ticket counts.
			if (showSteppers) {
				Row(
					horizontalArrangement = Arrangement.spacedBy(
						space = LocalSpacing.current.s8,
						alignment = Alignment.CenterHorizontally,
					),
					verticalAlignment = Alignment.CenterVertically,
				) {
					Stepper(
						onClick = { onSubtractTicketFromBasket() },
						iconPainter = painterResource(id = R.drawable.ic_subtract),
						enabled = model.amount > 0,
					)

					// The invisible "00" keeps the counter at a fixed two-digit width
					Box(contentAlignment = Alignment.Center) {
						DravirixText(
							text = "00",
							modifier = Modifier.alpha(0.0f),
							style = LocalTypographies.current.label.medium,
							color = LocalColors.current.content.container.mainDefault,
						)

						DravirixText(
							text = model.amount.toString(),
							style = LocalTypographies.current.label.medium,
							color = LocalColors.current.content.container.mainDefault,
						)
					}

					Stepper(
						onClick = { onAddTicketToBasket() },
						iconPainter = painterResource(id = R.drawable.ic_add),
						enabled = model.isSelectable,
					)
				}
			}
		}

		// The divider gets its own s12 spacer, matching the s12 spacer at the top of the row.
		if (showBottomDivider) {
			VerticalSpacer(height = LocalSpacing.current.s12)

			HorizontalDivider(
				thickness = LocalSpacing.current.s1,
				color = LocalColors.current.border.container.alternateDefault,
			)
		}
	}

	(dialogState as? ComboDealDialogState.Show)?.let {
		// The dialog is composed only in the Show state. Dismissing sets the state back to Hide,
		// which drops the dialog on the next recomposition.
		TimeslotsComboDealHintDialog(
			onDismissRequest = { dialogState = ComboDealDialogState.Hide },
			comboDealHintParametersItem = it.comboDealHintParametersItem,
		)
	}
}

private fun timeslotTicketBookingOptionState(
    value: MutableState<ComboDealDialogState>,
): ComboDealDialogState = value.value

// Square card with a centered icon; shows a border while disabled.
@Composable
private fun Stepper(
    onClick: () -> Unit,
    iconPainter: Painter,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // The border exists only while disabled, outlining the neutralNone container; enabled steppers
    // rely on the theme fill alone.
    var borderStroke: BorderStroke? = null
    if (!enabled) {
        borderStroke = BorderStroke(
            LocalSpacing.current.s1,
            LocalColors.current.content.accent.neutralDefault
        )
    }

    // A fixed 42 dp square. The Card's enabled flag blocks onClick and switches the card to the
    // disabled colors.
    Card(
        modifier = modifier.size(42.dp),
        shape = LocalShapes.current.three,
        colors = CardDefaults.cardColors(
            containerColor = LocalColors.current.background.accent.themeDefault,
            contentColor = LocalColors.current.content.accent.neutralLight,
            disabledContainerColor = LocalColors.current.background.accent.neutralNone,
            disabledContentColor = LocalColors.current.content.accent.neutralDefault,
        ),
        enabled = enabled,
        onClick = onClick,
        border = borderStroke,
    ) {
        Box(
            modifier = Modifier
                .padding(LocalSpacing.current.s12)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = iconPainter,
                modifier = Modifier.size(20.dp),
                contentDescription = null
            )
        }
    }
}

// Price note with a clickable fees link, followed by the fee info card.
@Composable
private fun CommissionsInfo(
    onShowCommissions: (String?) -> Unit,
    commissionText: String,
    modifier: Modifier = Modifier
) {
    // The fees link and the info card body both report a click with null, so the caller cannot
    // tell them apart by the argument.
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth()) {
            DravirixText(
                style = LocalTypographies.current.paragraph.small,
                text = rememberLocalizedTextRes(TextRes.Other.DISPLAYED_PRICES_TEXT),
                color = LocalColors.current.content.page.mainModerate
            )
            // The leading space separates the link from the preceding sentence, because the two
            // texts are separate composables placed in one Row.
            DravirixText(
                style = LocalTypographies.current.paragraph.small,
                text = " " + rememberLocalizedTextRes(TextRes.Other.FEES_BUTTON_TEXT),
                modifier = Modifier.clickable { onShowCommissions(null) },
                color = LocalColors.current.content.accent.themeDefault
            )
        }

        Spacer(modifier = Modifier.height(LocalSpacing.current.s24))

        // commissionText becomes the card body, and the whole body is clickable rather than a link
        // inside it.
        InfoCard(
            title = rememberLocalizedTextRes(TextRes.Other.FEE_BOX_TITLE),
            infoText = commissionText,
            onLinkClicked = onShowCommissions,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Info-colored container with a title above a clickable body. Clicking the body calls
 * onLinkClicked with null.
 */
@Composable
private fun InfoCard(
    title: String,
    infoText: String,
    onLinkClicked: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = LocalShapes.current.three,
        color = LocalColors.current.background.container.info,
        contentColor = LocalColors.current.content.page.mainDefault,
    ) {
        Column {
            DravirixText(
                style = LocalTypographies.current.paragraph.small,
                text = title
            )
            DravirixText(
                style = LocalTypographies.current.paragraph.small,
                text = infoText,
                modifier = Modifier.clickable { onLinkClicked(null) }
            )
        }
    }
}
