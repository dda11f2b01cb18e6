/*
 * Real-name check data made Parcelable by hand so it can pass between screens; certifyId is var so
 * it can be set after the face step.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcel
import android.os.Parcelable

/** The real-name data sent for an ID-card check; certifyId is the face step's id once known. */
data class IdCardRequest(
    val name: String? = null,
    val idNumber: String? = null,
    val metaInfo: String? = null,
    var certifyId: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the four fields in constructor order, and createFromParcel reads them back in the
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(idNumber)
        out.writeString(metaInfo)
        out.writeString(certifyId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdCardRequest> = object : Parcelable.Creator<IdCardRequest> {
            // certifyId is non-null, so a null read back becomes an empty string.
            override fun createFromParcel(parcel: Parcel): IdCardRequest =
                IdCardRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString() ?: "")

            override fun newArray(size: Int): Array<IdCardRequest?> = arrayOfNulls(size)
        }
    }
}
