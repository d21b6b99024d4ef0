/*
 * Serializable data holding a single required file name string.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ServiceGenerateData(
    val fileName: String
)
