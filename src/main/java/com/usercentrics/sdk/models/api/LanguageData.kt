/*
 * Serializable pair of language lists: those available and those marked editable.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class LanguageData(
    val languagesAvailable: List<String>,
    val editableLanguages: List<String>
)
