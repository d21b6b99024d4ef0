/*
 * Serializable wrapper for a payload whose disclosures field lists UCDisclosuresObject entries.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
internal data class UCDisclosuresObjectResponse(
    val disclosures: List<UCDisclosuresObject>
)
