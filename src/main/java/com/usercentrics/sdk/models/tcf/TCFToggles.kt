/*
 * Serializable labels for the consent and legitimate-interest toggles, plus the TCFLabelOnOff
 * value for the special-features toggle.
 */
package com.usercentrics.sdk.models.tcf

import com.usercentrics.sdk.models.settings.UCLabel
import kotlinx.serialization.Serializable

@Serializable
data class TCFToggles(
    val consent: UCLabel,
    val legitimateInterest: UCLabel,
    val specialFeaturesToggle: TCFLabelOnOff,
)
