/*
 * Holds five UCLabel button labels and is kotlinx-serializable, so the whole set encodes and
 * decodes together.
 */
package com.usercentrics.sdk.models.tcf

import com.usercentrics.sdk.models.settings.UCLabel
import kotlinx.serialization.Serializable

@Serializable
internal data class TCFButtons(
    val acceptAll: UCLabel,
    val denyAll: UCLabel,
    val save: UCLabel,
    val manageSettings: UCLabel,
    val showVendorTab: UCLabel,
)
