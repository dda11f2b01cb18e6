package com.garrovia.chat.common.net.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A store item an H5 page offers to give to a friend (JsBridge action 10, then /store/share as
 * INFO_KEY): the item ([id], [name], [icon], or a coloured nickname [colorNickname], or a pretty
 * number [prettyNumber] with its picture [prettyNumberPic]) and how many the user holds ([num]);
 * the friend ([toUserId], [toUserName], [toUserAvatar]) is filled in when one is picked.
 */
data class StoreSendBean(
    val id: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val colorNickname: String? = null,
    val prettyNumber: String? = null,
    val prettyNumberPic: String? = null,
    val num: Int = 0,
    var toUserId: String? = null,
    var toUserName: String? = null,
    var toUserAvatar: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(icon)
        out.writeString(colorNickname)
        out.writeString(prettyNumber)
        out.writeString(prettyNumberPic)
        out.writeInt(num)
        out.writeString(toUserId)
        out.writeString(toUserName)
        out.writeString(toUserAvatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreSendBean> =
            object : Parcelable.Creator<StoreSendBean> {
                override fun createFromParcel(parcel: Parcel): StoreSendBean {
                    return StoreSendBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<StoreSendBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
