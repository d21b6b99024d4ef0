package com.usercentrics.sdk.models.gdpr

import com.usercentrics.sdk.models.settings.UCButton
import kotlinx.serialization.Serializable

/**
 * Model representing the UC tabs settings.
 */
@Serializable
data class UCTabs(
    val categories: UCButton,
    val services: UCButton
)
