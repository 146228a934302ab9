/*
 * Defines a bottom-sheet destination in the detail pane that shows InfoBottomSheetScreen with a
 * header and a body text. invoke places both texts into path segments to form a Direction. The
 * route and arguments let the navigation library parse them back, and argsFrom rebuilds
 * InfoBottomSheetNavArgs from a Bundle or SavedStateHandle. Unlike the hand-back destinations,
 * Content hands the parsed navArgs straight to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.screens.bottommodal.InfoBottomSheetNavArgs
import com.dravirix.moa.walletui.ui.screens.bottommodal.InfoBottomSheetScreen
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The info bottom sheet in the detail pane; header and body text travel as path arguments.
 */
public object DetailPaneInfoBottomSheetScreenDestination : BaseRoute(), TypedDestinationSpec<InfoBottomSheetNavArgs> {
    override val baseRoute: String = "detail_pane/info_bottom_sheet_screen"

    /**
     * Whole display texts travel as path segments, so a slash or other reserved character inside
     * them only survives if serializeValue encodes it before the route is matched.
     */
    override val route: String = "$baseRoute/{headerText}/{bodyText}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("headerText") {
                type = stringNavType
            },
            navArgument("bodyText") {
                type = stringNavType
            },
        )

    /**
     * DestinationStyleBottomSheet makes this destination appear as a bottom sheet rather than as a
     * dialog or a full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<InfoBottomSheetNavArgs>.Content() {
        // Both the navigator and the args read from the back stack entry reach the screen.
        InfoBottomSheetScreen(navigator = destinationsNavigator, navArgs = navArgs)
    }

    /**
     * Both texts are required; a missing one throws instead of showing a sheet without a header or
     * body.
     */
    override fun argsFrom(bundle: Bundle?): InfoBottomSheetNavArgs = InfoBottomSheetNavArgs(
            headerText = stringNavType.safeGet(bundle, "headerText") ?: throw RuntimeException("'headerText' argument is mandatory, but was not present!"),
            bodyText = stringNavType.safeGet(bundle, "bodyText") ?: throw RuntimeException("'bodyText' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): InfoBottomSheetNavArgs = InfoBottomSheetNavArgs(
            headerText = stringNavType.get(savedStateHandle, "headerText") ?: throw RuntimeException("'headerText' argument is mandatory, but was not present!"),
            bodyText = stringNavType.get(savedStateHandle, "bodyText") ?: throw RuntimeException("'bodyText' argument is mandatory, but was not present!"),
    )

    override fun invoke(navArgs: InfoBottomSheetNavArgs): Direction = invoke(
        headerText = navArgs.headerText,
        bodyText = navArgs.bodyText,
    )

    /**
     * For example, headerText "Info" and bodyText "Done" give
     * detail_pane/info_bottom_sheet_screen/Info/Done. Texts with spaces or slashes come out as
     * whatever serializeValue makes of them.
     */
    public operator fun invoke(
        headerText: String,
        bodyText: String,
    ): Direction = Direction(
        route = baseRoute +
            "/${stringNavType.serializeValue("headerText", headerText)}" +
            "/${stringNavType.serializeValue("bodyText", bodyText)}"
    )

    override fun toString(): String = "DetailPaneInfoBottomSheetScreenDestination"
}
