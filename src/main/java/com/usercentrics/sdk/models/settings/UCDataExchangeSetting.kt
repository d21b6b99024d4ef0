/*
 * Serializable model pairing a list of names with an integer type code.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
internal data class UCDataExchangeSetting(
    var names: List<String>,
    var type: Int
)
