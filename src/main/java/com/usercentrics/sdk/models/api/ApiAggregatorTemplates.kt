/*
 * Serializable wrapper that holds a list of aggregator services under the JSON key "templates".
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiAggregatorTemplates(
    val templates: List<ApiAggregatorService>
)
