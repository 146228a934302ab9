package com.dravirix.moa.android.core.ui.formatting.time

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.connect.formatting.time.AndroidTimeFormatter
import org.koin.compose.koinInject

/** The app's time formatter, from Koin. */
@Composable
fun rememberTimeFormatter(): AndroidTimeFormatter = koinInject()
