/*
 * Chat peer made Parcelable by hand so it can be passed between screens; nickName and faceUrl are
 * var so they can change after creation.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcel
import android.os.Parcelable

/** The other side of a one-to-one chat, handed to the chat screens as INFO_KEY. */
data class ImBean(val userId: String?, var nickName: String?, var faceUrl: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes userId, nickName and faceUrl in that order, and any of the three may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(nickName)
        out.writeString(faceUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImBean> =
            object : Parcelable.Creator<ImBean> {
                // Reads by position, so this order must match writeToParcel exactly.
                override fun createFromParcel(parcel: Parcel): ImBean {
                    return ImBean(parcel.readString(), parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<ImBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
