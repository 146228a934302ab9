package com.dravirix.moa.android.core.ui.logging

import androidx.compose.runtime.Composable
import com.dravirix.moa.core.api.logging.LoggingService
import org.koin.compose.koinInject

/** The host app's logging service, from Koin. */
@Composable
fun rememberLoggingService(): LoggingService = koinInject()
