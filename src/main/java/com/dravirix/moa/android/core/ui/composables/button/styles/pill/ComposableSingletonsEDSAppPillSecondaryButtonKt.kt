package com.dravirix.moa.android.core.ui.composables.button.styles.pill

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

// Preview content for the secondary pill button variants.
internal object `ComposableSingletons$EDSAppPillSecondaryButtonKt` {
    /**
     * Wrapping content lets the button measure at its own size instead of filling the preview.
     * Every parameter after the modifier falls back to its default.
     */
    internal val `lambda$-338846048`: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button Enabled",
            {},
            Modifier.wrapContentSize(),
        )
    }

    /**
     * The nulls fill the two painter slots positionally so that false lands in the sixth
     * parameter. That flag is all that separates this call from the enabled one.
     */
    internal val `lambda$1842728793`: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button Disabled",
            {},
            Modifier.wrapContentSize(),
            null,
            null,
            false,
        )
    }

    internal val `lambda$-1079719738`: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    /**
     * A painter in the second slot with null in the first isolates that slot. The shared label
     * does not tell these icon previews apart.
     */
    internal val `lambda$-19277384`: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            null,
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    /**
     * Each rememberVectorPainter call remembers its own painter, so both slots get separate
     * instances of the same icon.
     */
    internal val `lambda$-1437961849`: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    internal val `lambda$350480883`: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            false,
        )
    }

    /**
     * The only change from the previous preview is true in the eighth position.
     */
    internal val `lambda$-1440744469`: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            true,
            true,
        )
    }

    /**
     * The small, medium and large previews differ only in ButtonSize. If the button function's
     * parameters were reordered, these positional calls could still compile with values in other
     * slots.
     */
    internal val `lambda$-2001849702`: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            true,
            false,
            ButtonSize.SMALL,
        )
    }

    internal val `lambda$-386091168`: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            true,
            false,
            ButtonSize.MEDIUM,
        )
    }

    internal val `lambda$-233876506`: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            true,
            false,
            ButtonSize.LARGE,
        )
    }
}
