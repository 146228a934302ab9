/*
 * Defines fixed, ready-to-render composable lambdas, each showing one configuration of
 * EDSAppListSingleActionItem with literal text and no-op callbacks. Small slot lambdas (checkbox,
 * action text, arrow, price row) are declared first and then passed into the item lambdas as
 * prefix, suffix or suffixPriceSection. Theme values are read through LocalTextStyles, LocalColors
 * and LocalDimens only when a lambda is invoked inside composition, so the enclosing theme decides
 * the final look. The values ending in 2 repeat the first set one for one, each item referring to
 * its own numbered slot lambdas.
 */
package com.dravirix.moa.android.core.ui.composables.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Minimal case: only the required text and onClick are passed, and every other parameter keeps its
 * default.
 */
internal val labelOnlyItem: @Composable () -> Unit = @Composable {
    EDSAppListSingleActionItem(
        text = "Label only",
        onClick = {},
    )
}
/**
 * The checked state is a literal and the change callback does nothing, so nothing here can change
 * what this checkbox shows.
 */
internal val checkedCheckbox: @Composable () -> Unit = @Composable {
    EDSAppCheckbox(checked = true, onCheckedChange = {  })
}
/**
 * Pairs selected = true with the checked checkbox prefix, so both markers show the same state.
 */
internal val selectedCheckboxItem: @Composable () -> Unit = @Composable {
    EDSAppListSingleActionItem(
        text = "Berlin",
        onClick = {},
        selected = true,
        prefix = checkedCheckbox,
    )
}
/**
 * Style and color are read from composition locals at call time, so this lambda must run inside a
 * composition that provides them.
 */
internal val actionText: @Composable () -> Unit = @Composable {
    EDSAppText(
        text = "Action",
        style = LocalTextStyles.current.label.default.small,
        color = LocalColors.current.content.secondary,
    )
}
/**
 * Fills all three text slots (overline, text, description) and adds a trailing text suffix.
 */
internal val overlineItem: @Composable () -> Unit = @Composable {
    EDSAppListSingleActionItem(
        text = "Main label",
        onClick = {},
        overline = "Overline text",
        description = "Supporting description text",
        suffix = actionText,
    )
}
/**
 * A plain ">" in the large default label style serves as the trailing arrow.
 */
internal val arrowText: @Composable () -> Unit = @Composable {
    EDSAppText(
        text = ">",
        style = LocalTextStyles.current.label.default.large,
        color = LocalColors.current.content.secondary,
    )
}
/**
 * Lays out three texts side by side with the xxxxs container gap between each one. They are
 * centered vertically so the different text styles line up on one axis.
 */
internal val priceRow: @Composable () -> Unit = @Composable {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxxs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        EDSAppText(
            text = "from",
            style = LocalTextStyles.current.label.default.small,
            color = LocalColors.current.content.secondary,
        )
        // The first amount uses the promotion color and an emphasized label style. The second
        // amount uses a title style and the primary color.
        EDSAppText(
            text = "€ 429,00",
            style = LocalTextStyles.current.label.emphasize.large,
            color = LocalColors.current.content.promotion.three,
        )
        EDSAppText(
            text = "€ 395,00",
            style = LocalTextStyles.current.title.emphasize.xxSmall,
            color = LocalColors.current.content.primary,
        )
    }
}
/**
 * Supplies both suffix and suffixPriceSection, so the item gets the arrow and the price row at
 * once. How the two are arranged is decided by EDSAppListSingleActionItem.
 */
internal val priceItem: @Composable () -> Unit = @Composable {
    EDSAppListSingleActionItem(
        text = "Label text",
        onClick = {},
        description = "Supporting line text, lorem ipsum dolor",
        suffix = arrowText,
        suffixPriceSection = priceRow,
    )
}
internal val labelOnlyItem2: @Composable () -> Unit = @Composable {
    EDSAppListSingleActionItem(
        text = "Label only",
        onClick = {},
    )
}
internal val checkedCheckbox2: @Composable () -> Unit = @Composable {
    EDSAppCheckbox(checked = true, onCheckedChange = {  })
}
/**
 * References checkedCheckbox2 rather than checkedCheckbox, so this copy shares no slot lambdas
 * with the first set.
 */
internal val selectedCheckboxItem2: @Composable () -> Unit = @Composable {
    EDSAppListSingleActionItem(
        text = "Berlin",
        onClick = {},
        selected = true,
        prefix = checkedCheckbox2,
    )
}
internal val actionText2: @Composable () -> Unit = @Composable {
    EDSAppText(
        text = "Action",
        style = LocalTextStyles.current.label.default.small,
        color = LocalColors.current.content.secondary,
    )
}
internal val overlineItem2: @Composable () -> Unit = @Composable {
    EDSAppListSingleActionItem(
        text = "Main label",
        onClick = {},
        overline = "Overline text",
        description = "Supporting description text",
        suffix = actionText2,
    )
}
internal val arrowText2: @Composable () -> Unit = @Composable {
    EDSAppText(
        text = ">",
        style = LocalTextStyles.current.label.default.large,
        color = LocalColors.current.content.secondary,
    )
}
internal val priceRow2: @Composable () -> Unit = @Composable {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxxs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        EDSAppText(
            text = "from",
            style = LocalTextStyles.current.label.default.small,
            color = LocalColors.current.content.secondary,
        )
        EDSAppText(
            text = "€ 429,00",
            style = LocalTextStyles.current.label.emphasize.large,
            color = LocalColors.current.content.promotion.three,
        )
        EDSAppText(
            text = "€ 395,00",
            style = LocalTextStyles.current.title.emphasize.xxSmall,
            color = LocalColors.current.content.primary,
        )
    }
}
/**
 * Uses arrowText2 and priceRow2 and matches priceItem in content and styling.
 */
internal val priceItem2: @Composable () -> Unit = @Composable {
    EDSAppListSingleActionItem(
        text = "Label text",
        onClick = {},
        description = "Supporting line text, lorem ipsum dolor",
        suffix = arrowText2,
        suffixPriceSection = priceRow2,
    )
}
