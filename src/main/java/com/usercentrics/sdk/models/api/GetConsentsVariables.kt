/*
 * Serializable pair of a controllerId string and a history flag, both required.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class GetConsentsVariables(
    val controllerId: String,
    val history: Boolean
)
