/*
 * Customization record decoded with kotlinx.serialization; every field defaults to null, so an
 * absent key decodes as null instead of failing.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiCustomization(
    val color: ApiCustomizationColor? = null,
    val font: ApiCustomizationFont? = null,
    val logoUrl: String? = null,
    val borderRadiusButton: Int? = null
)
