/*
 * Serializable data for a first layer: title and note texts, nested description and disclaimer,
 * flags that hide the deny button, toggles or non-IAB purposes, and a logo position.
 */
package com.usercentrics.sdk.models.tcf

import com.usercentrics.sdk.models.gdpr.UCLogoPosition
import kotlinx.serialization.Serializable

@Serializable
internal data class TCFFirstLayer(
    val appLayerNoteResurface: String,
    val description: TCFFirstLayerDescription,
    val disclaimer: TCFFirstLayerDisclaimer,
    val hideNonIabPurposes: Boolean,
    val hideButtonDeny: Boolean,
    val hideToggles: Boolean,
    val isOverlayEnabled: Boolean,
    val showDescriptions: Boolean,
    val title: String,
    val logoPosition: UCLogoPosition,
)
