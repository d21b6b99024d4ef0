/*
 * Serializable request variables holding the consents to save and an optional consent string,
 * which defaults to null when left out.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class SaveConsentsVariables(
    val consents: List<GraphQLConsent>,
    val consentString: GraphQLConsentString? = null
)
