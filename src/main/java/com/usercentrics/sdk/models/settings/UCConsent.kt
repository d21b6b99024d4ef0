/*
 * Internal serializable consent state whose history entries are encoded through a serializer
 * looked up at runtime from the contextual serializers module.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class UCConsent(
    var history: List<@Contextual UCConsentHistory>,
    val status: Boolean
)
