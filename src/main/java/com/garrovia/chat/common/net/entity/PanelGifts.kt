package com.garrovia.chat.common.net.entity

import android.os.Parcel
import android.os.Parcelable

/** One tab of the gift panel: the gifts and the counts offered for sending (1, 10, ...). */
data class PanelGifts(
    val numOptions: List<Int> = listOf(1),
    val gifts: List<Gift> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeIntArray(numOptions.toIntArray())
        out.writeTypedList(gifts)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PanelGifts> = object : Parcelable.Creator<PanelGifts> {
            override fun createFromParcel(p: Parcel): PanelGifts {
                val options = p.createIntArray()?.toList() ?: listOf(1)
                val gifts = ArrayList<Gift>()
                p.readTypedList(gifts, Gift.CREATOR)
                return PanelGifts(options, gifts)
            }

            override fun newArray(size: Int): Array<PanelGifts?> = arrayOfNulls(size)
        }
    }
}
