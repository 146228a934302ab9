/*
 * Wraps UserProfileServiceImpl.mergeLikes as a two-argument function object and passes both like
 * lists on in the order received.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.shared.features.profile.api.models.likes.Like

internal class MergeLikesReference(private val userProfileService: UserProfileServiceImpl) :
    Function2<List<Like>, List<Like>, List<Like>> {
    override fun invoke(a: List<Like>, b: List<Like>): List<Like> = userProfileService.mergeLikes(a, b)
}
