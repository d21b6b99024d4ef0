/*
 * Serializable record of a country's code, name and region code.
 */
package com.usercentrics.sdk.models.location

import kotlinx.serialization.Serializable

@Serializable
internal data class CountryData(val countryCode: String, val countryName: String, val regionCode: String)
