/*
 * Groups every color token family into one immutable scheme, which LocalColors hands to
 * composables.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

/**
 * No field has a default, so each scheme must supply all fourteen groups.
 */
data class EDSAppColorScheme(

    val action: ColorSchemeAction,

    val container: ColorSchemeContainer,

    val content: ColorSchemeContent,

    val focus: ColorSchemeFocus,

    val glass: ColorSchemeGlass,

    val gradient: ColorSchemeGradient,

    val icon: ColorSchemeIcon,

    val page: ColorSchemePage,

    val button: ColorSchemeButton,

    val cluster: ColorSchemeCluster,

    val input: ColorSchemeInput,

    val logo: ColorSchemeLogo,

    val progress: ColorSchemeProgress,

    val tag: ColorSchemeTag
)
