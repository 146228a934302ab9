package com.dravirix.moa.wallet.api.ticket.models

import kotlin.time.Instant

/**
 * Sealed, so a when over it must cover both Basic and Transfer to be exhaustive.
 */
sealed interface TicketCTA {

    enum class Basic : TicketCTA {
        CALENDAR_SHARE,
        EVENT_SHARE,
        FAN_SALE,
        FAN_SALE_PENDING,
        RESALE,
        RESALE_PENDING,
        HAND_BACK_HOLDER,
        REQUEST_CANCELLATION,
        RE_PERSONALIZATION,
        /** An e-ticket can be shown in the app. */
        SHOW_E_TICKET,
        /** Prints the ticket directly. */
        PRINT_TICKET_DIRECT,
        /**
         * This semicolon ends the entry list, so members can be added after the constants.
         */
        ;
    }

    sealed interface Transfer : TicketCTA {

        /**
         * Resets the transfer state.
         */
        object TransferReset : Transfer

        /**
         * The ticket can be transferred to another person.
         */
        data class TransferStart(
            val state: State,
        ) : Transfer {

            /**
             * Sealed, so a when must handle all three states; only ActiveWindow allows a null end.
             */
            sealed interface State {
                /**
                 * The ticket currently can be transferred to another person.
                 */
                data class ActiveWindow(
                    val activationEnd: Instant?,
                ) : State

                /**
                 * The window for transferring the ticket opens in the future, namely at the given [activationStart].
                 */
                data class PendingActivation(val activationStart: Instant) : State

                /**
                 * The window for transferring a ticket has expired, namely at the given [activationEnd].
                 */
                data class ExpiredWindow(val activationEnd: Instant) : State
            }
        }

    }

}
