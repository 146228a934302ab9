package de.dravirix.app.services.abtest

/** A remote-config A/B test and the variant this installation is in. */
data class ABExperiment(val name: String, val variant: String)
