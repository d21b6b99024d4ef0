/*
 * Generic serializable wrapper that reads a payload from a top-level data field.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal class ResponseContainer<T>(
    val data: T
)
