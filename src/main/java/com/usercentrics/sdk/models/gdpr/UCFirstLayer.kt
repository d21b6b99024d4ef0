/*
 * Serializable first-layer settings that combine description and title text with display flags for
 * the overlay, the deny button, the language switch and the logo position.
 */
package com.usercentrics.sdk.models.gdpr

import kotlinx.serialization.Serializable

@Serializable
internal data class UCFirstLayer(
    val layerDescription: UCFirstLayerDescription,
    val isOverlayEnabled: Boolean,
    val title: String,
    val hideButtonDeny: Boolean,
    val hideLanguageSwitch: Boolean,
    val logoPosition: UCLogoPosition,
)
