/*
 * Serializable wrapper holding one CountryData under the clientLocation property.
 */
package com.usercentrics.sdk.models.location

import kotlinx.serialization.Serializable

@Serializable
internal data class LocationData(val clientLocation: CountryData)
