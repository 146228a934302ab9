/*
 * Supplies Compose preview content for TimeslotsSelection, built from TimeslotsPreviewDataProvider
 * data. Four variants vary only the regular timeslot list and the flex ticket list. Each variant
 * is a composable lambda stored as a val, and its paired val calls that lambda inside a Material3
 * Surface. The selected id always comes from provideSelectedTimeslot, and the change callback is a
 * remembered no-op, so picking a slot in a preview changes nothing.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.features.timeslots.timeslots.ui.preview.TimeslotsPreviewDataProvider

// Preview content for TimeslotsSelection; each variant is also provided wrapped in a Surface.
internal object ComposableSingletonsTimeslotsSelection {
  /**
   * Full data set: every regular and flex timeslot the provider returns. The empty callback is
   * wrapped in remember so the same lambda instance is kept across recompositions.
   */
  internal val timeslotsSelectionAllContent = @Composable {
    TimeslotsSelection(
      modifier = Modifier.fillMaxWidth(),
      selectedTimeSlotId = TimeslotsPreviewDataProvider.provideSelectedTimeslot().id,
      timeslots = TimeslotsPreviewDataProvider.provideDummyTimeslots(),
      flexTicketTimeslots = TimeslotsPreviewDataProvider.provideDummyFlexTicketTimeslots(),
      onTimeslotIdChange = remember { { } }
    )
  }
  internal val timeslotsSelectionAll = @Composable {
    // Surface draws the content on the theme's surface colour.
    Surface { timeslotsSelectionAllContent() }
  }

  /**
   * take(4) keeps the first four regular slots, or all of them if the provider returns fewer. The
   * flex list stays complete.
   */
  internal val timeslotsSelectionWithFlexFourContent = @Composable {
    TimeslotsSelection(
      modifier = Modifier.fillMaxWidth(),
      selectedTimeSlotId = TimeslotsPreviewDataProvider.provideSelectedTimeslot().id,
      timeslots = TimeslotsPreviewDataProvider.provideDummyTimeslots().take(4),
      flexTicketTimeslots = TimeslotsPreviewDataProvider.provideDummyFlexTicketTimeslots(),
      onTimeslotIdChange = remember { { } }
    )
  }
  internal val timeslotsSelectionWithFlexFour = @Composable {
    Surface { timeslotsSelectionWithFlexFourContent() }
  }

  /**
   * The flex list holds one copy of the last regular slot with a different fixed id and
   * isAvailable set to false. last() throws if the provider's list is empty.
   */
  internal val timeslotsSelectionWithFlexAndCopyContent = @Composable {
    TimeslotsSelection(
      modifier = Modifier.fillMaxWidth(),
      selectedTimeSlotId = TimeslotsPreviewDataProvider.provideSelectedTimeslot().id,
      timeslots = TimeslotsPreviewDataProvider.provideDummyTimeslots(),
      flexTicketTimeslots = listOf(
        TimeslotsPreviewDataProvider.provideDummyTimeslots().last().copy(
          id = "asdiojasdoijasiodj",
          isAvailable = false
        )
      ),
      onTimeslotIdChange = remember { { } }
    )
  }
  internal val timeslotsSelectionWithFlexAndCopy = @Composable {
    Surface { timeslotsSelectionWithFlexAndCopyContent() }
  }

  /**
   * An empty flex list previews the layout when there are no flex ticket slots.
   */
  internal val timeslotsSelectionWithoutFlexContent = @Composable {
    TimeslotsSelection(
      modifier = Modifier.fillMaxWidth(),
      selectedTimeSlotId = TimeslotsPreviewDataProvider.provideSelectedTimeslot().id,
      timeslots = TimeslotsPreviewDataProvider.provideDummyTimeslots(),
      flexTicketTimeslots = emptyList(),
      onTimeslotIdChange = remember { { } }
    )
  }
  internal val timeslotsSelectionWithoutFlex = @Composable {
    Surface { timeslotsSelectionWithoutFlexContent() }
  }

}
