/*
 * Serializable second-layer settings: title, description, tabs, an overlay flag, and nullable hide
 * flags for deny and language-switch.
 */
package com.usercentrics.sdk.models.gdpr

import kotlinx.serialization.Serializable

@Serializable
internal data class UCSecondLayer(
    val layerDescription: String,
    val isOverlayEnabled: Boolean,
    val tabs: UCTabs,
    val title: String,
    val hideButtonDeny: Boolean?,
    val hideLanguageSwitch: Boolean?
)
