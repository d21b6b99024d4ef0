/*
 * Holds one service's settings as an immutable serializable record of its data use, legal bases,
 * processing company, URLs and device storage disclosure.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

/**
 * When decoded input omits retentionPeriodDescription or cookieMaxAgeSeconds, their defaults
 * apply: an empty string and null.
 */
@Serializable
internal data class UCBasicService(
    val dataCollected: List<String>,
    val dataDistribution: UCDataDistribution,
    val dataPurposes: List<String>,
    val dataRecipients: List<String>,
    val serviceDescription: String,
    val id: String,
    val language: UCLanguage,
    val legalBasis: List<String>,
    val name: String,
    val isHidden: Boolean?,
    val disableLegalBasis: Boolean?,
    val processingCompany: UCProcessingCompany,
    val retentionPeriodDescription: String = "",
    val technologiesUsed: List<String>,
    val urls: UCURLs,
    val version: String,
    val cookieMaxAgeSeconds: Double? = null,
    val usesNonCookieAccess: Boolean?,
    val deviceStorageDisclosureUrl: String?,
    val deviceStorage: UCDisclosuresObjectResponse?,
)
