/*
 * Serializable holder for six toggle color strings, covering active, inactive and disabled states
 * for both the background and the icon; none has a default, so decoding needs all six.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UCCustomizationColorToggles(
    val activeBackground: String,
    val inactiveBackground: String,
    val disabledBackground: String,
    val activeIcon: String,
    val inactiveIcon: String,
    val disabledIcon: String,
)
