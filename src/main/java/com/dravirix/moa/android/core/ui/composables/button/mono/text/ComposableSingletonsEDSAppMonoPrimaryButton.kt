/*
 * Holds ten fixed composable contents, each rendering one EDSAppMonoPrimaryButton configuration:
 * enabled, disabled, leading icon, trailing icon, both icons, disabled with a leading icon, full
 * desktop, and the three ButtonSize values. Each field is built once, when the object is first
 * accessed, so every caller shares the same lambda instance instead of getting a new one per
 * composition. The lambdas capture nothing, hold no state and pass an empty onClick, so invoking
 * them only draws the button. Icon painters are created inside each lambda because
 * rememberVectorPainter is composable and must run during composition.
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

// Sample contents for EDSAppMonoPrimaryButton, each registered under its composition group key.
internal object `ComposableSingletons$EDSAppMonoPrimaryButtonKt` {

    /**
     * Each field is registered under the key passed to composableLambdaInstance, e.g.
     * enabledButton under key -1115819925. The cast exposes the lambda as a
     * function taking the Composer and an Int of change flags.
     */
    internal val enabledButton: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1115819925,
                    false, @Composable {
                // Only the modifier, text and onClick are given, so enabled state, icons, desktop
                // flag and size all fall back to the button's own parameter defaults.
                EDSAppMonoPrimaryButton(modifier = Modifier.wrapContentSize(),
                        text = "Button Enabled",
                        onClick = {})
            }) as Function2<Composer, Int, Unit>

    internal val disabledButton: Function2<Composer, Int, Unit> =
            composableLambdaInstance(1538995436,
                    false, @Composable {
                // Apart from the label, isEnable = false is the only change from enabledButton, so
                // comparing the two isolates the disabled styling.
                EDSAppMonoPrimaryButton(text = "Button Disabled",
                        onClick = {},
                        isEnable = false, modifier = Modifier.wrapContentSize())
            }) as Function2<Composer, Int, Unit>

    internal val leadingIconButton: Function2<Composer, Int, Unit> =
            composableLambdaInstance(1375495569,
                    false, @Composable {
                // rememberVectorPainter runs in this lambda's composition and keeps its painter
                // across recompositions, so the icon is not rebuilt each time the sample
                // recomposes.
                EDSAppMonoPrimaryButton(text = "Button with Icon",
                        onClick = {},
                        leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
                        modifier = Modifier.wrapContentSize())
            }) as Function2<Composer, Int, Unit>

    internal val trailingIconButton: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1240334645,
                    false, @Composable {
                // Same label and icon as leadingIconButton, but passed as trailingIcon, so only
                // the icon's position differs.
                EDSAppMonoPrimaryButton(text = "Button with Icon",
                        onClick = {},
                        trailingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
                        modifier = Modifier.wrapContentSize())
            }) as Function2<Composer, Int, Unit>

    internal val bothIconsButton: Function2<Composer, Int, Unit> =
            composableLambdaInstance(744843546,
                    false, @Composable {
                // The two rememberVectorPainter calls occupy separate remember slots, so the
                // leading and trailing icons are distinct painter instances of the same vector.
                EDSAppMonoPrimaryButton(text = "Button with Icon",
                        onClick = {},
                        leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
                        trailingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
                        modifier = Modifier.wrapContentSize())
            }) as Function2<Composer, Int, Unit>

    internal val disabledLeadingIconButton: Function2<Composer, Int, Unit> =
            composableLambdaInstance(1460364422,
                    false, @Composable {
                // Combines isEnable = false with a leading icon, covering the disabled state with
                // an icon present.
                EDSAppMonoPrimaryButton(text = "Button with Icon",
                        onClick = {},
                        leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
                        isEnable = false, modifier = Modifier.wrapContentSize())
            }) as Function2<Composer, Int, Unit>

    internal val fullDesktopButton: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-898567370,
                    false, @Composable {
                // The only sample with isFullDesktop set to true; isEnable = true is passed
                // explicitly here, while the earlier enabled samples leave it out.
                EDSAppMonoPrimaryButton(modifier = Modifier.wrapContentSize(),
                        text = "Button with Icon",
                        onClick = {},
                        leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
                        isEnable = true,
                        isFullDesktop = true)
            }) as Function2<Composer, Int, Unit>

    internal val smallButton: Function2<Composer, Int, Unit> =
            composableLambdaInstance(575367269,
                    false, @Composable {
                // The small, medium and large samples pass identical arguments except buttonSize,
                // so any difference among them comes from ButtonSize alone.
                EDSAppMonoPrimaryButton(modifier = Modifier.wrapContentSize(),
                        text = "Button with Icon",
                        onClick = {},
                        leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
                        isEnable = true,
                        isFullDesktop = false,
                        buttonSize = ButtonSize.SMALL)
            }) as Function2<Composer, Int, Unit>

    internal val mediumButton: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-2075639437,
                    false, @Composable {
                // MEDIUM variant; all other arguments match smallButton.
                EDSAppMonoPrimaryButton(modifier = Modifier.wrapContentSize(),
                        text = "Button with Icon",
                        onClick = {},
                        leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
                        isEnable = true,
                        isFullDesktop = false,
                        buttonSize = ButtonSize.MEDIUM)
            }) as Function2<Composer, Int, Unit>

    internal val largeButton: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-861335631,
                    false, @Composable {
                // LARGE closes the size series, and isFullDesktop = false is stated explicitly so
                // the desktop flag cannot affect the size comparison.
                EDSAppMonoPrimaryButton(modifier = Modifier.wrapContentSize(),
                        text = "Button with Icon",
                        onClick = {},
                        leadingIcon = rememberVectorPainter(Icons.Default.ShoppingCart),
                        isEnable = true,
                        isFullDesktop = false,
                        buttonSize = ButtonSize.LARGE)
            }) as Function2<Composer, Int, Unit>
}
