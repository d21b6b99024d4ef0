/*
 * Serializable bundle of four button settings, where accept-all and save use UCLabel while
 * deny-all and show-second-layer use UCButton.
 */
package com.usercentrics.sdk.models.gdpr

import com.usercentrics.sdk.models.settings.UCButton
import com.usercentrics.sdk.models.settings.UCLabel
import kotlinx.serialization.Serializable

@Serializable
internal data class UCButtons(
    val acceptAll: UCLabel,
    val denyAll: UCButton,
    val save: UCLabel,
    val showSecondLayer: UCButton
)
