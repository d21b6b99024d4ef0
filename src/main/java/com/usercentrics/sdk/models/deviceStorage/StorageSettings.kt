/*
 * Serializable settings whose fields all have defaults, so missing keys decode to empty values.
 */
package com.usercentrics.sdk.models.deviceStorage

import kotlinx.serialization.Serializable

@Serializable
data class StorageSettings(
    val controllerId: String = "",
    val id: String = "",
    val language: String = "",
    val services: List<StorageService> = listOf(),
    val version: String = "",
) {

    /**
     * Services without history are skipped; null only when no service has any entry.
     */
    fun getLatestTimestamp(): Long? = services.mapNotNull { it.getLatestTimestamp() }
        .maxOrNull()
}
