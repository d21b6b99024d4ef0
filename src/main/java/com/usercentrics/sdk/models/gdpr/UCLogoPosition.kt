/*
 * Serializable choice among three horizontal logo placements; kotlinx.serialization writes each by
 * constant name.
 */
package com.usercentrics.sdk.models.gdpr

import kotlinx.serialization.Serializable

@Serializable
internal enum class UCLogoPosition {
    LEFT,
    CENTER,
    RIGHT
}
