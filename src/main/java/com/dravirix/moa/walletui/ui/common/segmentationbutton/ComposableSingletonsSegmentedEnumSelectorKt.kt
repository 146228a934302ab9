/*
 * Stores composable lambdas as fields of an object so each preview body is created once and
 * reused. Each selector lambda builds a segmented selector over every Gender entry, with MALE
 * fixed as the selection. The surface lambdas wrap the selector lambdas, so the selector is drawn
 * on a Material surface. The First and Second pairs have identical bodies.
 */
package com.dravirix.moa.walletui.ui.common.segmentationbutton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.wallet.api.pass.models.Gender
import com.dravirix.moa.walletui.i18n.WalletTextRes

/**
 * Preview content showing a gender selector inside a surface.
 */
object ComposableSingletonsSegmentedEnumSelectorKt {

    /**
     * The change callback ignores the new value and selected is a constant, so tapping never moves
     * the highlight.
     */
    internal val genderSelectorFirst: @Composable () -> Unit = {
        SegmentedEnumSelector(
            values = Gender.entries,
            selected = Gender.MALE,
            onSelectedChange = {},
            itemLabel = { gender ->
                when (gender) {
                    // The when has no else branch, so adding a Gender entry stops compilation here
                    // until that entry is given a label.
                    Gender.FEMALE -> WalletTextRes.ticket_personalization_gender_female
                    Gender.MALE -> WalletTextRes.ticket_personalization_gender_male
                    Gender.DIVERSE -> WalletTextRes.ticket_personalization_gender_diverse
                }
            },
            groupLabel = WalletTextRes.ticket_personalization_gender_label,
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * The Surface supplies the themed background and content color behind the selector.
     */
    internal val genderSelectorSurfaceFirst: @Composable () -> Unit = {
        Surface(content = genderSelectorFirst)
    }

    internal val genderSelectorSecond: @Composable () -> Unit = {
        SegmentedEnumSelector(
            values = Gender.entries,
            selected = Gender.MALE,
            onSelectedChange = {},
            itemLabel = { gender ->
                when (gender) {
                    Gender.FEMALE -> WalletTextRes.ticket_personalization_gender_female
                    Gender.MALE -> WalletTextRes.ticket_personalization_gender_male
                    Gender.DIVERSE -> WalletTextRes.ticket_personalization_gender_diverse
                }
            },
            groupLabel = WalletTextRes.ticket_personalization_gender_label,
            modifier = Modifier.fillMaxWidth()
        )
    }

    internal val genderSelectorSurfaceSecond: @Composable () -> Unit = {
        Surface(content = genderSelectorSecond)
    }
}
