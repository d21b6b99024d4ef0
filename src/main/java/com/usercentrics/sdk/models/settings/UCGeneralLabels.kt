/*
 * Groups fifteen String fields into one serializable data class, which kotlinx.serialization
 * encodes and decodes as a single unit.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

/**
 * No field has a default value, so decoding fails unless every key is present and non-null.
 */
@Serializable
data class UCGeneralLabels(
    val consentGiven: String,
    val consentNotGiven: String,
    val consentType: String,
    val controllerId: String,
    val copy: String,
    val date: String,
    val decision: String,
    val explicit: String,
    val explicitLabel: String,
    val implicit: String,
    val implicitLabel: String,
    val processorId: String,
    val showMore: String,
    val readMore: String,
    val more: String,
)
