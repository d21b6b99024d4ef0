/*
 * Serializable service record; the JSON key legalBasisList fills legalBasisEnumList, and
 * subConsents nests further ApiService entries.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON keys missing from the input decode to empty strings, false
 * or empty lists.
 */
@Serializable
internal data class ApiService(
    val description: String? = "",
    val templateId: String = "",
    val version: String = "",
    @SerialName("legalBasisList") val legalBasisEnumList: List<String> = emptyList(),
    val categorySlug: String = "",
    val defaultConsentStatus: Boolean = false,
    val isDeactivated: Boolean = false,
    val isHidden: Boolean = false,
    val subConsents: List<ApiService> = emptyList(),
    val disableLegalBasis: Boolean? = false
)
