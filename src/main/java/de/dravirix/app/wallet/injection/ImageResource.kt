package de.dravirix.app.wallet.injection

/** The app's images for the wallet screens (bound for the wallet UI; none is asked for yet). */
class ImageResource
