/*
 * Shows OverlayDialogScreen in an edge-to-edge dialog style. Both arguments are nullable query
 * parameters that default to null: a whole Overlay serialized through overlayNavType, and a string
 * id. invoke always writes both, argsFrom reads both back without throwing when either is missing,
 * and Content gives the screen only the navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.EdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.screens.overlay.OverlayDialogScreen
import com.dravirix.moa.walletui.ui.screens.overlay.OverlayDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.overlay.model.Overlay
import com.ramcosta.composedestinations.generated.navtype.overlayNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The CRM overlay, shown either from the overlay itself or loaded by its id.
 */
public object RootOverlayDialogScreenDestination : BaseRoute(), TypedDestinationSpec<OverlayDialogScreenNavArgs> {
    override val baseRoute: String = "root/overlay_dialog_screen"

    /**
     * There are no path segments, so root/overlay_dialog_screen on its own matches, and both
     * values are then null.
     */
    override val route: String = "$baseRoute?overlay={overlay}&overlayId={overlayId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("overlay") {
                // A custom nav type carries the whole Overlay; its serializeValue and its
                // read-back must agree for argsFrom to rebuild the object.
                type = overlayNavType
                nullable = true
                defaultValue = null
            },
            navArgument("overlayId") {
                type = stringNavType
                nullable = true
                defaultValue = null
            },
        )

    override val style: DestinationStyle = EdgeToEdgeDialogStyle

    @Composable
    override fun DestinationScope<OverlayDialogScreenNavArgs>.Content() {
        OverlayDialogScreen(navigator = destinationsNavigator)
    }

    /**
     * Neither value throws when absent, so both fields of the returned args may be null.
     */
    override fun argsFrom(bundle: Bundle?): OverlayDialogScreenNavArgs = OverlayDialogScreenNavArgs(
            overlay = overlayNavType.safeGet(bundle, "overlay"),
            overlayId = stringNavType.safeGet(bundle, "overlayId"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): OverlayDialogScreenNavArgs = OverlayDialogScreenNavArgs(
            overlay = overlayNavType.get(savedStateHandle, "overlay"),
            overlayId = stringNavType.get(savedStateHandle, "overlayId"),
    )

    /**
     * Forwards both fields, so an Overlay or an id read from one entry reproduces that entry's
     * route.
     */
    override fun invoke(navArgs: OverlayDialogScreenNavArgs): Direction = invoke(
        overlay = navArgs.overlay,
        overlayId = navArgs.overlayId,
    )

    /**
     * Both parameters are optional. invoke(overlayId = "O7") writes overlayId=O7 together with the
     * serialized null form of overlay.
     */
    public operator fun invoke(
        overlay: Overlay? = null,
        overlayId: String? = null,
    ): Direction = Direction(
        route = baseRoute +
            "?overlay=${overlayNavType.serializeValue(overlay)}" +
            "&overlayId=${stringNavType.serializeValue("overlayId", overlayId)}"
    )

    override fun toString(): String = "RootOverlayDialogScreenDestination"
}
