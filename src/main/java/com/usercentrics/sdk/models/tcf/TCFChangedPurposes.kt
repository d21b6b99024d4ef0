/*
 * Holds two reassignable integer ID lists, the second for legitimate-interest purposes;
 * kotlinx-serializable.
 */
package com.usercentrics.sdk.models.tcf

import kotlinx.serialization.Serializable

@Serializable
internal data class TCFChangedPurposes (
    var purposes: List<Int>,
    var legitimateInterestPurposes: List<Int>
)
