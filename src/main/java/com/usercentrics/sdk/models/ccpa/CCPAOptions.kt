/*
 * Carries the CCPA options, each of which may be absent.
 */
package com.usercentrics.sdk.models.ccpa

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input that lacks any of these keys still decodes.
 */
@Serializable
data class CCPAOptions(
        val isEnabled: Boolean? = null,
        val displayCmpOnlyToRegionUsers: CCPARegion? = null,
        val showCmpOnFirstTimeVisit: Boolean? = null,
        val reshowCmpInDays: Int? = null,
        val iabLspaAgreementExists: Boolean? = null
)
