/*
 * Carries a certification id and its audit state between Android components through hand-written
 * Parcelable code.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcel
import android.os.Parcelable

data class VerifyResultBean(val certifyId: String, var auditState: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order that createFromParcel reads them back, so both sides
     * must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(certifyId)
        out.writeInt(auditState)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyResultBean> =
            object : Parcelable.Creator<VerifyResultBean> {

                override fun createFromParcel(parcel: Parcel): VerifyResultBean {
                    // The non-null assertion throws if the parcel held a null string for
                    // certifyId.
                    return VerifyResultBean(parcel.readString()!!, parcel.readInt())
                }

                override fun newArray(size: Int): Array<VerifyResultBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
