/*
 * Holds the serializable colour settings for the consent UI: shaded primary and text colours, a
 * style for each button, toggle colours and the layer background as a string.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.ui.color.UCShadedColor
import kotlinx.serialization.Serializable

/**
 * When decoded input omits manageButton, kotlinx.serialization uses the declared default style
 * with corner radius 4; every other property has no default and must be present.
 */
@Serializable
internal data class UCCustomizationColor(
    val primary: UCShadedColor,
    val text: UCShadedColor,
    val acceptAllButton: UCCustomizationColorButton,
    val denyAllButton: UCCustomizationColorButton,
    val saveButton: UCCustomizationColorButton,
    val manageButton: UCCustomizationColorButton = UCCustomizationColorButton(
        text = "#595959",
        background = "#F5F5F5",
        cornerRadius = 4
    ),
    val toggles: UCCustomizationColorToggles,
    val layerBackgroundColor: String
)
