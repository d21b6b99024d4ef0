/*
 * Serializable pair of labels for the purposes tab and the vendors tab.
 */
package com.usercentrics.sdk.models.tcf

import com.usercentrics.sdk.models.settings.UCLabel
import kotlinx.serialization.Serializable

@Serializable
data class TCFTabs(
    val purposes: UCLabel,
    val vendors: UCLabel,
)
