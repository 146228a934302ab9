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
     * created. Forward references such as lambda1022869286 therefore work, as long as none of
     * these lambdas is invoked while the object is still initializing.
     */
    internal val lambda86172649: @Composable () -> Unit = @Composable {
        // Error state with supporting text and a trailing icon but no label.
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Test",
            onValueChange = {},
            supportingText = "errormessage",
            trailingIcon = lambda1022869286,
            isError = true
        )
    }

    /**
     * Icons are wrapped in composable lambdas because LocalIcons.current reads a CompositionLocal,
     * which is only available during composition.
     */
    internal val lambda372550109: @Composable () -> Unit = @Composable {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(LocalIcons.current.action.dropDown, null)
    }

    /**
     * Surface supplies a background and content color behind the field so each preview renders
     * against the theme rather than a transparent canvas.
     */
    internal val lambda1804386052: @Composable () -> Unit = @Composable {
        Surface(content = lambda86172649)
    }

    /**
     * The same field as lambda86172649 with isError false and no supporting text, so the two
     * differ only in error styling.
     */
    internal val lambda1898262642: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Test",
            onValueChange = {},
            trailingIcon = lambda372550109,
            isError = false
        )
    }

    internal val lambda1986804685: @Composable () -> Unit = @Composable {
        Surface(content = lambda1898262642)
    }

    internal val lambda255899295: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    internal val lambda400533938: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    internal val lambda214900322: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    internal val lambda2069824975: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Test",
            onValueChange = {},
            trailingIcon = lambda214900322
        )
    }

    internal val lambda836061534: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    internal val lambda422240402: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Test",
            onValueChange = {},
            leadingIcon = lambda836061534,
            trailingIcon = lambda665222077
        )
    }

    internal val lambda760302698: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Test",
            onValueChange = {},
            leadingIcon = lambda1903126138
        )
    }

    internal val lambda813883358: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    /**
     * "Placeholder" is passed as the value here, so this shows filled text beside a label and
     * hint. Compare lambda870732895, which leaves the value empty and passes a real placeholder.
     */
    internal val lambda834444975: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "Placeholder",
            onValueChange = {},
            label = "Label",
            supportingText = "Hint",
            leadingIcon = lambda255899295,
            trailingIcon = lambda813883358
        )
    }

    /**
     * The value is empty so that the placeholder can show together with label, hint and both
     * icons.
     */
    internal val lambda870732895: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "",
            label = "Label",
            supportingText = "Hint",
            placeholder = "Placeholder",
            onValueChange = {},
            leadingIcon = lambda717933679,
            trailingIcon = lambda1029084112
        )
    }

    internal val lambda665222077: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    internal val lambda717933679: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    internal val lambda1029084112: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    internal val lambda2043191268: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    /**
     * This calls EDSAppInputFieldContent rather than EDSAppInputField and sets isDisabled, to
     * preview the disabled look.
     */
    internal val lambda720284870: @Composable () -> Unit = @Composable {
        EDSAppInputFieldContent(
            modifier = Modifier.fillMaxWidth(),
            value = "",
            label = "Label",
            supportingText = "Hint",
            placeholder = "Placeholder",
            onValueChange = {},
            leadingIcon = lambda1206396325,
            trailingIcon = lambda2043191268,
            isDisabled = true
        )
    }

    internal val lambda1215353749: @Composable () -> Unit = @Composable {
        Surface(content = lambda720284870)
    }

    internal val lambda1223154821: @Composable () -> Unit = @Composable {
        Surface(content = lambda760302698)
    }

    internal val lambda1222216881: @Composable () -> Unit = @Composable {
        Surface(content = lambda662019530)
    }

    internal val lambda1280532572: @Composable () -> Unit = @Composable {
        Surface(content = lambda1884191359)
    }

    internal val lambda1453468179: @Composable () -> Unit = @Composable {
        Surface(content = lambda422240402)
    }

    /**
     * Renders the lambda870732895 field under the dravirixEncore scheme instead of the ambient one.
     */
    internal val lambda1584819218: @Composable () -> Unit = @Composable {
        EDSAppForceColorScheme(dravirixEncore, lambda1369022694)
    }

    internal val lambda1735514380: @Composable () -> Unit = @Composable {
        Surface(content = lambda834444975)
    }

    internal val lambda1571742609: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    internal val lambda1899773721: @Composable () -> Unit = @Composable {
        Surface(content = lambda1264950210)
    }

    internal val lambda1903126138: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    internal val lambda1022869286: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    internal val lambda1094898956: @Composable () -> Unit = @Composable {
        Surface(content = lambda2069824975)
    }

    internal val lambda1206396325: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.search, null)
    }

    /**
     * Passes enableBlinkingCursorOnError = false without setting isError.
     */
    internal val lambda1884191359: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "",
            label = "Label",
            supportingText = "Hint",
            placeholder = "Placeholder",
            onValueChange = {},
            leadingIcon = lambda1571742609,
            trailingIcon = lambda400533938,
            enableBlinkingCursorOnError = false
        )
    }

    /**
     * This is the smallest call shown: an empty value and a placeholder, with no label, hint or
     * icons.
     */
    internal val lambda1264950210: @Composable () -> Unit = @Composable {
        EDSAppInputFieldContent(
            modifier = Modifier.fillMaxWidth(),
            value = "",
            onValueChange = {},
            placeholder = "Placeholder text"
        )
    }

    internal val lambda1369022694: @Composable () -> Unit = @Composable {
        Surface(content = lambda870732895)
    }

    internal val lambda2011717305: @Composable () -> Unit = @Composable {
        Icon(LocalIcons.current.action.dropDown, null)
    }

    /**
     * Error state with an empty value, so only the hint and trailing icon carry content.
     */
    internal val lambda662019530: @Composable () -> Unit = @Composable {
        EDSAppInputField(
            modifier = Modifier.fillMaxWidth(),
            value = "",
            onValueChange = {},
            supportingText = "my hint",
            trailingIcon = lambda2011717305,
            isError = true
        )
    }
}
