/*
 * Panel gift made Parcelable by hand, so it can travel in a Bundle or Intent.
 */
package com.garrovia.chat.common.net.entity

import android.os.Parcel
import android.os.Parcelable

/** A gift on sale in the gift panel: its picture, price in diamonds, name, badge, animation and whether it may be sent several at once. */
data class Gift(
    val id: Int = 0,
    val icon: String? = null,
    val price: Int = 0,
    val name: String? = null,
    val badgeDot: String? = null,
    val allowCombo: Int = 0,
    val svga: String? = null,
    val svgaLevel: Int = 0,
) : Parcelable {
    /**
     * No file descriptors are written, so this is always 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the eight fields in constructor order; createFromParcel must read them in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(icon)
        out.writeInt(price)
        out.writeString(name)
        out.writeString(badgeDot)
        out.writeInt(allowCombo)
        out.writeString(svga)
        out.writeInt(svgaLevel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gift> = object : Parcelable.Creator<Gift> {
            // Reads untagged values by position, so a field added or moved on only one side shifts
            // every later value.
            override fun createFromParcel(p: Parcel): Gift =
                Gift(p.readInt(), p.readString(), p.readInt(), p.readString(), p.readString(), p.readInt(), p.readString(), p.readInt())

            override fun newArray(size: Int): Array<Gift?> = arrayOfNulls(size)
        }
    }
}
