/*
 * Serializable first-layer flags and logo position; any field missing from input decodes as null.
 */
package com.usercentrics.sdk.models.api

import com.usercentrics.sdk.models.gdpr.UCLogoPosition
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiFirstLayer(
    val hideButtonDeny: Boolean? = null,
    val hideLanguageSwitch: Boolean? = null,
    val logoPosition: UCLogoPosition? = null
)
