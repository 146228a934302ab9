/*
 * Registers one shared MixpanelExperimentService, built with the application context, in Koin.
 */
package de.dravirix.app.experiment

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val experimentModule = module {
    single { MixpanelExperimentService(androidContext()) }
}
