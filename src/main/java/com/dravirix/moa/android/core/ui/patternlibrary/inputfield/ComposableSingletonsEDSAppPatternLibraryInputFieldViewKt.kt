/*
 * Holds composable lambdas as object properties for the input field pattern library screen. Five
 * icon lambdas draw search or close icons from LocalIcons, and inputFieldSamples plugs them into
 * the start and end slots of labelled EDSAppInputField examples. Each sample keeps its own text in
 * remembered state, so typing changes only that field. The lambdas read icons, spacing and text
 * styles from the composition they are called in, so the theme locals in scope decide how they
 * look.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.inputfield

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.ui.composables.inputfield.EDSAppInputField
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Shared composable content for the input field pattern library view.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:max-line-length")
object ComposableSingletonsEDSAppPatternLibraryInputFieldViewKt {

    /**
     * Start slot of the "Start + End Content Slots" sample. The null contentDescription makes the
     * icon decorative, so it gets no spoken label.
     */
    internal val startEndSearchIcon: @Composable () -> Unit = {
        Icon(
            painter = LocalIcons.current.action.search,
            contentDescription = null,
        )
    }

    /**
     * Draws the same search icon as startEndSearchIcon, but is used as the start slot of the
     * alternative sample.
     */
    internal val alternativeSearchIcon: @Composable () -> Unit = {
        Icon(
            painter = LocalIcons.current.action.search,
            contentDescription = null,
        )
    }

    /**
     * End slot of the error-state sample, drawn next to that field's error text.
     */
    internal val errorCloseIcon: @Composable () -> Unit = {
        Icon(
            painter = LocalIcons.current.action.close,
            contentDescription = null,
        )
    }

    /**
     * End slot of the alternative sample, paired with alternativeSearchIcon.
     */
    internal val alternativeCloseIcon: @Composable () -> Unit = {
        Icon(
            painter = LocalIcons.current.action.close,
            contentDescription = null,
        )
    }

    /**
     * End slot paired with startEndSearchIcon in the first start and end sample.
     */
    internal val startEndCloseIcon: @Composable () -> Unit = {
        Icon(
            painter = LocalIcons.current.action.close,
            contentDescription = null,
        )
    }

    internal val inputFieldSamples: @Composable ColumnScope.() -> Unit = {
        var defaultText by remember { mutableStateOf("Default") }
        var placeholderEmailText by remember { mutableStateOf("") }
        var iconText by remember { mutableStateOf("With painter icons") }
        var errorText by remember { mutableStateOf("Invalid value") }
        var searchText by remember { mutableStateOf("With vector icons") }

        EDSAppText(
            text = "Default",
            style = LocalTextStyles.current.label.emphasize.medium,
        )

        EDSAppInputField(
            value = defaultText,
            onValueChange = { defaultText = it },
            modifier = Modifier.fillMaxWidth(),
            inputLabel = "Default",
        )

        VerticalSpacer(spacingSize = LocalDimens.current.container.gap.md)

        EDSAppText(
            text = "Placeholder",
            style = LocalTextStyles.current.label.emphasize.medium,
        )

        EDSAppInputField(
            value = placeholderEmailText,
            onValueChange = { placeholderEmailText = it },
            modifier = Modifier.fillMaxWidth(),
            inputLabel = "Email",
            placeHolderText = "name@mail.example",
        )

        VerticalSpacer(spacingSize = LocalDimens.current.container.gap.md)

        EDSAppText(
            text = "Start + End Content Slots",
            style = LocalTextStyles.current.label.emphasize.medium,
        )

        EDSAppInputField(
            value = iconText,
            onValueChange = { iconText = it },
            modifier = Modifier.fillMaxWidth(),
            inputLabel = "Search",
            startContent = startEndSearchIcon,
            endContent = startEndCloseIcon,
        )

        VerticalSpacer(spacingSize = LocalDimens.current.container.gap.md)

        EDSAppText(
            text = "Error State",
            style = LocalTextStyles.current.label.emphasize.medium,
        )

        EDSAppInputField(
            value = errorText,
            onValueChange = { errorText = it },
            modifier = Modifier.fillMaxWidth(),
            inputLabel = "Email",
            errorText = "Please enter a valid email",
            endContent = errorCloseIcon,
            isError = true,
        )

        VerticalSpacer(spacingSize = LocalDimens.current.container.gap.md)

        EDSAppText(
            text = "Start + End Content Slots (Alternative)",
            style = LocalTextStyles.current.label.emphasize.medium,
        )

        EDSAppInputField(
            value = searchText,
            onValueChange = { searchText = it },
            modifier = Modifier.fillMaxWidth(),
            inputLabel = "Search",
            startContent = alternativeSearchIcon,
            endContent = alternativeCloseIcon,
        )
    }

    /**
     * Renders the full EDSAppPatternLibraryInputFieldView with no arguments, so a preview shows
     * the screen with its default state.
     */
    internal val inputFieldViewPreview: @Composable () -> Unit = {
        EDSAppPatternLibraryInputFieldView()
    }
}
