/*
 * Serializable consent record with action, settings version, status, template id, timestamp and
 * updater.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key timestamp maps to timestampInSeconds, kept as a String; no field has a
 * default, so each must be present.
 */
@Serializable
internal data class UserConsentResponse(
    val action: String,
    val settingsVersion: String,
    val status: Boolean,
    val templateId: String,
    @SerialName("timestamp")
    val timestampInSeconds: String,
    val updatedBy: String
)
