/*
 * Category record decoded with kotlinx.serialization; no field has a default, so every key must be
 * present.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiCategory(
    var categorySlug: String,
    var description: String,
    var isEssential: Boolean,
    var isHidden: Boolean,
    var label: String
)
