/*
 * Maps each icon meaning to a drawable resource and gives callers two ways to use it: a Compose
 * painter or the raw resource id. IconResourceMapper holds no state and only reads the enum's
 * drawableRes, so rememberIconResourceMapper simply keeps one instance across recompositions for
 * callers that take the mapper as a parameter. Because several entries share a drawable, the enum
 * constant, not the resource id, is what tells the meanings apart.
 */
package com.dravirix.moa.walletui.ui.common.icon

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.dravirix.moa.walletui.R

/**
 * The wallet's icons by meaning, each with its drawable.
 */
enum class IconResourceEnum(@DrawableRes val drawableRes: Int) {
    /**
     * Entries that differ only in meaning can point at the same drawable, so comparing drawableRes
     * values cannot tell SHARE from EVENT_SHARE.
     */
    SHARE(R.drawable.ic_share),
    EVENT_SHARE(R.drawable.ic_share),
    CALENDAR_SHARE(R.drawable.ic_date_24dp),
    CLOSE(R.drawable.ic_close),
    CHEVRON_RIGHT(R.drawable.ic_chevron_right),
    ARROW_OUT_BLACK(R.drawable.ic_arrow_out_black),
    INFO(R.drawable.ic_info_icon),
    WalletInfoDark(R.drawable.ic_info_icon),
    LOCATION(R.drawable.ic_location),
    CAR(R.drawable.ic_car),
    DIRECTION_MAPS(R.drawable.ic_directions_maps),
    FAQ(R.drawable.ic_faq),
    HEART(R.drawable.ic_heart),
    PUSH(R.drawable.ic_push),
    QR_CODE(R.drawable.ic_qrcode),
    NEW_RELEASES(R.drawable.ic_news),
    NEWS_HIGHLIGHT(R.drawable.ic_news_highlight),
    PLAY_OUTLINE_FILLED(R.drawable.ic_play_circle_filled),
    PAUSE_OUTLINE(R.drawable.ic_pause_circle_outline),
    AVAILABLE_ITUNES(R.drawable.available_itunes_en),
    EVENT_BACKGROUND_IMAGE(R.drawable.my_events_header),
    CANCEL_FORWARD(R.drawable.ic_cancel_forward),
    CIRCLE_CHECK_MARK(R.drawable.ic_circle_icon_checkmark),
    CIRCLE_EXCLAMATION_MARK(R.drawable.ic_circle_exclamation_mark),
    CIRCLE_TICKET_FORWARD(R.drawable.ic_circle_icon_ticket_forward),
    TICKET_CANCEL(R.drawable.ic_circle_icon_ticket_cancel),
    ticket_sell(R.drawable.ic_resale),
    CHECK_BOX_SELECTED(R.drawable.ic_check_box_selected_24dp),
    CHECK_BOX_UNSELECTED(R.drawable.ic_check_box_unselected_24dp),
    /**
     * MUSIC, SPORT and THEATRE all resolve to the same drawable, so all three categories show one
     * icon.
     */
    MUSIC(R.drawable.ic_btm_nav_tickets),
    SPORT(R.drawable.ic_btm_nav_tickets),
    THEATRE(R.drawable.ic_btm_nav_tickets),
}

class IconResourceMapper {
    /**
     * This must be called from composition because painterResource reads the current resources;
     * resourceIdFromEnum is the path for code outside composition.
     */
    @Composable
    fun painterResourceFromEnum(icon: IconResourceEnum): Painter = painterResource(icon.drawableRes)

    fun resourceIdFromEnum(icon: IconResourceEnum): Int = icon.drawableRes
}

@Composable
fun rememberIconResourceMapper(): IconResourceMapper = remember { IconResourceMapper() }
