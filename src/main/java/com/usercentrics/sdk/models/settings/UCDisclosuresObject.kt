/*
 * Serializable disclosure entry that requires identifier and type; absent fields decode to null,
 * empty purposes, or an empty-string name.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.models.tcf.DisclosureType
import kotlinx.serialization.Serializable

@Serializable
data class UCDisclosuresObject(
    val identifier: String,
    val type: DisclosureType,
    val maxAgeSeconds: Double? = null,
    val domain: String? = null,
    val purposes: List<Int> = emptyList(),
    val name: String? = ""
)
