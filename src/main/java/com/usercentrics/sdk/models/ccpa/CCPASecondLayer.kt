/*
 * Describes the CCPA second layer as serializable data: its texts, language-switch and overlay
 * flags, tabs and variant.
 */
package com.usercentrics.sdk.models.ccpa

import com.usercentrics.sdk.models.gdpr.UCTabs
import kotlinx.serialization.Serializable

@Serializable
internal data class CCPASecondLayer(
    val layerDescription: String,
    val hideLanguageSwitch: Boolean,
    val isOverlayEnabled: Boolean,
    val tabs: UCTabs,
    val title: String,
    val variant: CCPASecondLayerVariant,
)
