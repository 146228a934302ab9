/*
 * Models a feed message whose id joins title, summary and description with "|", with nulls as
 * empty text; ("Hi", null, "x") gives "Hi||x".
 */
package com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem

data class ExploreFeedMessageItem(
    val title: String?,
    val summary: String?,
    val description: String?,
) : ExploreFeedExperienceItem() {
    override val id: String = buildList {
        add(title)
        add(summary)
        add(description)
    }.joinToString(separator = "|") {
        it.orEmpty()
    }
}
