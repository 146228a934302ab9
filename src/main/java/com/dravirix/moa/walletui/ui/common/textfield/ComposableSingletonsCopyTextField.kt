/*
 * Holds six ready-made composable lambdas, each drawing a CopyTextField with the same placeholder
 * label and text in one of three states: Enabled, Disabled or CopiedToClipboard. Each state has
 * two values with identical bodies and different keys. Every body reads LocalDimens when it
 * composes, so its spacing follows whatever dimension tokens the calling composition supplies.
 */
package com.dravirix.moa.walletui.ui.common.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/**
 * Shows the Enabled state. Its integer key is distinct from the other five values, so each
 * instance keeps its own identity even where bodies match.
 */
internal val copyTextFieldEnabled = composableLambdaInstance(
    key = -540968900,
    tracked = false,
    block = @Composable {
        // Padding is applied before fillMaxWidth, so the gap sits outside the field and the field
        // fills the width left inside it: xs on the left and right, xxs above and below.
        CopyTextField(
            label = "Label",
            text = "Text to copy",
            state = CopyTextFieldState.Enabled,
            modifier = Modifier
                .padding(
                    horizontal = LocalDimens.current.container.gap.xs,
                    vertical = LocalDimens.current.container.gap.xxs,
                )
                .fillMaxWidth(),
        )
    },
)

/**
 * Shows the Disabled state with the same fixed label, text and spacing as the Enabled value.
 */
internal val copyTextFieldDisabled = composableLambdaInstance(
    key = 409602433,
    tracked = false,
    block = @Composable {
        CopyTextField(
            label = "Label",
            text = "Text to copy",
            state = CopyTextFieldState.Disabled,
            modifier = Modifier
                .padding(
                    horizontal = LocalDimens.current.container.gap.xs,
                    vertical = LocalDimens.current.container.gap.xxs,
                )
                .fillMaxWidth(),
        )
    },
)

/**
 * Shows the CopiedToClipboard state. Only the state argument differs from the two values above.
 */
internal val copyTextFieldCopiedToClipboard = composableLambdaInstance(
    key = -1623926478,
    tracked = false,
    block = @Composable {
        CopyTextField(
            label = "Label",
            text = "Text to copy",
            state = CopyTextFieldState.CopiedToClipboard,
            modifier = Modifier
                .padding(
                    horizontal = LocalDimens.current.container.gap.xs,
                    vertical = LocalDimens.current.container.gap.xxs,
                )
                .fillMaxWidth(),
        )
    },
)

/**
 * Renders exactly what copyTextFieldEnabled renders, under its own key.
 */
internal val copyTextFieldEnabledSecond = composableLambdaInstance(
    key = -1421640348,
    tracked = false,
    block = @Composable {
        CopyTextField(
            label = "Label",
            text = "Text to copy",
            state = CopyTextFieldState.Enabled,
            modifier = Modifier
                .padding(
                    horizontal = LocalDimens.current.container.gap.xs,
                    vertical = LocalDimens.current.container.gap.xxs,
                )
                .fillMaxWidth(),
        )
    },
)

/**
 * Renders exactly what copyTextFieldDisabled renders, under its own key.
 */
internal val copyTextFieldDisabledSecond = composableLambdaInstance(
    key = -1121408679,
    tracked = false,
    block = @Composable {
        CopyTextField(
            label = "Label",
            text = "Text to copy",
            state = CopyTextFieldState.Disabled,
            modifier = Modifier
                .padding(
                    horizontal = LocalDimens.current.container.gap.xs,
                    vertical = LocalDimens.current.container.gap.xxs,
                )
                .fillMaxWidth(),
        )
    },
)

/**
 * Renders exactly what copyTextFieldCopiedToClipboard renders, under its own key.
 */
internal val copyTextFieldCopiedToClipboardSecond = composableLambdaInstance(
    key = 728796250,
    tracked = false,
    block = @Composable {
        CopyTextField(
            label = "Label",
            text = "Text to copy",
            state = CopyTextFieldState.CopiedToClipboard,
            modifier = Modifier
                .padding(
                    horizontal = LocalDimens.current.container.gap.xs,
                    vertical = LocalDimens.current.container.gap.xxs,
                )
                .fillMaxWidth(),
        )
    },
)
