/*
 * Shows a full-screen dialog that lists dispatch options, each as an icon beside an optional name,
 * description and hint. The entry point wraps the content in a dialog window that spans the whole
 * screen. Inside it, a Scaffold shows a top app bar whose back arrow calls the same dismiss
 * callback the dialog uses for its own dismiss requests. Under the bar, a lazy list shows a
 * localized description header first, then one row per model in list order. A preview renders ten
 * sample entries inside the app theme.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.dispatchinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.spacer.HorizontalSpacer
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing

/**
 * Both the window's own dismiss requests and the toolbar back arrow end up in onDismissRequest, so
 * the caller must stop composing this dialog for it to close.
 */
@Composable
internal fun TimeslotsDispatchInfoDialog(
    dispatchInfos: List<TimeslotDispatchInfoUiModel>,
    onDismissRequest: () -> Unit,
) {
    BaseFullScreenDialog(onDismissRequest = onDismissRequest) {
        TimeslotsDispatchInfoContent(
            list = dispatchInfos,
            onDismissRequest = onDismissRequest,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
private fun BaseFullScreenDialog(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) = Dialog(
    onDismissRequest = onDismissRequest,
    properties = DialogProperties(usePlatformDefaultWidth = false),
) {
    // The Surface gives the dialog window the theme's background and content colour, so the
    // Scaffold is drawn on an opaque surface.
    Surface(modifier = Modifier.fillMaxSize()) {
        content()
    }
}

@Composable
private fun TimeslotsDispatchInfoContent(
    list: List<TimeslotDispatchInfoUiModel>,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
                 TopAppBar(
                     title = { DravirixText(text = rememberLocalizedTextRes(TextRes.Timeslots.ADDITIONAL_INFO_DISPATCHINFO_TITLE), style = LocalTypographies.current.heading.small)},
                     modifier = Modifier.fillMaxWidth(),
                     navigationIcon = {
                         IconButton(onClick = onDismissRequest) {
                             Icon(
                                 imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                 contentDescription = null,
                                 tint = LocalColors.current.custom.tokens.toolbarContent,
                             )
                         }
                     },
                     colors = TopAppBarColors(
                         containerColor = LocalColors.current.custom.tokens.toolbarBackground,
                         titleContentColor = LocalColors.current.custom.tokens.toolbarContent,
                         scrolledContainerColor = LocalColors.current.custom.tokens.toolbarBackground,
                         navigationIconContentColor = LocalColors.current.custom.tokens.toolbarContent,
                         actionIconContentColor = LocalColors.current.custom.tokens.toolbarContent,
                     )
                 )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding())
                .padding(horizontal = LocalSpacing.current.s16),
        ) {
            // The description header is the first lazy item, so it scrolls away with the rows.
            // Only the Scaffold's top inset is applied to the list, which keeps the header below
            // the app bar; the bottom inset is not used.
            item {
                DravirixText(
                    text = rememberLocalizedTextRes(TextRes.Timeslots.ADDITIONAL_INFO_DISPATCHINFO_DESCRIPTION),
                    style = LocalTypographies.current.paragraph.medium,
                )
                VerticalSpacer(height = LocalSpacing.current.s24)
            }
            // Rows follow the list order with no spacing added between them. An empty list leaves
            // only the header.
            items(list) { DispatchInfoView(it) }
        }
    }
}

@Composable
private fun DispatchInfoView(
    model: TimeslotDispatchInfoUiModel,
    modifier: Modifier = Modifier
) {
    // Centring vertically aligns the 40dp icon with the middle of the text column, however many of
    // the optional texts are shown.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        DravirixAsyncImage(
            model.iconUrl,
            modifier = Modifier.size(40.dp),
        )
        HorizontalSpacer(LocalSpacing.current.s24)
        // The weight gives the text column all the width left after the icon and the 24-unit
        // spacer, so long texts wrap instead of pushing the row wider.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each text is shown only when its value is non-null. The 4-unit spacers sit before
            // the description and the hint, not after the name. So a model with name null and a
            // description still starts its column with a 4-unit gap.
            model.name?.let {
                DravirixText(
                        modifier = Modifier.fillMaxWidth(),
                        style = LocalTypographies.current.label.large,
                        text = it,
                        color = LocalColors.current.content.container.alternateDefault,
                )
            }
            model.description?.let {
                VerticalSpacer(height = LocalSpacing.current.s4)
                DravirixText(
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalTypographies.current.paragraph.medium,
                    text = it,
                    color = LocalColors.current.content.container.alternateDefault,
                )
            }

            // The hint uses the small paragraph style and the moderate colour, which sets it apart
            // from the name and description above it.
            model.hint?.let {
                VerticalSpacer(height = LocalSpacing.current.s4)
                DravirixText(
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalTypographies.current.paragraph.small,
                    text = it,
                    color = LocalColors.current.content.container.alternateModerate,
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview_TimeslotsDispatchInfoContent() {
    DravirixAppDesignTheme {
        TimeslotsDispatchInfoContent(
            list = List(10) { index ->
                TimeslotDispatchInfoUiModel(
                    iconUrl = "",
                    name = "Name $index",
                    description = "Description $index",
                    hint = "hint $index",
                )
            },
            onDismissRequest = { },
        )
    }
}
