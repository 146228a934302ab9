package de.dravirix.app.explorefeed

import de.dravirix.app.components.bottomNavigation.BottomNavFragmentInterface

/** A bottom-navigation tab that is not built from a section (e.g. a Compose screen). */
interface BaseNavComponentInterface : BottomNavFragmentInterface
