package com.dravirix.moa.core.api.lifecycle

enum class SDKEnvironment(val flavor: String, val shortIdentifier: String) {
  /** Use the MOA production services */
  PRODUCTION("production", "prod"),
  /** Use the MOA staging services */
  STAGING("staging", "sta"),
  /** Use the MOA integration services */
  INTEGRATION("integration", "int");

  companion object {
    /**
     * Matching is exact and case-sensitive. Null, "Staging" or an unknown flavor all yield
     * PRODUCTION.
     */
    fun byFlavor(input: String?) = values().firstOrNull {
        it.flavor == input
    } ?: PRODUCTION
  }
}
