/*
 * Serializable description texts where only default is required; the other two may be null.
 */
package com.usercentrics.sdk.models.tcf

import kotlinx.serialization.Serializable

@Serializable
internal data class TCFFirstLayerDescription(
    val additionalInfo: String?,
    val default: String,
    val resurfaceNote: String?,
)
