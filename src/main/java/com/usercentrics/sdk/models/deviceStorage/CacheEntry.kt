/*
 * Serializable string content with a millisecond timestamp, judged fresh for up to 48 hours.
 */
package com.usercentrics.sdk.models.deviceStorage

import kotlinx.serialization.Serializable

private const val allowedCacheAgeInMillis: Long = 1000 * 60 * 60 * 48

@Serializable
data class CacheEntry(
    val content: String,
    val timestampInMillis: Long,
) {

    fun isFresh(currentTimeInMillis: Long): Boolean {
        // Strictly less-than, so an entry exactly 172,800,000 ms old is stale.
        return (currentTimeInMillis - timestampInMillis) < allowedCacheAgeInMillis
    }
}
