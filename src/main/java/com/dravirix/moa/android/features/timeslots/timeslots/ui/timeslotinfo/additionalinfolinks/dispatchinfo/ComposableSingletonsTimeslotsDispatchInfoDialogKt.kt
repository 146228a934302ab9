/*
 * Provides four composable lambdas for the dispatch-info dialog: a one-line localized title, a
 * close icon, a vertical spacer for lazy-list items, and a full-size TimeslotsDispatchInfoContent
 * filled with two sample entries. The title and spacer read their style, colour and size from the
 * LocalTypographies, LocalColors and LocalSpacing composition locals. Each lambda is built once
 * with the object and returned unchanged by its getter.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.dispatchinfo

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

object `ComposableSingletons$TimeslotsDispatchInfoDialogKt` {
    /**
     * maxLines = 1 caps the heading at a single line. Style and colour come from composition
     * locals, so the title follows whichever theme provides them.
     */
    private var dispatchInfoTitlePreview: @Composable () -> Unit = {
        DravirixText(
            style = LocalTypographies.current.heading.xxSmall,
            text = rememberLocalizedTextRes(TextRes.Timeslots.ADDITIONAL_INFO_DISPATCHINFO_TITLE),
            maxLines = 1,
            color = LocalColors.current.custom.tokens.toolbarContent
        )
    }
    /**
     * contentDescription is null, so the icon gives accessibility services no label of its own.
     */
    private var closeIconPreview: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null
        )
    }
    /**
     * Because of its LazyItemScope receiver, this lambda can run only as item content inside a
     * lazy list, unlike the other three.
     */
    private var dispatchInfoSpacerPreview: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(
            height = LocalSpacing.current.s24
        )
    }
    private var dispatchInfoContentPreview: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxSize()
        val dispatchInfos = listOf(
            TimeslotDispatchInfoUiModel(
                "https://images.pexels.com/photos/2746823/pexels-photo-2746823.jpeg",
                "aosjdoiasjdoiasjdasoipdaoipshdupiashdpiuashdiuashdiuashpdhasuidiupashudhasiuhduaishdipsuahu",
                "Dummy 1 description",
                "Dummy 1 hint"
            ),
            TimeslotDispatchInfoUiModel(
                "https://images.pexels.com/photos/9838403/pexels-photo-9838403.jpeg?auto=compress&cs=tinysrgb&w=1260&h=750&dpr=1",
                "aosjdoiasjdoiasjdasoipdaoipshdupiashdpiuashdiuashdiuashpdhasuidiupashudhasiuhduaishdipsuahu",
                "Dummy 2 description",
                "Dummy 2 hint"
            )
        )
        TimeslotsDispatchInfoContent(
            dispatchInfos = dispatchInfos,
            onClose = { },
            modifier = modifier
        )
    }

    fun getDispatchInfoTitlePreview(): @Composable () -> Unit {
        return dispatchInfoTitlePreview
    }

    fun getCloseIconPreview(): @Composable () -> Unit {
        return closeIconPreview
    }

    fun getDispatchInfoSpacerPreview(): @Composable LazyItemScope.() -> Unit {
        return dispatchInfoSpacerPreview
    }

    fun getDispatchInfoContentPreview(): @Composable () -> Unit {
        return dispatchInfoContentPreview
    }
}
