/*
 * Log categories, each carrying the string form used in its value.
 */
package com.dravirix.moa.core.api.observability

/**
 * The value is PascalCase, e.g. QUEUE_IT carries QueueIt.
 */
enum class GrafanaLoggerType(val value: String) {
    HTTP_ERROR("HttpError"),
    GOOGLE_WALLET("GoogleWallet"),
    PAYMENT("Payment"),
    MACRO("Macro"),
    OAUTH("OAuth"),
    PASS_TAN("PassTan"),
    QUEUE_IT("QueueIt"),
    APP_SCRIPT("AppScript"),
    JAVA_SCRIPT("JavaScript"),
    SEAT_MAP("SeatMap"),
    ONBOARDING("Onboarding"),
    TIMESLOTS("Timeslots"),
    WALLET_SYNC("WalletSync"),
    SDK_INIT("SdkInit"),
    CONSENT_MANAGER("ConsentManager"),
}
