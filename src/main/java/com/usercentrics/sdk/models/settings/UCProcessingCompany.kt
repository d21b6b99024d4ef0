/*
 * Holds a processing company's name, address and data protection officer.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires all three.
 */
@Serializable
data class UCProcessingCompany(
    val address: String,
    val dataProtectionOfficer: String,
    val name: String,
)
