package com.dravirix.moa.android.core.ui.composables.helpers

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import kotlin.math.floor
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/** Outer padding of the event cards, wider on larger screens. */
fun edsAppCardPadding(deviceType: DeviceType): Dp = when (deviceType) {
    DeviceType.SmallPhone -> 12.dp
    DeviceType.Phone -> 16.dp
    DeviceType.Tablet -> 24.dp
    DeviceType.LargeTablet -> 32.dp
}

/** Growth factor of card sizes on larger screens. */
fun scaleByDeviceType(deviceType: DeviceType): Float = when (deviceType) {
    DeviceType.SmallPhone -> 0.9f
    DeviceType.Phone -> 1f
    DeviceType.Tablet -> 1.25f
    DeviceType.LargeTablet -> 1.5f
}

fun scaleDp(dp: Dp, scale: Float): Dp = dp * scale

@Composable
fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/** Rounds down to one decimal, so a rating of 4.79 shows as 4.7 and never rounds up to 4.8. */
fun Double.floorTo1Decimal(): Double = floor(this * 10) / 10

/** The event's date (range) for a card, in the event's time zone; null when there is none. */
@Composable
fun Instant.formatEventDate(endDate: Instant?, timeZone: TimeZone?): String? {
    val dateFormatter: AndroidDateFormatter = rememberDateFormatter()
    return dateFormatter.formatEventDate(this, endDate, timeZone?.id, null, null, true, false)
}

/** Sample texts for previews. */
object PreviewHelper {
    private val words = ("lorem ipsum dolor sit amet consectetur adipiscing elit sed do eiusmod tempor " +
        "incididunt ut labore et dolore magna aliqua").split(" ")

    /** The first [words] words of the lorem ipsum text, repeated as needed. */
    fun generateLoremIpsum(words: Int): String =
        List(words) { this.words[it % this.words.size] }.joinToString(" ")
}
