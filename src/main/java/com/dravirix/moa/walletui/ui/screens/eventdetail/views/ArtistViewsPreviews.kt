/*
 * Compose previews for the artist views of the event detail. Each one takes its data from
 * PreviewHelper.artistDetailModel, wraps the view in DynamicWalletAppTheme and passes click
 * handlers that do nothing, so a preview shows layout only. Two previews of the info view use the
 * same long-named model and differ only in the theme's isMOA flag, so the two theme variants can
 * be compared side by side. The news and playlist previews wrap their view in a Surface and pad it
 * only horizontally.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNews
import com.dravirix.moa.service.catalogcontent.models.catalog.ITunesTrack
import com.dravirix.moa.walletui.R
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.dividers.HorizontalSpacer
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

/**
 * This preview uses the theme's default arguments. The padding reads LocalAppSizes inside the
 * theme's content lambda, so it uses the sizes that theme provides rather than those of the outer
 * composition.
 */
@Composable
@Preview
fun ArtistInfoViewPreview() {
    // The long name shows how the column wraps onto a second line.
    val model = PreviewHelper.artistDetailModel.copy(
        name = "Langer Text zur Artist Info und so weiter, wo ist die Zweite Zeile ?"
    )
    DynamicWalletAppTheme {
        // onArtistInfoClicked is an empty lambda, so tapping the preview has no effect.
        ArtistInfoView(
            artistInfo = model,
            onArtistInfoClicked = {},
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalAppSizes.current.default),
        )
    }
}

@Composable
@Preview
fun ArtistInfoView_MOA_Preview() {
    // The model is built exactly as in ArtistInfoViewPreview, so only the theme flag differs
    // between the two renderings.
    val model = PreviewHelper.artistDetailModel.copy(
        name = "Langer Text zur Artist Info und so weiter, wo ist die Zweite Zeile ?"
    )
    // This is the same preview rendered with the isMoaWallet theme variant.
    DynamicWalletAppTheme(isMOA = true) {
        ArtistInfoView(
            artistInfo = model,
            onArtistInfoClicked = {},
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalAppSizes.current.default),
        )
    }
}

@PreviewWalletLightDark
@Composable
fun ArtistNewsViewPreview() {
    // Sample data gives the preview its news cards, which show the bundled placeholder image.
    val artistInfo = PreviewHelper.artistDetailModel
    DynamicWalletAppTheme(true) {
        // Surface draws a background and sets a content colour behind the news view, so the cards
        // are not shown on a bare preview canvas.
        Surface {
            // The news callback receives two arguments, and both are ignored here.
            ArtistNewsView(
                artistInfo = artistInfo,
                onNewsClicked = { _, _ ->

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
            )
        }
    }
}

/**
 * This preview is private, so only the preview tooling refers to it. It renders the playlist in
 * the isMOA variant of the theme.
 */
@Preview
@Composable
private fun ArtistPlaylistViewPreview() {
    // The model is read once and used both as the view's data and as the source of the played
    // track id below.
    val artistDetailModel = PreviewHelper.artistDetailModel
    DynamicWalletAppTheme(isMOA = true) {
        // The track callback is wrapped in remember, so the same lambda instance is passed on
        // every recomposition. playedTrackId falls back to null when the model has no artist track
        // data or an empty track list.
        Surface {
            // The first track, if any, is passed as the played one so the preview shows both the
            // pause and the play state.
            ArtistPlaylistView(
                artistInfo = artistDetailModel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppSizes.current.default,
                    ),
                playedTrackId = artistDetailModel.iTunesArtist?.tracks?.firstOrNull()?.trackId,
                onITunesClicked = remember {
                    { _: Int, _: ITunesTrack ->
                    }
                }
            )
        }
    }
}
