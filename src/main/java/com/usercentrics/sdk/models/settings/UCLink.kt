/*
 * Serializable link model that pairs a display label and link type with a nullable URL.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.models.api.UCLinkType
import kotlinx.serialization.Serializable

@Serializable
internal data class UCLink(
    val label: String,
    val url: String?,
    val linkType: UCLinkType,
)
