package com.dravirix.moa.android.features.explorefeed

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view model that hosts the explore feed tab (reselection, visibility and
 * pending contextual navigation live in the app's subclass).
 */
abstract class ExploreFeedAppViewModel : ViewModel()
