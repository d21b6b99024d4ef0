/*
 * Serializable record holding an id, two controller ids, a language and a version string.
 */
package com.usercentrics.sdk.models.dataFacade

import kotlinx.serialization.Serializable

@Serializable
data class DataTransferObjectSettings(
    val id: String,
    val controllerId: String,
    val referrerControllerId: String,
    val language: String,
    val version: String,
)
