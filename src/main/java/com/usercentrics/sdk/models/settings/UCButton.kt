/*
 * Serializable button model; when url is absent from input it defaults to null.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCButton(
    val isEnabled: Boolean,
    val label: String,
    val url: String? = null
)
