/*
 * Pairs an on label with an off label; both must be present when decoding.
 */
package com.usercentrics.sdk.models.tcf

import kotlinx.serialization.Serializable

@Serializable
data class TCFLabelOnOff(
    val onLabel: String,
    val offLabel: String,
)
