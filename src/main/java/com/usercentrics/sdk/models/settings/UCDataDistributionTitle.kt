/*
 * Serializable pair of title strings paired with the data distribution fields; neither has a
 * default, so both must be present.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCDataDistributionTitle(
    val processingLocationTitle: String,
    val thirdPartyCountriesTitle: String
)
