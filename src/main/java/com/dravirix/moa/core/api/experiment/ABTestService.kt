package com.dravirix.moa.core.api.experiment

/**
 * getVariant can return null, so callers must handle a missing variant.
 */
interface ABTestService {

    /**
     * Returns the variant key for a given feature toggle identifier in the context of an A/B test.
     */
    fun getVariant(identifier: String): String?

    /**
     * Returns whether the given feature toggle identifier has the expected variant.
     */
    fun isVariantActive(identifier: String, expectedVariant: String): Boolean
}
