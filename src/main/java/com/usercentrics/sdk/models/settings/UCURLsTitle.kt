/*
 * Serializable set of four non-null titles: cookie policy, data processing agreement, opt-out and
 * privacy policy.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCURLsTitle(
    val cookiePolicyTitle: String,
    val dataProcessingAgreementTitle: String,
    val optOutTitle: String,
    val privacyPolicyTitle: String
)
