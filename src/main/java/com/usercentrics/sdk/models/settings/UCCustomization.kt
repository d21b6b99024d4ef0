/*
 * Bundles color, font and logo settings decoded from serialized data.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.formatUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The getter-only logoUrl has no backing field, so only rawLogoUrl is serialized.
 */
@Serializable
internal data class UCCustomization(
    val color: UCCustomizationColor,
    val font: UCCustomizationFont,
    @SerialName(value = "logoUrl") private val rawLogoUrl: String?
) {
    // Formatted on every access from the raw serialized value
    val logoUrl: String?
        get() = rawLogoUrl?.let { formatUrl(it) }
}
