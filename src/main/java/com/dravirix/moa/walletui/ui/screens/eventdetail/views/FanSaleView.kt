/*
 * Renders a bordered promotional card with a header, a body paragraph and a full-width button that
 * calls back to the caller when clicked. FanSaleView reads theme composition locals (color scheme,
 * shapes, sizes, typography and a UI feature toggle), so it must be composed inside a theme that
 * provides them, as both previews do through DynamicWalletAppTheme. The toggle's isMOA flag
 * chooses both the card background and the button color, which lets one composable serve two
 * brandings. The two preview functions render the card once for each branding.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.walletBorder
import com.dravirix.moa.walletui.ui.common.buttons.WalletButtonWhite
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppShapes
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppTypography
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle

/**
 * Holds no remembered state and reports clicks only through onFanSaleClicked; contentColor, which
 * defaults to the theme foreground, colors both texts but not the button.
 */
@Composable
fun FanSaleView(
    header: String,
    text: String,
    button: String,
    onFanSaleClicked: () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = localAppColorScheme.current.foreground
) {
    // Checked again on every composition; when isMOA is true the background follows the theme,
    // otherwise it is the same literal color whatever the theme.
    val bgColor = if (localAppUIFeatureToggle.current.isMOA) {
        localAppColorScheme.current.alwaysPrimary
    } else {
        // fixed color for p24
        Color(0xFF324679)

    }
    // Modifier order matters: clip comes before the border and background, so both are confined to
    // the medium shape; the caller's modifier comes first, so any caller padding sits outside the
    // border.
    Column(
        modifier = modifier
            .clip(localAppShapes.current.medium)
            .walletBorder()
            .background(bgColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Adds only a small outer inset; the inner column's weight of 1f makes it take the width
        // left over after this padding.
        Row(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, bottom = localAppSizes.current.small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight is available here only because this Column is a direct child of the Row
            // above.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start, modifier = Modifier.weight(1f)
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // As the row's only weighted child, the header takes the row's remaining
                    // width, so long headers wrap instead of overflowing.
                    WalletText(
                        text = header, modifier = Modifier
                            .padding(
                                start = localAppSizes.current.default,
                                top = localAppSizes.current.default,
                                end = localAppSizes.current.small
                            )
                            .weight(10f), color = contentColor,
                        style = localAppTypography.current.h2
                    )
                }

                // Uses the same start, top and end insets as the header, so both texts line up on
                // one left edge.
                WalletText(
                    text = text, modifier = Modifier
                        .padding(
                            start = localAppSizes.current.default,
                            top = localAppSizes.current.default,
                            end = localAppSizes.current.small
                        ), color = contentColor,
                    style = localAppTypography.current.bodyMedium
                )

                // Equal default padding on all four sides keeps the button away from the card
                // edges.
                Box(
                    modifier = Modifier
                        .padding(
                            start = localAppSizes.current.default,
                            top = localAppSizes.current.default,
                            end = localAppSizes.current.default,
                            bottom = localAppSizes.current.default,
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // button
                    Column(
                        verticalArrangement = Arrangement.spacedBy(localAppSizes.current.small),
                        modifier = Modifier
                    ) {
                        // Follows the same isMOA switch as the background: the theme accent for
                        // MOA, otherwise a constant black.
                        val buttonColor = if (localAppUIFeatureToggle.current.isMOA) {
                            localAppColorScheme.current.accent
                        } else {
                            WalletColors.black
                        }
                        // enabled is fixed to true, so the button is always clickable; the lambda
                        // forwards to the callback at click time, and fillMaxWidth stretches the
                        // button across the padded Box.
                        WalletButtonWhite(
                            onClick = { onFanSaleClicked() },
                            text = button,
                            modifier = Modifier.Companion.fillMaxWidth(),
                            color = buttonColor,
                            enabled = true,
                        )
                    }
                }
            }
        }
    }
}
/**
 * Sets isMOA to true to show the themed background and accent button, and uses a long
 * multi-sentence body to show wrapping.
 */
@Composable
@Preview(name = "MOA")
fun FanSaleView_MOA_Preview() {
    DynamicWalletAppTheme(isMOA = true, content = {
        FanSaleView(
            modifier = Modifier.Companion.padding(7.dp),
            header = "Fan-to-Fan Sale",
            text = "Bei dem Fan-to-Fan Sale handelt es sich um einen direkten Verkauf durch einen Fan. Das Verkaufsangebot findet über eine externe Plattform statt. " +
                    "Der Verkäufer hat den existierenden Tickets einen eigenen Preis auferlegt, welcher im Angebot sichtbar ist.",
            button = "Zum Fan-to-Fan Sale",
            onFanSaleClicked = {},
            contentColor = localAppColorScheme.current.foreground
        )
    })
}

@Composable
@Preview(name = "P24")
fun FanSaleView_P24_Preview() {
    // Passes no isMOA, so the theme's default toggle decides the branding; the short key-like
    // strings show the layout with minimal text.
    DynamicWalletAppTheme(content = {
        FanSaleView(
            modifier = Modifier.Companion.padding(7.dp),
            header = "fanSale.header",
            text = "fanSale.text",
            button = "fanSale.button",
            onFanSaleClicked = {},
            contentColor = localAppColorScheme.current.foreground
        )
    })
}
