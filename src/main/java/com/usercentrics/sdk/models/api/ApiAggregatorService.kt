/*
 * Models one service record decoded from JSON with kotlinx.serialization, where each property
 * reads the JSON key of the same name. Defaults let most keys be absent from the payload. The four
 * list fields dataCollectedList, dataPurposesList, dataRecipientsList and technologyUsed are
 * decoded through StringListSerializer rather than the default list handling, and deviceStorage
 * nests a UCDisclosuresObjectResponse.
 */
package com.usercentrics.sdk.models.api

import com.usercentrics.sdk.models.settings.UCDisclosuresObjectResponse
import kotlinx.serialization.Serializable

/**
 * Only templateId and version lack defaults, so a payload missing either key fails to decode.
 * description, dataProcessor and processingCompany are nullable yet default to an empty string: an
 * absent key gives "", while an explicit JSON null gives null. isHidden, cookieMaxAgeSeconds and
 * the other null-defaulted fields stay null when their key is absent.
 */
@Serializable
internal data class ApiAggregatorService(
    val description: String? = "",
    val descriptionOfService: String = "",
    val templateId: String,
    val version: String,
    val addressOfProcessingCompany: String = "",
    val cookiePolicyURL: String = "",
    @Serializable(with = StringListSerializer::class)
    val dataCollectedList: List<String> = emptyList(),
    val dataProtectionOfficer: String = "",
    val dataProcessor: String? = "",
    val dataProcessors: List<String>? = emptyList(),
    val dataPurposes: List<String> = emptyList(),
    @Serializable(with = StringListSerializer::class)
    val dataPurposesList: List<String> = emptyList(),
    @Serializable(with = StringListSerializer::class)
    val dataRecipientsList: List<String> = emptyList(),
    val isHidden: Boolean? = null,
    val language: String = "",
    val languagesAvailable: List<String> = emptyList(),
    val legalBasisList: List<String> = emptyList(),
    val legalGround: String = "",
    val linkToDpa: String = "",
    val locationOfProcessing: String = "",
    val nameOfProcessingCompany: String = "",
    val optOutUrl: String = "",
    val policyOfProcessorUrl: String = "",
    val privacyPolicyURL: String = "",
    val processingCompany: String? = "",
    val retentionPeriodDescription: String = "",
    val retentionPeriodList: List<String> = emptyList(),
    @Serializable(with = StringListSerializer::class)
    val technologyUsed: List<String> = emptyList(),
    val thirdCountryTransfer: String = "",
    val cookieMaxAgeSeconds: Double? = null,
    val usesNonCookieAccess: Boolean? = null,
    val deviceStorageDisclosureUrl: String? = null,
    val deviceStorage: UCDisclosuresObjectResponse? = null
)
