package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation

// Round icon badge: a distance pin for location groups, a star otherwise.
@Composable
private fun PetrolBlueIcon(
    variation: ExploreFeedSwimGroupLayoutVariation,
    iconBackgroundSize: Dp = 48.dp,
    iconSize: Dp = 20.dp,
) {
    // clip must come before background, or the background fills the whole square and ignores the
    // rounded shape; the box is square, so the full radius token rounds it evenly.
    Box(
        modifier = Modifier
            .size(iconBackgroundSize)
            .clip(RoundedCornerShape(localDimens.current.container.radius.full))
            .background(localColors.current.container.background.secondary),
        contentAlignment = Alignment.Center,
    ) {
        // Any variation other than LOCATION falls back to the star. The icon is decorative, so a
        // null contentDescription keeps screen readers from announcing it.
        Icon(
            painter = painterResource(
                id = if (variation == ExploreFeedSwimGroupLayoutVariation.LOCATION) R.drawable.ic_distance else R.drawable.ic_star,
            ),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = localColors.current.content.primary,
        )
    }
}

// Previews
@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Location_DravirixEncore() {
    // The items are filtered down to event items only, so the preview renders just that item type.
    EDSAppTheme(theme = dravirixEncore) {
        SwimGroupPetrolBlue(
            title = "Around you",
            items = previewExploreFeedSwimGroupItems.filter { item -> item is ExploreFeedSwimGroupEventItem },
            variation = ExploreFeedSwimGroupLayoutVariation.LOCATION,
            onEventClick = {},
        )
    }
}

/**
 * This preview matches the one above except for the theme, so screenshots compare the two themes
 * on the same content.
 */
@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Location_FnacEncore() {
    EDSAppTheme(theme = fnacEncore) {
        SwimGroupPetrolBlue(
            title = "Around you",
            items = previewExploreFeedSwimGroupItems.filter { item -> item is ExploreFeedSwimGroupEventItem },
            variation = ExploreFeedSwimGroupLayoutVariation.LOCATION,
            onEventClick = {},
        )
    }
}
