/*
 * Renders a card that tells the user an event has service news, such as a cancellation or a
 * relocation. ServiceNewsView reads the news item's url and status. The url decides whether the
 * card is enabled, whether a trailing chevron is drawn, and what is passed to onShowServiceNews on
 * click. The private serviceNewsTexts extension turns the status into an optional localized
 * description. Two previews render the same relocated sample, once with isMOA set to true and once
 * with the theme's default.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.service.catalogcontent.models.catalog.ServiceNews
import com.dravirix.moa.service.catalogcontent.models.catalog.ShowServiceNews
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberOptLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

@Composable
fun ServiceNewsView(
    onShowServiceNews:(url: String) -> Unit,
    serviceNews: ServiceNews,
    modifier: Modifier = Modifier
) {
    // Computed once so the card's enabled state and the trailing chevron always agree; a null url
    // gives a disabled card with no chevron.
    val hasUrl = serviceNews.url != null
    val serviceNewsText = serviceNews.showServiceNews.serviceNewsTexts()

    WalletCard(
        modifier = modifier,
        enabled = hasUrl,
        onClick = {
            serviceNews.url?.let{ url ->
                onShowServiceNews(url)
            }
        },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppSizes.current.default),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.NEW_RELEASES),
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = LocalAppColorScheme.current.warning
            )
            // The weight of 1f makes the text column take the width left between the leading icon
            // and the optional chevron, so long text wraps instead of pushing the chevron out.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                WalletText(
                    text = rememberLocalizedTextRes(WalletTextRes.servicenews_headline),
                    style = LocalAppTypography.current.bodyMediumBold,
                )
                // When the status maps to no description, only the headline is shown.
                serviceNewsText?.let{ text ->
                    WalletText(
                        text = text,
                        style = LocalAppTypography.current.bodyMedium,
                    )
                }
            }
            if (hasUrl) {
                Icon(
                    painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.CHEVRON_RIGHT),
                    contentDescription = null,
                    tint = LocalAppColorScheme.current.primary
                )
            }
        }
    }
}

/**
 * Must be composable because it calls rememberOptLocalizedTextRes. The receiver may be null; a
 * null receiver, or any value other than CANCELLED or RELOCATED, falls into the else branch, so a
 * null resource is passed on.
 */
@Composable
private fun ShowServiceNews?.serviceNewsTexts(): String? {
    val textRes = when(this) {
        ShowServiceNews.CANCELLED -> WalletTextRes.servicenews_description_canceled
        ShowServiceNews.RELOCATED -> WalletTextRes.servicenews_description_relocated
        else -> null
    }
    return rememberOptLocalizedTextRes(textRes)
}

/**
 * The sample pairs RELOCATED with a non-null url, so the description, the enabled state and the
 * chevron all appear.
 */
@Preview(name = "Preview_ServiceNewsView_MOA")
@Composable
private fun Preview_ServiceNewsView_MOA() {
    DynamicWalletAppTheme(isMOA = true) {
        ServiceNewsView(
            onShowServiceNews = {},
            serviceNews = ServiceNews(
                url = "dummy",
                showServiceNews = ShowServiceNews.RELOCATED
            )
        )
    }
}

@Preview(name = "Preview_ServiceNewsView_P24")
@Composable
private fun Preview_ServiceNewsView_P24() {
    // Uses the theme's default for isMOA, in contrast to the preview above.
    DynamicWalletAppTheme {
        ServiceNewsView(
            onShowServiceNews = {},
            serviceNews = ServiceNews(
                url = "dummy",
                showServiceNews = ShowServiceNews.RELOCATED
            ),
        )
    }
}
