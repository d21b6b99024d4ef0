/*
 * Serializable settings record pairing a controller id, settings id and version with three UI
 * settings groups, any of which may be null.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.models.ccpa.CCPAUISettings
import com.usercentrics.sdk.models.gdpr.UISettings
import com.usercentrics.sdk.models.tcf.TCFUISettings
import kotlinx.serialization.Serializable

@Serializable
internal data class UCSettings(
    val controllerId: String,
    val id: String,
    val ui: UISettings?,
    val ccpaui: CCPAUISettings?,
    val tcfui: TCFUISettings?,
    val version: String
)
