/*
 * Serializable pair of a consent action and its consent type.
 */
package com.usercentrics.sdk.models.dataFacade

import com.usercentrics.sdk.models.settings.UCConsentAction
import com.usercentrics.sdk.models.settings.UCConsentType
import kotlinx.serialization.Serializable

/**
 * A plain class, not a data class, so equality compares references.
 */
@Serializable
class DataTransferObjectConsent(
        val action: UCConsentAction,
        val type: UCConsentType
)
