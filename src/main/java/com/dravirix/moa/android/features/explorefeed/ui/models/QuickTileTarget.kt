/*
 * Sealed, so all target types share this package and module, allowing exhaustive when checks.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

sealed interface QuickTileTarget
