/*
 * Creates five composable lambdas once, when the object is first used, so callers reuse the same
 * instances instead of allocating new ones. Each lambda is made with composableLambdaInstance,
 * with tracking off, and cast to the plain Function2 form that takes a Composer and an Int. Theme
 * values are read from composition locals only when a lambda runs, so they follow the calling
 * composition's theme.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.chip

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

// Holds composable lambdas as single shared instances, keyed by their group keys.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$EDSAppPatternLibraryChipViewKt` {
    /**
     * Each field is registered under its own key (letterBText under key -1639532794); keys must
     * stay unique in this object.
     */
    internal val letterBText = composableLambdaInstance(-1639532794, false, @Composable {
        EDSAppText(LocalTextStyles.current.label.emphasize.medium, "B")
    }) as Function2<Composer, Int, Unit>

    internal val searchIcon = composableLambdaInstance(447728381, false, @Composable {
        // A null contentDescription makes accessibility services treat this icon as decorative.
        Icon(painter = LocalIcons.current.action.search, contentDescription = null, modifier = Modifier.size(24.dp), tint = LocalColors.current.content.primary)
    }) as Function2<Composer, Int, Unit>

    internal val removeHamburgIcon = composableLambdaInstance(732605385, false, @Composable {
        // fillMaxSize means the size of this icon comes from its caller's bounds. No tint is
        // passed, so Icon's default content colour applies.
        Icon(painter = LocalIcons.current.action.close, contentDescription = "Remove Hamburg filter", modifier = Modifier.fillMaxSize())
    }) as Function2<Composer, Int, Unit>

    internal val removeRockIcon = composableLambdaInstance(1607293568, false, @Composable {
        Icon(painter = LocalIcons.current.action.close, contentDescription = "Remove Rock filter", modifier = Modifier.fillMaxSize())
    }) as Function2<Composer, Int, Unit>

    /**
     * Shared preview entry that renders the whole chip view.
     */
    internal val chipViewPreview = composableLambdaInstance(2097908510, false, @Composable {
        EDSAppPatternLibraryChipView()
    }) as Function2<Composer, Int, Unit>
}
