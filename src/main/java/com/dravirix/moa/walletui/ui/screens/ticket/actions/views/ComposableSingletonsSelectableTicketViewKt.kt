/*
 * Holds four preview lambdas for a selectable ticket. Two render SelectableTicketView with the
 * same fixed seat and name data, differing only in isChecked, and two wrap those in a Material
 * Surface. Each Surface lambda reads its sibling field when it runs, so the order in which the
 * fields are initialized does not matter. The getters return the private fields directly, and
 * nothing here reassigns them, so repeated calls return the same lambda.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.PersonalizationName
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/**
 * Sample content for [SelectableTicketView], unselected and selected, each wrapped in a [Surface].
 */
internal object `ComposableSingletons$SelectableTicketViewKt` {

  /**
   * The padding comes from whatever LocalAppSizes supplies where this runs. sectorNumber is null,
   * so the sample has no sector value. The click callback is empty, so tapping changes nothing,
   * including the checked state.
   */
  private var unselectedTicket: @Composable() () -> Unit = @Composable {
    SelectableTicketView(
      seatViewParams = SeatingInfo(areaNumber = "EA", sectorNumber = null, rowNumber = "A2", seatNumber = "2", seatDesignation = "Seat 12", ticketGroup = "T1", ticketGroupName = "12", areaTitle = "Stand 1", placeInfo = "East"), 
      isChecked = false, 
      onTicketClicked = {}, 
      modifier = Modifier.padding(LocalAppSizes.current.default), 
      isEnabled = true, 
      personalization = PersonalizationName(firstName = "Max", lastName = "Mustermann")
    )
  }

  /**
   * The field is read each time this runs, so reassigning unselectedTicket changes what the Surface
   * shows.
   */
  private var unselectedTicketOnSurface: @Composable() () -> Unit = @Composable {
    Surface(
      content = `ComposableSingletons$SelectableTicketViewKt`.unselectedTicket
    )
  }

  /**
   * Same data as the unselected sample except isChecked = true, so any visual difference between
   * the two comes only from the selection state.
   */
  private var selectedTicket: @Composable() () -> Unit = @Composable {
    SelectableTicketView(
      seatViewParams = SeatingInfo(areaNumber = "EA", sectorNumber = null, rowNumber = "A2", seatNumber = "2", seatDesignation = "Seat 12", ticketGroup = "T1", ticketGroupName = "12", areaTitle = "Stand 1", placeInfo = "East"), 
      isChecked = true, 
      onTicketClicked = {}, 
      modifier = Modifier.padding(LocalAppSizes.current.default), 
      isEnabled = true, 
      personalization = PersonalizationName(firstName = "Max", lastName = "Mustermann")
    )
  }

  /**
   * The selected ticket on a Surface, which reads selectedTicket each time it runs, as the
   * unselected pair does.
   */
  private var selectedTicketOnSurface: @Composable() () -> Unit = @Composable {
    Surface(
      content = `ComposableSingletons$SelectableTicketViewKt`.selectedTicket
    )
  }

  /**
   * Each getter returns the stored lambda without wrapping it, so a caller gets the field's
   * current value.
   */
  internal fun getUnselectedTicket(): @Composable() () -> Unit = unselectedTicket

  internal fun getUnselectedTicketOnSurface(): @Composable() () -> Unit = unselectedTicketOnSurface

  internal fun getSelectedTicket(): @Composable() () -> Unit = selectedTicket

  internal fun getSelectedTicketOnSurface(): @Composable() () -> Unit = selectedTicketOnSurface
}
