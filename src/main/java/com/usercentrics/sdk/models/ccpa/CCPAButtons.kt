/*
 * Groups the CCPA save and opt-out notice labels with the button that opens the second layer.
 */
package com.usercentrics.sdk.models.ccpa

import com.usercentrics.sdk.models.settings.UCButton
import com.usercentrics.sdk.models.settings.UCLabel
import kotlinx.serialization.Serializable

@Serializable
data class CCPAButtons(
        val save: UCLabel,
        val showSecondLayer: UCButton,
        val optOutNotice: UCLabel
)
