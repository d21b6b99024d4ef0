/*
 * Pairs a list of available strings with one selected string, but nothing checks that the selected
 * string is in the list.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCLanguage(
    val available: List<String>,
    val selected: String
)
