/*
 * Holds the CCPA first layer's text and display settings as one kotlinx-serializable value.
 */
package com.usercentrics.sdk.models.ccpa

import com.usercentrics.sdk.models.gdpr.UCFirstLayerDescription
import kotlinx.serialization.Serializable

/**
 * Internal: visible only inside this module.
 */
@Serializable
internal data class CCPAFirstLayer(
    val layerDescription: UCFirstLayerDescription,
    val isOverlayEnabled: Boolean,
    val title: String,
    val variant: CCPAFirstLayerVariant,
    val hideLanguageSwitch: Boolean
)
