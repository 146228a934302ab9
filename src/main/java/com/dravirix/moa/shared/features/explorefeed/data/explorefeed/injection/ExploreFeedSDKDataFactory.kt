package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.injection

import com.dravirix.moa.shared.features.explorefeed.domain.experience.ExperienceRepository
import com.dravirix.moa.shared.features.explorefeed.domain.explorefeed.ExploreFeedRepository
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Hands the repositories of the isolated explore feed data container to the SDK layer. */
object ExploreFeedSDKDataFactory : KoinComponent {

    override fun getKoin(): Koin = IsolatedExploreFeedSDKDataKoinContext.koin

    fun exploreFeedRepository(): ExploreFeedRepository = get()

    fun experienceRepository(): ExperienceRepository = get()
}
