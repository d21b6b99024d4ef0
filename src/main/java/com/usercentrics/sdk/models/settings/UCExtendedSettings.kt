/*
 * Holds one set of extended consent settings as a serializable value: categories, optional GDPR,
 * CCPA and TCF option and UI blocks, identifiers, a version and data exchange settings.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.models.ccpa.CCPAOptions
import com.usercentrics.sdk.models.ccpa.CCPAUISettings
import com.usercentrics.sdk.models.gdpr.UISettings
import com.usercentrics.sdk.models.tcf.TCFOptions
import com.usercentrics.sdk.models.tcf.TCFUISettings
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each field as optional; absent
 * fields decode to empty lists, empty strings, false or null instead of failing.
 */
@Serializable
internal data class UCExtendedSettings(
    val categories: List<UCCategory> = emptyList(),
    val gdpr: GDPROptions? = null,
    val ccpa: CCPAOptions? = null,
    val ccpaui: CCPAUISettings? = null,
    val controllerId: String = "",
    val dataExchangeSettings: List<UCDataExchangeSetting> = emptyList(),
    val id: String = "",
    val isTcfEnabled: Boolean = false,
    val showFirstLayerOnVersionChange: List<Int> = emptyList(),
    val tcf: TCFOptions? = null,
    val tcfui: TCFUISettings? = null,
    val ui: UISettings? = null,
    val version: String = "",
)
