/*
 * Holds optional settings that can go through kotlinx serialization or through an Android Parcel.
 * The Parcel path is hand-written: writeToParcel writes the three strings, then predefinedUI,
 * timeoutMillis, noCache and loggerLevel, each behind a presence flag. CREATOR.createFromParcel
 * reads them back in exactly that order, so adding, removing or reordering a field means changing
 * both sides together.
 */
package com.usercentrics.sdk.models.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UserOptions(
    val controllerId: String? = null,
    val defaultLanguage: String? = null,
    val version: String? = null,
    val predefinedUI: Boolean? = null,
    val timeoutMillis: Int? = null,
    val noCache: Boolean? = null,
    val loggerLevel: UCLoggerLevel? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable non-string field is preceded by a presence flag (1 = set, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(controllerId)
        parcel.writeString(defaultLanguage)
        parcel.writeString(version)
        predefinedUI?.let {
            parcel.writeInt(1)
            // Booleans are written as ints, so predefinedUI = false writes 1 then 0, while null
            // writes only 0.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        timeoutMillis?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        noCache?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        loggerLevel?.let {
            parcel.writeInt(1)
            // The level is stored by its constant name, and valueOf on read throws if that name
            // matches no UCLoggerLevel constant.
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserOptions> = object : Parcelable.Creator<UserOptions> {
            override fun createFromParcel(`in`: Parcel): UserOptions {
                return UserOptions(
                    controllerId = `in`.readString(),
                    defaultLanguage = `in`.readString(),
                    version = `in`.readString(),
                    predefinedUI = if (`in`.readInt() != 0) (`in`.readInt() != 0) else null,
                    timeoutMillis = if (`in`.readInt() != 0) `in`.readInt() else null,
                    noCache = if (`in`.readInt() != 0) (`in`.readInt() != 0) else null,
                    loggerLevel = if (`in`.readInt() != 0) `in`.readString()!!.let {
                        UCLoggerLevel.valueOf(
                            it
                        )
                    } else null,

                    )
            }

            override fun newArray(size: Int): Array<UserOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
