/*
 * Serializable overlay settings made of a darken integer and a list of integer targets.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiBackgroundOverlay(
    var darken: Int,
    var target: List<Int>
)
