/*
 * Sandbox bindings swap the feed and experience services for fakes. Init loads them after the
 * production module with override on. Only these two bindings change, and likes, tracking and
 * experiments stay real.
 */
package com.dravirix.moa.shared.features.explorefeed.sdk.injection

import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.test.FakeExperienceService
import com.dravirix.moa.shared.features.explorefeed.test.FakeExploreFeedService
import org.koin.dsl.module

val exploreFeedSandboxModule = module {
    factory<ExploreFeedService> {
        FakeExploreFeedService()
    }
    factory<ExperienceService> {
        FakeExperienceService()
    }
}
