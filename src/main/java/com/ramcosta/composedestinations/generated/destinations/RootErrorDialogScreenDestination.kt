/*
 * Shows ErrorDialogScreen in the library's default dialog style. The only argument, a
 * WalletTranslatable, is turned into text by walletTranslatableNavType when invoke builds the
 * route. The same nav type turns it back when argsFrom reads a Bundle or a SavedStateHandle, and
 * Content passes the result to the screen as navArgs.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.screens.dialog.error.ErrorDialogNavArgs
import com.dravirix.moa.walletui.ui.screens.dialog.error.ErrorDialogScreen
import com.ramcosta.composedestinations.generated.navtype.walletTranslatableNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The error dialog; the error text travels as a serialized WalletTranslatable.
 */
public object RootErrorDialogScreenDestination : BaseRoute(), TypedDestinationSpec<ErrorDialogNavArgs> {
    override val baseRoute: String = "root/error_dialog_screen"

    /**
     * This is a single mandatory path segment, so the serialized value must not contain a raw '/',
     * or the route will not match.
     */
    override val route: String = "$baseRoute/{errorWalletTranslatable}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("errorWalletTranslatable") {
                // The custom nav type must be able to read back whatever its serializeValue
                // writes, because invoke and argsFrom rely on that same pair.
                type = walletTranslatableNavType
            },
        )

    /**
     * Uses the library's plain dialog style rather than the app-specific dialog styles that other
     * destinations here use.
     */
    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    @Composable
    override fun DestinationScope<ErrorDialogNavArgs>.Content() {
        ErrorDialogScreen(navigator = destinationsNavigator, navArgs = navArgs)
    }

    /**
     * Throws a RuntimeException when the key is absent, so the dialog never opens without an error
     * to show.
     */
    override fun argsFrom(bundle: Bundle?): ErrorDialogNavArgs = ErrorDialogNavArgs(
            errorWalletTranslatable = walletTranslatableNavType.safeGet(bundle, "errorWalletTranslatable") ?: throw RuntimeException("'errorWalletTranslatable' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): ErrorDialogNavArgs = ErrorDialogNavArgs(
            errorWalletTranslatable = walletTranslatableNavType.get(savedStateHandle, "errorWalletTranslatable") ?: throw RuntimeException("'errorWalletTranslatable' argument is mandatory, but was not present!"),
    )

    override fun invoke(navArgs: ErrorDialogNavArgs): Direction = invoke(
        errorWalletTranslatable = navArgs.errorWalletTranslatable,
    )

    public operator fun invoke(
        errorWalletTranslatable: WalletTranslatable,
    ): Direction = Direction(
        route = baseRoute +
            "/${walletTranslatableNavType.serializeValue(errorWalletTranslatable)}"
    )

    override fun toString(): String = "RootErrorDialogScreenDestination"
}
