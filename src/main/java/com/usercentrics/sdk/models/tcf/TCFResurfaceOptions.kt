/*
 * Four flags decoded by kotlinx.serialization and carried inside TCFOptions.
 */
package com.usercentrics.sdk.models.tcf

import kotlinx.serialization.Serializable

/**
 * Private flags still count in serialization, equals and hashCode.
 */
@Serializable
data class TCFResurfaceOptions(
    private val onIABLegalBasisChanged: Boolean,
    private val onVendorAdded: Boolean,
    private val onPurposeChanged: Boolean,
    private val onPeriodEnded: Boolean
)
