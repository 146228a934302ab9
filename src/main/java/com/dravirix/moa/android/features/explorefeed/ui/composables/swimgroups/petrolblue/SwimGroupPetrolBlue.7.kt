package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore

// Preview composables that render the petrol blue swim group in the Dravirix
// and Fnac themes.

@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Star_DravirixEncore() {
    // The theme wraps everything so that PreviewSurface and the swim group inside both take their
    // colors from dravirixEncore.
    EDSAppTheme(dravirixEncore) {
        PreviewSurface {
            SwimGroupPetrolBlue(
                swimGroupModel = previewStarModel(),
                handlers = previewHandlers(),
            )
        }
    }
}

@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Star_FnacEncore() {
    // Uses the same star model and handlers as the Dravirix variant, so the theme is the only
    // difference between the two.
    EDSAppTheme(fnacEncore) {
        PreviewSurface {
            SwimGroupPetrolBlue(
                swimGroupModel = previewStarModel(),
                handlers = previewHandlers(),
            )
        }
    }
}

@Composable
fun PetrolBlue_Preview_QuickAccessTiles_DravirixEncore() {
    EDSAppTheme(dravirixEncore) {
        PreviewSurface {
            SwimGroupPetrolBlue(
                swimGroupModel = previewTilesModel(),
                handlers = previewHandlers(),
            )
        }
    }
}

@Composable
fun PetrolBlue_Preview_QuickAccessTiles_FnacEncore() {
    EDSAppTheme(fnacEncore) {
        PreviewSurface {
            SwimGroupPetrolBlue(
                swimGroupModel = previewTilesModel(),
                handlers = previewHandlers(),
            )
        }
    }
}

@Composable
fun PetrolBlue_Preview_Location_ScreenSizes() {
    // Only the Dravirix theme is applied here; no Fnac variant of the location model exists.
    EDSAppTheme(dravirixEncore) {
        PreviewSurface {
            SwimGroupPetrolBlue(
                swimGroupModel = previewLocationModel(),
                handlers = previewHandlers(),
            )
        }
    }
}
