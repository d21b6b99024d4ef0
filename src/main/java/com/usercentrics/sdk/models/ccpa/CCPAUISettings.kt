/*
 * Bundles the CCPA UI settings, combining shared customization, language, link, label and
 * powered-by types with CCPA-specific buttons and both layers.
 */
package com.usercentrics.sdk.models.ccpa

import com.usercentrics.sdk.models.gdpr.UCLabels
import com.usercentrics.sdk.models.settings.UCButton
import com.usercentrics.sdk.models.settings.UCCustomization
import com.usercentrics.sdk.models.settings.UCLanguage
import com.usercentrics.sdk.models.settings.UCLinks
import com.usercentrics.sdk.models.settings.UCPoweredBy
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails unless the input holds every key.
 */
@Serializable
internal data class CCPAUISettings(
    val customization: UCCustomization,
    val isEmbeddingsEnabled: Boolean,
    val language: UCLanguage,
    val links: UCLinks,
    val poweredBy: UCPoweredBy,
    val privacyButton: UCButton,
    val buttons: CCPAButtons,
    val firstLayer: CCPAFirstLayer,
    val labels: UCLabels,
    val secondLayer: CCPASecondLayer,
)
