package com.dravirix.moa.android.core.ui.formatting.date

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import org.koin.compose.koinInject

/** The app's date formatter, from Koin. */
@Composable
fun rememberDateFormatter(): AndroidDateFormatter = koinInject()
