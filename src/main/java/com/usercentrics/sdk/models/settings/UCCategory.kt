/*
 * Serializable category model whose fields all have defaults, so keys missing from the input
 * decode to empty strings, false or an empty list.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCCategory(
    val categoryDescription: String = "",
    val isEssential: Boolean = false,
    val isHidden: Boolean = false,
    val label: String = "",
    var services: List<UCService> = emptyList(),
    val slug: String = ""
)
