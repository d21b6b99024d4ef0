/*
 * Serializable name list plus integer type; neither field may be omitted when decoding.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiDataExchangeSetting(
    val names: List<String>,
    val type: Int
)
