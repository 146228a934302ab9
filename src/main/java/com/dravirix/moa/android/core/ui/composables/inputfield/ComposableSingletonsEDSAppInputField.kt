/*
 * Holds Compose preview content for the input field as composable lambdas stored in internal
 * properties of one object. Field lambdas call EDSAppInputField or EDSAppInputFieldContent with
 * fixed text, a full-width modifier and a no-op onValueChange, so typing never changes what is
 * shown. Icon lambdas supply the leading and trailing slots, and Surface lambdas host a field on a
 * themed background. The lambdas reach each other through property reads, so the object must
 * finish initializing before any of them is composed.
 */
package com.dravirix.moa.android.core.ui.composables.inputfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.EDSAppForceColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons

/**
 * Preview content for [EDSAppInputField] and [EDSAppInputFieldContent].
 */
object ComposableSingletonsEDSAppInputField {

    /**
     * Nested lambdas are referenced by property name and read when the lambda runs, not when it is
     * created. Forward references such as errorFieldDropDownIcon therefore work, as long as none of
     * these lambdas is invoked while the object is still initializing.
     */
    internal val errorField: @Composable () -> Unit = @Composable {
        // This pairs with emptyErrorField, which also sets isError but passes an empty value, so
        // the two show error styling with and without text.
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Test",
            onValueChange = {},
            supportingText = "errormessage",
            trailingIcon = errorFieldDropDownIcon,
            isError = true
        )
    }

    /**
     * Icons are wrapped in composable lambdas because LocalIcons.current reads a CompositionLocal,
     * which is only available during composition.
     */
    internal val nonErrorFieldDropDownIcon: @Composable () -> Unit = @Composable {
        // A null contentDescription makes the icon decorative, so accessibility services announce
        // nothing for it.
        Icon(LocalIcons.current.action.dropDown, null)
    }

    /**
     * Material3 Surface draws its background from the current color scheme and sets a matching
     * content color for the field inside it.
     */
    internal val errorFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = errorField)
    }

    /**
     * The same field as errorField with isError false and no supporting text, so the two
     * differ only in error styling.
     */
    internal val nonErrorField: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Test",
            onValueChange = {},
            trailingIcon = nonErrorFieldDropDownIcon,
            isError = false
        )
    }

    internal val nonErrorFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = nonErrorField)
    }

    /**
     * Each field gets its own icon lambdas even where the drawing is identical, so changing one
     * preview's icon leaves the others alone.
     */
    internal val filledLabelledFieldSearchIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    internal val noBlinkingCursorFieldDropDownIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    internal val trailingIconFieldDropDownIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    /**
     * isError, label and supportingText are not passed here, so this preview shows whatever
     * defaults EDSAppInputField declares for them.
     */
    internal val trailingIconField: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Test",
            onValueChange = {},
            trailingIcon = trailingIconFieldDropDownIcon
        )
    }

    internal val bothIconsFieldSearchIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    /**
     * The trailing icon is declared further down the object; the read happens only when this
     * lambda runs, so the order of declaration does not matter.
     */
    internal val bothIconsField: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Test",
            onValueChange = {},
            leadingIcon = bothIconsFieldSearchIcon,
            trailingIcon = bothIconsFieldDropDownIcon
        )
    }

    /**
     * This is the mirror of trailingIconField: the leading slot is filled and the trailing slot is
     * left unset.
     */
    internal val leadingIconField: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Test",
            onValueChange = {},
            leadingIcon = leadingIconFieldSearchIcon
        )
    }

    internal val filledLabelledFieldDropDownIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    /**
     * "Placeholder" is passed as the value here, so this shows filled text beside a label and
     * hint. Compare placeholderField, which leaves the value empty and passes a real placeholder.
     */
    internal val filledLabelledField: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Placeholder",
            onValueChange = {},
            label = "Label",
            supportingText = "Hint",
            leadingIcon = filledLabelledFieldSearchIcon,
            trailingIcon = filledLabelledFieldDropDownIcon
        )
    }

    /**
     * An empty value is what lets the placeholder text appear alongside the label and hint.
     */
    internal val placeholderField: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "",
            label = "Label",
            supportingText = "Hint",
            placeholder = "Placeholder",
            onValueChange = {},
            leadingIcon = placeholderFieldSearchIcon,
            trailingIcon = placeholderFieldDropDownIcon
        )
    }

    /**
     * Used as the trailing icon of bothIconsField, which is declared above this property.
     */
    internal val bothIconsFieldDropDownIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    internal val placeholderFieldSearchIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    internal val placeholderFieldDropDownIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    internal val disabledFieldDropDownIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    /**
     * This calls EDSAppInputFieldContent rather than EDSAppInputField; apart from that and
     * isDisabled, its arguments match placeholderField, so the two previews differ only in the
     * disabled state.
     */
    internal val disabledField: @Composable () -> Unit = @Composable {
        EDSAppInputFieldContent(
            modifier = Modifier.fillMaxWidth(),
            value = "",
            label = "Label",
            supportingText = "Hint",
            placeholder = "Placeholder",
            onValueChange = {},
            leadingIcon = disabledFieldSearchIcon,
            trailingIcon = disabledFieldDropDownIcon,
            isDisabled = true
        )
    }

    /**
     * Each preview that has a Surface wrapper is rendered through it rather than directly.
     */
    internal val disabledFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = disabledField)
    }

    internal val leadingIconFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = leadingIconField)
    }

    /**
     * Reads emptyErrorField, declared at the end of the object, when the Surface composes its
     * content.
     */
    internal val emptyErrorFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = emptyErrorField)
    }

    internal val noBlinkingCursorFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = noBlinkingCursorField)
    }

    internal val bothIconsFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = bothIconsField)
    }

    /**
     * Renders placeholderField under the dravirixEncore scheme instead of the ambient one.
     */
    internal val encorePlaceholderField: @Composable () -> Unit = @Composable {
        // The Surface wrapper, not the bare field, is passed as content, so the background is also
        // composed inside the forced scheme call.
        EDSAppForceColorScheme(dravirixEncore, placeholderFieldSurface)
    }

    internal val filledLabelledFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = filledLabelledField)
    }

    internal val noBlinkingCursorFieldSearchIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    /**
     * Reads placeholderOnlyField, which is declared below and is only looked up when this lambda
     * runs.
     */
    internal val placeholderOnlyFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = placeholderOnlyField)
    }

    internal val leadingIconFieldSearchIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    /**
     * Used by errorField near the top of the object, a forward reference that resolves when
     * errorField is composed.
     */
    internal val errorFieldDropDownIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    internal val trailingIconFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = trailingIconField)
    }

    internal val disabledFieldSearchIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    /**
     * Apart from passing enableBlinkingCursorOnError = false, its arguments match
     * placeholderField, and isError is left at its default.
     */
    internal val noBlinkingCursorField: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "",
            label = "Label",
            supportingText = "Hint",
            placeholder = "Placeholder",
            onValueChange = {},
            leadingIcon = noBlinkingCursorFieldSearchIcon,
            trailingIcon = noBlinkingCursorFieldDropDownIcon,
            enableBlinkingCursorOnError = false
        )
    }

    /**
     * This is the smallest preview: no label, hint, icons or error flag, only placeholder text
     * over an empty value.
     */
    internal val placeholderOnlyField: @Composable () -> Unit = @Composable {
        EDSAppInputFieldContent(
            modifier = Modifier.fillMaxWidth(),
            value = "",
            onValueChange = {},
            placeholder = "Placeholder text"
        )
    }

    internal val placeholderFieldSurface: @Composable () -> Unit = @Composable {
        Surface(content = placeholderField)
    }

    internal val emptyErrorFieldDropDownIcon: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    /**
     * The hint is passed as supportingText together with isError, so the same text slot that shows
     * a hint elsewhere is drawn here in the error state.
     */
    internal val emptyErrorField: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "",
            onValueChange = {},
            supportingText = "my hint",
            trailingIcon = emptyErrorFieldDropDownIcon,
            isError = true
        )
    }
}
