/*
 * Renders the news section of an artist's detail screen. It shows a localized header, then one
 * clickable, fixed-height card for each news item. Each card shows a cropped image with the item's
 * title on a translucent dark strip along its bottom edge. Taps go back to the caller as the
 * item's position in the list plus the item itself, so what a tap does is decided outside this
 * composable.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNews
import com.dravirix.moa.walletui.R
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.dravirix.moa.walletui.ui.utils.Log

/**
 * Tag shared by the debug log call below.
 */
private const val TAG = "ArtistNewsView"
/**
 * The caller's modifier applies only to the outer column. The Int passed to onNewsClicked is the
 * zero-based position from forEachIndexed, so tapping the third card passes 2 with that item.
 */
@Composable
fun ArtistNewsView(
    artistInfo: ArtistDetailModel,
    onNewsClicked: (Int, ArtistNews) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Runs on every composition of this function, so the same artist name can be logged
    // repeatedly.
    Log.d(TAG, "-> ${TAG} :${artistInfo.name}")
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is drawn even when there is no news, so the section title can appear with no
        // cards beneath it.
        EventDetailSubSectionHeader(
            title = rememberLocalizedTextRes(
                textRes = WalletTextRes.servicenews_title,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = LocalAppSizes.current.large,
                )
        )
        // A null news list skips all cards, and an empty list gives the same result because the
        // loop never runs.
        artistInfo.news?.let {
            // Each card sets its height before its bottom padding in the modifier chain. The gap
            // between cards therefore comes out of the 300 dp rather than being added to it.
            it.forEachIndexed() { index, newsItem ->
                WalletCard(
                    onClick = {
                        onNewsClicked(index,newsItem)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp)
                        .padding(
                            bottom = LocalAppSizes.current.default
                        ),
                ) {
                    // Children draw in order, so the image is laid down first and the title strip
                    // is painted over it.
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Previews cannot load remote images, so a bundled placeholder is shown instead
                        if (LocalInspectionMode.current) {
                            Image(
                                painter = painterResource(id = R.drawable.my_events_header),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxSize()
                            )
                        } else {
                            // The image is cropped to fill the whole card whatever its aspect
                            // ratio.
                            WalletAsyncImage(
                                imageUrlValue = newsItem.newsImg,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                        // The strip hugs the bottom edge and is only as tall as its text plus
                        // padding. Black at 65% opacity keeps the white title readable over any
                        // image.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(WalletColors.black.copy(alpha = 0.65f))
                                .align(
                                    alignment = Alignment.BottomCenter,
                                )
                        ) {
                            // A null title becomes an empty string, so the strip still shows at
                            // its padded height but with no text.
                            WalletText(
                                text = newsItem.title.orEmpty(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = LocalAppSizes.current.small,
                                        vertical = LocalAppSizes.current.default,
                                    ),
                                color = WalletColors.white,
                                style = LocalAppTypography.current.bodySmall
                            )
                        }
                    }
                }
            }
        }

    }

}


