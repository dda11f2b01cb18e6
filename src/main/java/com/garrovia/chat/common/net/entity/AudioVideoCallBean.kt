package com.garrovia.chat.common.net.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One call to start: who is called (uid, avatar, userNick), voice or video (voice_or_video),
 * whether the camera starts muted, and where the call was started from (sourceType). Handed to the
 * call screen as INFO_KEY.
 */
data class AudioVideoCallBean(
    val voice_or_video: Int = 1,
    val uid: String = "",
    val roomCode: String = "",
    val avatar: String = "",
    val userNick: String = "",
    val isMute: Boolean = false,
    val sourceType: Int = 0,
    val CAnswerAge: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(voice_or_video)
        out.writeString(uid)
        out.writeString(roomCode)
        out.writeString(avatar)
        out.writeString(userNick)
        out.writeInt(if (isMute) 1 else 0)
        out.writeInt(sourceType)
        out.writeString(CAnswerAge)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioVideoCallBean> =
            object : Parcelable.Creator<AudioVideoCallBean> {
                override fun createFromParcel(parcel: Parcel): AudioVideoCallBean {
                    return AudioVideoCallBean(
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readInt() == 1,
                        parcel.readInt(),
                        parcel.readString() ?: ""
                    )
                }

                override fun newArray(size: Int): Array<AudioVideoCallBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
