/*
 * Possible outcomes of one location submission, with one object per failure stage, so a `when`
 * over them must cover every case.
 */
package com.dravirix.moa.android.features.onboarding.location.personallocation.domain

sealed interface PersonalLocationSubmissionResult {
    data object Success : PersonalLocationSubmissionResult
    data object LocationServicesDisabled : PersonalLocationSubmissionResult
    data object LocationFetchFailed : PersonalLocationSubmissionResult
    data object ProfileSaveFailed : PersonalLocationSubmissionResult
}
