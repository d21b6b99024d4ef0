/*
 * Serializable pair of strings for processing location and third-party countries; neither has a
 * default, so decoding needs both.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCDataDistribution(
    val processingLocation: String,
    val thirdPartyCountries: String
)
