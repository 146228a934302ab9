/*
 * Holds twelve composable lambdas. Each renders one copy field with the fixed label "Label" and
 * the copy text "Text to copy". Together they cover every pairing of the Primary and Secondary
 * variants with the Enabled, Disabled and CopiedToClipboard states. Each builds the same modifier:
 * a horizontal inset of the xs container gap, a vertical inset of the xxs gap, then fillMaxWidth.
 * The lambdas share no state and need no call order. The names ending in Alt repeat the first six
 * pairings argument for argument.
 */
package com.dravirix.moa.android.core.ui.composables.copyfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/**
 * Reads LocalDimens.current inside the lambda, so the spacing comes from whatever dimension tokens
 * are provided where this is composed. Invoke it only from within composition.
 */
internal val primaryEnabled: @Composable () -> Unit = {
    EDSAppCopyField.Primary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.Enabled,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * Differs from primaryEnabled only in its Disabled state, so comparing the two renders isolates
 * what that state changes.
 */
internal val primaryDisabled: @Composable () -> Unit = {
    EDSAppCopyField.Primary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.Disabled,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * The copied state is passed in as an argument rather than reached through any action inside this
 * lambda.
 */
internal val primaryCopied: @Composable () -> Unit = {
    EDSAppCopyField.Primary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.CopiedToClipboard,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * Because padding comes before fillMaxWidth, the field fills only the width left inside the inset.
 * If the parent were 360dp and xs were 8dp, the field would be 344dp wide.
 */
internal val secondaryEnabled: @Composable () -> Unit = {
    EDSAppCopyField.Secondary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.Enabled,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * This is the Secondary counterpart of primaryDisabled, with identical arguments apart from the
 * variant.
 */
internal val secondaryDisabled: @Composable () -> Unit = {
    EDSAppCopyField.Secondary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.Disabled,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * Pairs with primaryCopied, so the two variants can be compared in the copied state under the same
 * spacing.
 */
internal val secondaryCopied: @Composable () -> Unit = {
    EDSAppCopyField.Secondary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.CopiedToClipboard,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * Matches primaryEnabled exactly, but it is a separate lambda, so editing one leaves the other as
 * it was.
 */
internal val primaryEnabledAlt: @Composable () -> Unit = {
    EDSAppCopyField.Primary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.Enabled,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * Same arguments as primaryDisabled, with the Disabled state and the xs and xxs insets.
 */
internal val primaryDisabledAlt: @Composable () -> Unit = {
    EDSAppCopyField.Primary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.Disabled,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * Same arguments as primaryCopied. The spacing is still read from LocalDimens at composition time.
 */
internal val primaryCopiedAlt: @Composable () -> Unit = {
    EDSAppCopyField.Primary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.CopiedToClipboard,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * Same arguments as secondaryEnabled. It must run inside composition, because it reads a
 * CompositionLocal.
 */
internal val secondaryEnabledAlt: @Composable () -> Unit = {
    EDSAppCopyField.Secondary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.Enabled,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * Same arguments as secondaryDisabled, with the Secondary variant and the Disabled state.
 */
internal val secondaryDisabledAlt: @Composable () -> Unit = {
    EDSAppCopyField.Secondary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.Disabled,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}

/**
 * Same arguments as secondaryCopied. This is the last of the six Alt pairings, closing the second
 * set of three states per variant.
 */
internal val secondaryCopiedAlt: @Composable () -> Unit = {
    EDSAppCopyField.Secondary(
        label = "Label",
        textToCopy = "Text to copy",
        state = EDSAppCopyFieldState.CopiedToClipboard,
        modifier = Modifier
            .padding(
                horizontal = LocalDimens.current.container.gap.xs,
                vertical = LocalDimens.current.container.gap.xxs,
            )
            .fillMaxWidth(),
    )
}
