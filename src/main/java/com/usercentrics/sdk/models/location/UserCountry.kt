/*
 * Serializable country record whose fields default to empty strings.
 */
package com.usercentrics.sdk.models.location

import kotlinx.serialization.Serializable

@Serializable
internal data class UserCountry(val code: String = "", private val name: String = "", val regionCode: String = "") {
    /**
     * Needs non-empty code and name; regionCode is not checked.
     */
    fun isComplete(): Boolean = (code != "" && name != "")
}
