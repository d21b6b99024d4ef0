/*
 * Serializable model holding two required strings, a title and a titleDescription.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCDescriptionTitle(
    val titleDescription: String,
    val title: String
)
