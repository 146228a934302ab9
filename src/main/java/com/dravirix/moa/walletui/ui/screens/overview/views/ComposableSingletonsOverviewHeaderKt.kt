/*
 * Holds three composable lambdas, each created once in a private property and returned by an
 * internal getter with a module-suffixed JVM name. The close icon gets its painter from a
 * remembered icon resource mapper and picks its tint from the app feature toggle. Both header
 * lambdas render DravirixOverviewHeaderView with the same fixed name, a 120 dp height, full width
 * and a no-op ribbon callback. They differ only in showUnreadRibbon.
 */
package com.dravirix.moa.walletui.ui.screens.overview.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle

/**
 * Each getter returns the lambda stored when the object is initialized, so every call hands out
 * the same instance.
 */
internal object `ComposableSingletons$OverviewHeaderKt` {
    //region _closeIcon
    @Suppress("ktlint:standard:backing-property-naming")
    private val _closeIcon: @Composable () -> Unit = {
        val iconResourceMapper = rememberIconResourceMapper()
        Icon(
            painter = iconResourceMapper.painterResourceFromEnum(IconResourceEnum.CLOSE),
            contentDescription = null,
            tint =
                if (LocalAppUIFeatureToggle.current.isMOA()) {
                    // When the feature toggle reports isMOA, the tint comes from the app color
                    // scheme's action foreground color.
                    LocalAppColorScheme.current.actionForeground
                } else {
                    // Otherwise the icon takes the content color supplied by the surrounding
                    // composition.
                    LocalContentColor.current
                },
        )
    }
    //endregion

    //region _headerWithoutUnreadRibbon
    @Suppress("ktlint:standard:backing-property-naming")
    private val _headerWithoutUnreadRibbon: @Composable () -> Unit = {
        DravirixOverviewHeaderView(
            name = "Test Customer Name",
            showUnreadRibbon = false,
            onRibbon = {},
            modifier =
                Modifier
                    .height(120.dp)
                    .fillMaxWidth(),
        )
    }
    //endregion

    //region _headerWithUnreadRibbon
    @Suppress("ktlint:standard:backing-property-naming")
    private val _headerWithUnreadRibbon: @Composable () -> Unit = {
        DravirixOverviewHeaderView(
            name = "Test Customer Name",
            showUnreadRibbon = true,
            onRibbon = {},
            modifier =
                Modifier
                    .height(120.dp)
                    .fillMaxWidth(),
        )
    }
    //endregion

    internal val closeIcon: @Composable () -> Unit
        /**
         * The JvmName gives the getter a fixed JVM-level name with the module suffix, so any JVM
         * caller must use this exact name.
         */
        @JvmName("getCloseIcon\$wallet_ui")
        get() = _closeIcon

    /**
     * This is the header variant with the unread ribbon hidden.
     */
    internal val headerWithoutUnreadRibbon: @Composable () -> Unit
        @JvmName("getHeaderWithoutUnreadRibbon\$wallet_ui")
        get() = _headerWithoutUnreadRibbon

    /**
     * This is the same header with showUnreadRibbon set to true, so the ribbon is shown.
     */
    internal val headerWithUnreadRibbon: @Composable () -> Unit
        @JvmName("getHeaderWithUnreadRibbon\$wallet_ui")
        get() = _headerWithUnreadRibbon
}
