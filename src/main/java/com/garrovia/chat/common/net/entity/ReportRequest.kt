/*
 * Carries a user report's fields and lets Android pass them between components as a Parcel.
 * writeToParcel writes the fields in one fixed order, and Creator.createFromParcel reads them back
 * in exactly that order, so the two must always change together.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcel
import android.os.Parcelable

data class ReportRequest(
    val targetUid: String?,
    val type: Int?,
    val reason: String?,// 理由
    val content: String?,// 描述
    val pic: MutableList<String>?,// 图凭证列表
    val chatlog: String?,// 聊天记录凭证
    val originId: String?,// 被侵权作品id
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(targetUid)
            // a presence flag precedes the nullable type
            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(type)
            }
            out.writeString(reason)
            out.writeString(content)
            // A null pic list is written as length -1, which createStringArrayList reads back as
            // null.
            out.writeStringList(pic)
            out.writeString(chatlog)
            out.writeString(originId)
        }

        class Creator : Parcelable.Creator<ReportRequest> {
            override fun createFromParcel(parcel: Parcel): ReportRequest {
                // The arguments follow the write order. The second readInt runs only when the flag
                // is nonzero: flag 1 then 5 gives type 5, and flag 0 gives null.
                return ReportRequest(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ReportRequest?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReportRequest> = Creator()
        }
    }
