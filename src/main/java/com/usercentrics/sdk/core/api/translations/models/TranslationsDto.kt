/*
 * Holds the string-to-string map from the JSON key "legalBasis", or null when that key is absent.
 */
package com.usercentrics.sdk.core.api.translations.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class TranslationsDto {
    @SerialName("legalBasis")
    var translations: Map<String, String>? = null
        private set
}
