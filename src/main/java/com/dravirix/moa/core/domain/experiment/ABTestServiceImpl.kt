/*
 * Answers A/B variant lookups by reading a config entry from ExperimentRepository as a string, and
 * checks a variant by comparing both values after toLowerCasePreservingASCIIRules.
 */
package com.dravirix.moa.core.domain.experiment

import com.dravirix.moa.core.api.experiment.ABTestService
import com.dravirix.moa.core.utils.toLowerCasePreservingASCIIRules

// Purpose: Implement `ABTestService` by resolving configured variants and comparing normalized values.
internal class ABTestServiceImpl(
    private val experimentRepository: ExperimentRepository
) : ABTestService {

    override fun getVariant(identifier: String): String? =
        experimentRepository.getConfigEntryByIdentifier(identifier)?.asString()

    override fun isVariantActive(identifier: String, expectedVariant: String): Boolean {
        // A missing entry leaves activeVariant null, and null never equals the non-null expected
        // string, so the check returns false.
        val activeVariant = getVariant(identifier)?.toLowerCasePreservingASCIIRules()
        return activeVariant == expectedVariant.toLowerCasePreservingASCIIRules()
    }
}
