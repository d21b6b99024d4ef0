/*
 * Serializable record pairing a TC string with a list of disclosed vendor integers.
 */
package com.usercentrics.sdk.models.deviceStorage

import kotlinx.serialization.Serializable

@Serializable
data class StorageTCF(
    val tcString: String,
    val vendorsDisclosed: List<Int>
)
