/*
 * Groups the cookie policy, imprint and privacy policy links; none of the three may be null.
 */
package com.usercentrics.sdk.models.settings

import kotlinx.serialization.Serializable

@Serializable
internal data class UCLinks(
    val cookiePolicy: UCLink,
    val imprint: UCLink,
    val privacyPolicy: UCLink,
)
