/*
 * Binds each date formatter implementation to its API interface for the isolated container.
 */
package com.dravirix.moa.whitelabel.injection

import com.dravirix.moa.whitelabel.api.util.CustomDateFormatter
import com.dravirix.moa.whitelabel.api.util.MessageHubDetailDateFormatter
import com.dravirix.moa.whitelabel.domain.util.CustomDateFormatterImpl
import com.dravirix.moa.whitelabel.domain.util.MessageHubDetailDateFormatterImpl
import org.koin.dsl.module

val whitelabelModule = module {
    // One instance is created on first lookup and shared by all later lookups.
    single<CustomDateFormatter> { CustomDateFormatterImpl() }

    // A fresh instance is built on every lookup.
    factory<MessageHubDetailDateFormatter> { MessageHubDetailDateFormatterImpl() }
}
