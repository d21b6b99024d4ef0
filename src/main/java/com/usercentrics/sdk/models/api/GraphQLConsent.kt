/*
 * Holds one consent record as plain strings, in a shape kotlinx.serialization can turn into
 * GraphQL payloads.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing referrerControllerId becomes an empty string, while every other field
 * must be present.
 */
@Serializable
internal data class GraphQLConsent(
    val action: String,
    val appVersion: String,
    val controllerId: String,
    val consentStatus: String,
    val consentTemplateId: String,
    val consentTemplateVersion: String,
    val language: String,
    val processorId: String,
    val referrerControllerId: String = "",
    val settingsId: String,
    val settingsVersion: String,
    val updatedBy: String
)
