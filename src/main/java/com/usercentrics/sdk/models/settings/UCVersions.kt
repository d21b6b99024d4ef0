/*
 * Serializable record of three non-null version strings: application, service and settings.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCVersions(
    val application: String,
    val service: String,
    val settings: String
)
