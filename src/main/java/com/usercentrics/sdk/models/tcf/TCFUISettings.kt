/*
 * Groups the settings for a TCF consent interface into one immutable, module-internal value,
 * holding shared customization, language, links and buttons alongside TCF scope, both layers,
 * labels and toggles.
 */
package com.usercentrics.sdk.models.tcf

import com.usercentrics.sdk.models.settings.UCButton
import com.usercentrics.sdk.models.settings.UCCustomization
import com.usercentrics.sdk.models.settings.UCLanguage
import com.usercentrics.sdk.models.settings.UCLinks
import com.usercentrics.sdk.models.settings.UCPoweredBy
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is absent.
 */
@Serializable
internal data class TCFUISettings(
    val customization: UCCustomization,
    val isEmbeddingsEnabled: Boolean,
    val language: UCLanguage,
    val links: UCLinks,
    val poweredBy: UCPoweredBy,
    val privacyButton: UCButton,
    val scope: TCFScope,
    val buttons: TCFButtons,
    val firstLayer: TCFFirstLayer,
    val labels: TCFLabels,
    val secondLayer: TCFSecondLayer,
    val toggles: TCFToggles
)
