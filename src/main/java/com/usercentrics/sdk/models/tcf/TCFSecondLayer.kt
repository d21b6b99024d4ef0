/*
 * Serializable value holding the second layer's texts, its button and toggle visibility flags, and
 * the labels of its purposes and vendors tabs.
 */
package com.usercentrics.sdk.models.tcf

import kotlinx.serialization.Serializable

@Serializable
data class TCFSecondLayer(
    val description: String,
    val isOverlayEnabled : Boolean,
    val title: String,
    val hideButtonDeny: Boolean,
    val hideLegitimateInterestToggles: Boolean,
    val hideToggles: Boolean,
    val showToggleAllVendors: Boolean,
    val tabs: TCFTabs,
)
