/*
 * Holds TCF settings as an immutable value decoded by kotlinx.serialization, where each
 * constructor property is matched to a serialized key of the same name.
 */
package com.usercentrics.sdk.models.tcf

import kotlinx.serialization.Serializable

/**
 * The private properties still take part in serialization and in data class equality, but code
 * outside this class cannot read them.
 */
@Serializable
internal data class TCFOptions(
    val changedPurposes: TCFChangedPurposes,
    val cmpId: Int,
    val cmpVersion: Int,
    private val consensuScriptPath: String,
    private val consensuSubdomain: String,
    val disabledSpecialFeatures: List<Int>,
    val gdprApplies: Boolean,
    val hideLegitimateInterestToggles: Boolean,
    val isServiceSpecific: Boolean,
    val publisherCountryCode: String,
    val purposeOneTreatment: Boolean,
    private val resurfaceOptions: TCFResurfaceOptions,
    val stackIds: List<Int>,
    val useGranularChoice: Boolean,
    val vendorIds: List<Int>
)
