/*
 * Serializable record of one service's id, name, status flag, version and processor id.
 */
package com.usercentrics.sdk.models.dataFacade

import kotlinx.serialization.Serializable

/**
 * As a data class, two instances with equal fields compare equal.
 */
@Serializable
data class DataTransferObjectService(
        val id: String,
        val name: String,
        val status: Boolean,
        val version: String,
        val processorId: String
)
