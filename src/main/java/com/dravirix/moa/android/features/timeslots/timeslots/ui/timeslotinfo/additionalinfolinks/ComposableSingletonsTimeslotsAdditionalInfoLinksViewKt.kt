/*
 * Keeps one composable lambda that renders TimeslotsAdditionalInfoLinksView at full width with
 * four sample links: event, venue, ticket selection and dispatch info. Each link takes its title
 * and description from a TextRes.Timeslots key through asTranslatable. The lambda is built once
 * with the object, and its getter returns it as-is, so repeated calls share one instance.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable

object `ComposableSingletons$TimeslotsAdditionalInfoLinksViewKt` {
    /**
     * The view receives the links in list order, so the dispatch link always comes last. Every
     * onLinkClick here is an empty lambda, so tapping a link in this sample does nothing.
     */
    private var timeslotsAdditionalInfoLinksPreview: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxWidth()
        TimeslotsAdditionalInfoLinksView(
            links = listOf(
                TimeslotsAdditionalInfoLinkData(
                    title = TextRes.Timeslots.ADDITIONAL_INFO_EVENTINFO_TITLE.asTranslatable(),
                    description = TextRes.Timeslots.ADDITIONAL_INFO_EVENTINFO_DESCRIPTION.asTranslatable(),
                    onLinkClick = { }
                ),
                TimeslotsAdditionalInfoLinkData(
                    title = TextRes.Timeslots.ADDITIONAL_INFO_VENUEINFO_TITLE.asTranslatable(),
                    description = TextRes.Timeslots.ADDITIONAL_INFO_VENUEINFO_DESCRIPTION.asTranslatable(),
                    onLinkClick = { }
                ),
                TimeslotsAdditionalInfoLinkData(
                    title = TextRes.Timeslots.ADDITIONAL_INFO_TICKETSELECTIONINFO_TITLE.asTranslatable(),
                    description = TextRes.Timeslots.ADDITIONAL_INFO_TICKETSELECTIONINFO_DESCRIPTION.asTranslatable(),
                    onLinkClick = { }
                ),
                TimeslotsAdditionalInfoLinkData(
                    title = TextRes.Timeslots.ADDITIONAL_INFO_DISPATCHINFO_TITLE.asTranslatable(),
                    description = TextRes.Timeslots.ADDITIONAL_INFO_DISPATCHINFO_DESCRIPTION.asTranslatable(),
                    onLinkClick = { }
                )
            ),
            modifier = modifier
        )
    }

    fun getTimeslotsAdditionalInfoLinksPreview(): @Composable () -> Unit {
        return timeslotsAdditionalInfoLinksPreview
    }
}
