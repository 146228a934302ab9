/*
 * Lists the onboarding steps with their string ids and maps an id back to its step.
 */
package com.dravirix.moa.shared.features.onboarding.api.workflow.models

enum class OnboardingStep(val id: String) {
    Login("login"),
    FavoriteArtists("favoriteArtists"),
    Notifications("notifications"),
    Location("location"),
    Finished("finished");

    companion object {
        /**
         * Steps that can be configured.
         * Excludes Finished.
         */
        private val configurableSteps = entries.filter { it != Finished }

        /**
         * Returns null for an unknown id and for "finished", which configurableSteps leaves out.
         */
        fun fromId(id: String): OnboardingStep? =
            configurableSteps.find { it.id == id }
    }
}
