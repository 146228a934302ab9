/*
 * Builds the overview header row and the month title of the event list. DravirixOverviewHeaderView
 * lays out, from start to end, an optional back button, the title and an optional bell. The title
 * takes all remaining width, so the bell always sits at the end. Every action is a callback, so
 * the caller decides what back and the bell do. OverviewMonthView shows the month string it is
 * given in the h2 style, unformatted.
 */
package com.dravirix.moa.walletui.ui.screens.overview.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/**
 * Header of the wallet: the customer's name (or the wallet's title without one), a back button
 * when the wallet was opened from an error, and the news bell, marked while news are unread.
 */
@Composable
fun DravirixOverviewHeaderView(
    name: String?,
    modifier: Modifier = Modifier,
    showBack: Boolean = false,
    onBackPressed: () -> Unit = {},
    showUnreadRibbon: Boolean = false,
    onRibbon: (() -> Unit)? = null,
) {
    // The background is drawn before the padding, so it fills the padded edges too.
    Row(
        modifier = modifier
            .background(LocalAppColorScheme.current.background)
            .padding(horizontal = LocalAppSizes.current.default),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back button is shown only when showBack is true; onBackPressed defaults to a no-op.
        if (showBack) {
            IconButton(onClick = onBackPressed) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = rememberLocalizedTextRes(WalletTextRes.a11y_button_back_hint),
                    tint = LocalAppColorScheme.current.foreground,
                )
            }
        }
        // With a null name, the menu headline resource is shown. weight(1f) gives the title all
        // width not used by the icons, and maxLines 1 keeps a long name on one line.
        WalletText(
            text = name ?: rememberLocalizedTextRes(WalletTextRes.menu_headline),
            style = LocalAppTypography.current.h1,
            color = LocalAppColorScheme.current.foreground,
            maxLines = 1,
            modifier = Modifier.weight(1f),
        )
        // The bell appears only when onRibbon is non-null. showUnreadRibbon without onRibbon draws
        // nothing.
        onRibbon?.let { onClick ->
            IconButton(onClick = onClick) {
                Box {
                    Icon(
                        imageVector = Icons.Filled.Notifications,
                        contentDescription = rememberLocalizedTextRes(WalletTextRes.news_overview_headline),
                        tint = LocalAppColorScheme.current.foreground,
                    )
                    // An 8 dp accent dot, aligned to the top end of the Box, is drawn over the
                    // bell icon.
                    if (showUnreadRibbon) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(8.dp)
                                .background(LocalAppColorScheme.current.accent, CircleShape),
                        )
                    }
                }
            }
        }
    }
}

/** The title of one month of events in the overview list. */
@Composable
fun OverviewMonthView(month: String, modifier: Modifier = Modifier) {
    // The month text is shown exactly as given; it is not formatted here.
    WalletText(
        text = month,
        style = LocalAppTypography.current.h2,
        color = LocalAppColorScheme.current.foreground,
        modifier = modifier,
    )
}
