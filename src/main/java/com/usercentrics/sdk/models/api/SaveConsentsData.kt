/*
 * Serializable pair of a transfer object and an optional GraphQL consent string.
 */
package com.usercentrics.sdk.models.api

import com.usercentrics.sdk.models.dataFacade.DataTransferObject
import kotlinx.serialization.Serializable

@Serializable
internal data class SaveConsentsData(
    val dataTransferObject: DataTransferObject,
    val consentString: GraphQLConsentString?
) {
    /**
     * Has no backing field, so it is not serialized.
     */
    val transferObjectId get() = dataTransferObject.id
}
