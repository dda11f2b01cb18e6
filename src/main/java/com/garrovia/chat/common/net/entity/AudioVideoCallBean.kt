/*
 * Parcelable description of a call handed between screens. writeToParcel writes the constructor
 * fields and then the two vars in a fixed order, and CREATOR reads them back in that order,
 * building through the constructor and then setting type and fastMatchLogId. The alias getters
 * expose the same values under the names the call screens use.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One call to start: who is called (uid, avatar, userNick), video (1) or voice (2)
 * (voice_or_video), whether the camera starts on (isMute holds isCamera, see RewardBean), and where
 * the call was started from (sourceType). Handed to the call screen as INFO_KEY. The call screens
 * read the peer as userId, faceUrl and nickname, an incoming call's room (roomCode) as roomId, and
 * keep the call's side in type: 1 calling out, 2 being called, 3 connected.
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
    /**
     * Declared in the body, so the data class's equals, hashCode, copy and toString ignore it;
     * only the parcel code carries it.
     */
    var type: Int = 1
    /** The match offer this call answers (MatchSocketBean); null or 0 when none. */
    var fastMatchLogId: Int? = null

    val userId: String get() = uid
    val faceUrl: String get() = avatar
    val nickname: String get() = userNick
    val roomId: String get() = roomCode
    val isCamera: Boolean get() = isMute
    /**
     * Any value but 2 counts as video, including 0.
     */
    val isVideo: Boolean get() = voice_or_video != 2

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The field order here must match createFromParcel; a new field goes at the same position
        // in both.
        out.writeInt(voice_or_video)
        out.writeString(uid)
        out.writeString(roomCode)
        out.writeString(avatar)
        out.writeString(userNick)
        // Booleans travel as 1 or 0, and the reader treats only 1 as true.
        out.writeInt(if (isMute) 1 else 0)
        out.writeInt(sourceType)
        out.writeString(CAnswerAge)
        out.writeInt(type)
        // writeValue records null as well as an Int, so an absent id stays null after reading.
        out.writeValue(fastMatchLogId)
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
                    ).apply {
                        type = parcel.readInt()
                        fastMatchLogId = parcel.readValue(Int::class.java.classLoader) as Int?
                    }
                }

                override fun newArray(size: Int): Array<AudioVideoCallBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
