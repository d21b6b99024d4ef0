/*
 * Serializable attribution settings: an enabled flag, a label, a required URL with its label, and
 * an optional partner URL and label.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
internal data class UCPoweredBy(
    val isEnabled: Boolean,
    val label: String,
    val partnerUrl: String?,
    val partnerUrlLabel: String?,
    val url: String,
    val urlLabel: String,
)
