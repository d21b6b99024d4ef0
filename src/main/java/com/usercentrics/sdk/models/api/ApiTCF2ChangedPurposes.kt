/*
 * Serializable pair of integer lists, purposes and legIntPurposes, both required and reassignable.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiTCF2ChangedPurposes(
    var purposes: List<Int>,
    var legIntPurposes: List<Int>
)
