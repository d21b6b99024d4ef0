/*
 * Bundles the general TCF labels with the non-TCF, vendor and cookie-information label groups into
 * one serializable value that stays internal to the module.
 */
package com.usercentrics.sdk.models.tcf

import com.usercentrics.sdk.models.gdpr.UCCookieInformationLabels
import com.usercentrics.sdk.models.gdpr.UCLabels
import kotlinx.serialization.Serializable

@Serializable
internal data class TCFLabels(
    val general: TCFGeneralLabels,
    val nonTCFLabels: UCLabels,
    val vendor: TCFVendor,
    val cookieInformation: UCCookieInformationLabels,
)
