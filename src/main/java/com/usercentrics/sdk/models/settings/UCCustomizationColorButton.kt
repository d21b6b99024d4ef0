/*
 * Serializable button style made of text and background colour strings plus a corner radius.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
internal data class UCCustomizationColorButton(
    val text: String,
    val background: String,
    val cornerRadius: Int
)
