/*
 * Serializable font settings; when decoding, a missing family falls back to its default and a
 * missing size to 14.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCCustomizationFont(
    val family: String = "",
    val size: Int = 14,
)
