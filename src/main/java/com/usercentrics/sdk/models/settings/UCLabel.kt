/*
 * Wraps a single String field in a serializable data class.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCLabel(
    val label: String
)
