package com.dravirix.moa.android.core.ui.formatting.currency

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.connect.formatting.currency.AndroidCurrencyFormatter
import org.koin.compose.koinInject

/** The app's currency formatter, from Koin. */
@Composable
fun rememberCurrencyFormatter(): AndroidCurrencyFormatter = koinInject()
