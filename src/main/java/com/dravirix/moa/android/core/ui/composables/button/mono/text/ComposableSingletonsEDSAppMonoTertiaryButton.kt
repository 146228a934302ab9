/*
 * Mirrors the primary samples for EDSAppMonoTertiaryButton, with ten fixed composable contents
 * that reuse the same labels, icon and arguments, so matching fields in the two objects can be
 * compared directly. Fields are created once, when the object is first accessed, and every caller
 * reuses them. Each lambda draws a single button with a no-op onClick and wrapContentSize. Each
 * ShoppingCart painter is built inside composition, where rememberVectorPainter is allowed to run.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.text

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

// Sample contents for EDSAppMonoTertiaryButton, each registered under its composition group key.
internal object `ComposableSingletons$EDSAppMonoTertiaryButtonKt` {

    /**
     * Same pattern as the primary samples: each field is registered under its key
     * (trailingIconButton under key -1584889043). The false argument is the tracked flag, and the
     * cast exposes the lambda as a function of Composer and an Int of change flags.
     */
    internal val enabledButton: Function2<Composer, Int, Unit> = composableLambdaInstance(479380937, false, @Composable {
        // Leaves isEnable, icons, isFullDesktop and buttonSize at the button's defaults, making
        // this the baseline that the other samples differ from.
        EDSAppMonoTertiaryButton(
            modifier = Modifier.wrapContentSize(),
            text = "Button Enabled",
            onClick = { /* no-op */ },
        )
    }) as Function2<Composer, Int, Unit>

    internal val disabledButton: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1307432236, false, @Composable {
            // Differs from enabledButton only in its label and in isEnable = false.
            EDSAppMonoTertiaryButton(
                modifier = Modifier.wrapContentSize(),
                text = "Button Disabled",
                onClick = { /* no-op */ },
                isEnable = false,
            )
        }) as Function2<Composer, Int, Unit>

    internal val leadingIconButton: Function2<Composer, Int, Unit> = composableLambdaInstance(315832675, false, @Composable {
        // The painter is remembered in this lambda's composition, so a recomposition of the sample
        // reuses it instead of rebuilding the vector.
        EDSAppMonoTertiaryButton(
            modifier = Modifier.wrapContentSize(),
            text = "Button with Icon",
            onClick = { /* no-op */ },
            leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }) as Function2<Composer, Int, Unit>

    internal val trailingIconButton: Function2<Composer, Int, Unit> = composableLambdaInstance(-1584889043, false, @Composable {
        // The same icon is moved to trailingIcon, while the leading slot stays at its default.
        EDSAppMonoTertiaryButton(
            modifier = Modifier.wrapContentSize(),
            text = "Button with Icon",
            onClick = { /* no-op */ },
            trailingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }) as Function2<Composer, Int, Unit>

    internal val bothIconsButton: Function2<Composer, Int, Unit> = composableLambdaInstance(-388392898, false, @Composable {
        // Each rememberVectorPainter call gets its own remembered slot, so the two icons are
        // separate painter objects built from one vector.
        EDSAppMonoTertiaryButton(
            modifier = Modifier.wrapContentSize(),
            text = "Button with Icon",
            onClick = { /* no-op */ },
            leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
            trailingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }) as Function2<Composer, Int, Unit>

    internal val disabledLeadingIconButton: Function2<Composer, Int, Unit> = composableLambdaInstance(532403410, false, @Composable {
        // Pairs isEnable = false with a leading icon to cover the disabled state with an icon
        // present.
        EDSAppMonoTertiaryButton(
            modifier = Modifier.wrapContentSize(),
            text = "Button with Icon",
            onClick = { /* no-op */ },
            leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
            isEnable = false,
        )
    }) as Function2<Composer, Int, Unit>

    internal val fullDesktopButton: Function2<Composer, Int, Unit> = composableLambdaInstance(-1460641698, false, @Composable {
        // The only tertiary sample with isFullDesktop = true; isEnable = true is passed explicitly
        // here, unlike the earlier enabled samples.
        EDSAppMonoTertiaryButton(
            modifier = Modifier.wrapContentSize(),
            text = "Button with Icon",
            onClick = { /* no-op */ },
            leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
            isEnable = true,
            isFullDesktop = true,
        )
    }) as Function2<Composer, Int, Unit>

    internal val smallButton: Function2<Composer, Int, Unit> = composableLambdaInstance(-1766345585, false, @Composable {
        // The small, medium and large samples differ only in buttonSize and keep the icon, label,
        // enabled state and desktop flag fixed.
        EDSAppMonoTertiaryButton(
            modifier = Modifier.wrapContentSize(),
            text = "Button with Icon",
            onClick = { /* no-op */ },
            leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
            isEnable = true,
            isFullDesktop = false,
            buttonSize = ButtonSize.SMALL,
        )
    }) as Function2<Composer, Int, Unit>

    internal val mediumButton: Function2<Composer, Int, Unit> = composableLambdaInstance(-1708400123, false, @Composable {
        // MEDIUM variant; all other arguments match smallButton.
        EDSAppMonoTertiaryButton(
            modifier = Modifier.wrapContentSize(),
            text = "Button with Icon",
            onClick = { /* no-op */ },
            leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
            isEnable = true,
            isFullDesktop = false,
            buttonSize = ButtonSize.MEDIUM,
        )
    }) as Function2<Composer, Int, Unit>

    internal val largeButton: Function2<Composer, Int, Unit> = composableLambdaInstance(940504771, false, @Composable {
        // LARGE variant and last of the size series, with the same fixed arguments as smallButton
        // and mediumButton.
        EDSAppMonoTertiaryButton(
            modifier = Modifier.wrapContentSize(),
            text = "Button with Icon",
            onClick = { /* no-op */ },
            leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
            isEnable = true,
            isFullDesktop = false,
            buttonSize = ButtonSize.LARGE,
        )
    }) as Function2<Composer, Int, Unit>
}
