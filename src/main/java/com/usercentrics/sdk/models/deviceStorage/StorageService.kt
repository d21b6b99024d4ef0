/*
 * Serializable record of one service's consent history, ids and status, able to report its newest
 * history timestamp.
 */
package com.usercentrics.sdk.models.deviceStorage

import com.usercentrics.sdk.models.settings.UCConsentHistory
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class StorageService(
    val history: List<@Contextual UCConsentHistory>,
    val id: String,
    val processorId: String,
    val status: Boolean,
) {

    /**
     * Largest timestampInMillis in history, or null when history is empty.
     */
    fun getLatestTimestamp(): Long? = history
        .map { it.timestampInMillis }
        .maxOrNull()
}
