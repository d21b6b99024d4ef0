/*
 * Serializable optional font family and size; omitted fields decode to null.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiCustomizationFont(
    val family: String? = null,
    val size: Int? = null
)
