/*
 * Renders a tappable card that summarizes one artist: an optional round thumbnail, a localized
 * caption above the artist's name, and a trailing chevron. The whole card forwards taps to
 * onArtistInfoClicked, and the function holds no state of its own, so it redraws purely from the
 * model passed in. Spacing, colours and type styles come from the app's theme composition locals.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.utils.Log

/**
 * Tag for the debug log call below.
 */
private const val TAG = "ArtistInfoView"

@Composable
fun ArtistInfoView(
    artistInfo: ArtistDetailModel,
    onArtistInfoClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Runs on every composition and recomposition, so it may log repeatedly; a null name is
    // concatenated as the text "null".
    Log.d(TAG, "-> ArtistInfoView :" + artistInfo.name)
    WalletCard(
        modifier = modifier,
        onClick = { onArtistInfoClicked() }
    ) {
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the
        // image, text column and chevron share one height for vertical centering.
        Row(
            modifier = Modifier
                .padding(LocalAppSizes.current.default)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no image URL nothing is drawn here, and the text column starts right after the
            // row padding.
            artistInfo.artistImg?.let { artistImageUrl ->
                WalletAsyncImage(
                    imageUrlValue = artistImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                            .size(50.dp)
                            .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            }

            // weight(1f) gives the column all width left over after the 50dp image and the
            // chevron, keeping the chevron pinned to the end.
            Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                        .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WalletText(
                    text = rememberLocalizedTextRes(WalletTextRes.artistinfo_description),
                    style = LocalAppTypography.current.bodyMedium
                )

                // orEmpty() turns a missing name into an empty line, so the caption still shows on
                // its own.
                WalletText(
                    text = artistInfo.name.orEmpty(),
                    style = LocalAppTypography.current.bodyMediumBold
                )
            }
            // contentDescription is null because the chevron is decorative; the card's click is
            // the only action.
            Icon(
                painter = rememberIconResourceMapper().painterResourceFromEnum(
                    IconResourceEnum.CHEVRON_RIGHT
                ),
                tint = LocalAppColorScheme.current.tint,
                contentDescription = null
            )
        }
    }
}


