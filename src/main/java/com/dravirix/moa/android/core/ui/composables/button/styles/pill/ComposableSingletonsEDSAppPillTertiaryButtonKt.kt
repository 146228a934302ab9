package com.dravirix.moa.android.core.ui.composables.button.styles.pill

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

// Preview content for the tertiary pill button variants.
internal object `ComposableSingletons$EDSAppPillTertiaryButtonKt` {
    /**
     * Three arguments are given and the remaining parameters use their defaults. Changing a
     * default in the button function changes this preview too.
     */
    internal val `lambda$-927858500`: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button Enabled",
            {},
            Modifier.wrapContentSize(),
        )
    }

    /**
     * The two nulls are placeholders that let false reach the sixth positional parameter. The
     * label text plays no part in the button's state.
     */
    internal val `lambda$-1195916941`: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button Disabled",
            {},
            Modifier.wrapContentSize(),
            null,
            null,
            false,
        )
    }

    internal val `lambda$-1121416746`: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    /**
     * The first painter slot is null and the second is set, the reverse of the previous call, so
     * the slots can be compared.
     */
    internal val `lambda$-1804804300`: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            null,
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    internal val `lambda$1320875909`: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    /**
     * False in the sixth slot with a painter present shows that flag together with an icon, unlike
     * the plain disabled preview.
     */
    internal val `lambda$1393712025`: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            false,
        )
    }

    /**
     * The eighth argument is true only in this preview. The size previews that follow pass false
     * there.
     */
    internal val `lambda$1083694609`: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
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
     * ButtonSize is the ninth positional argument, so every slot before it is spelled out with the
     * same values in all three size previews.
     */
    internal val `lambda$-718802046`: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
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

    internal val `lambda$1611140748`: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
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

    internal val `lambda$2109175990`: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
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
