/*
 * Records one consent event: the action taken, whether consent was granted, and the consent type.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized "timestamp" key holds seconds as a Double, apart from timestampInMillis.
 */
@Serializable
data class UCConsentHistory(
    val action: UCConsentAction,
    val status: Boolean,
    val type: UCConsentType,
    private val language: String,
    @SerialName(value = "timestamp") private val timestampInSeconds: Double,
    private val versions: UCVersions,
    val formattedDate: String,
    val timestampInMillis: Long
)
