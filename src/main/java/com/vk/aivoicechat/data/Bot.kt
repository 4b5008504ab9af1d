/*
 * Describes one chat bot and lets it be written to and rebuilt from a Parcel. The secondary
 * constructor and writeToParcel must handle the fifteen fields in the same order and with the same
 * types. After the first mismatch, every later field is read wrong.
 */
package com.vk.aivoicechat.data

import android.os.Parcel
import android.os.Parcelable

data class Bot(
    val id: Int,
    val name: String,
    val dest: String,
    var icon: String,
    val background: String,
    val prompt: String,
    val negative_prompt: String,
    val botCategoryId: Int,
    var isVip: Int,
    var ttsModel: String,
    var ttsService: String,
    var emotion: String,
    var sound: String,
    var isNew: Int = 0,
    var isHot: Int = 0,
) : Parcelable {
    /**
     * Reads back in write order: one Int, six Strings, two Ints, four Strings, two Ints. Each !!
     * throws if a null string is read, which writeToParcel never writes because every String field
     * is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(dest)
        parcel.writeString(icon)
        parcel.writeString(background)
        parcel.writeString(prompt)
        parcel.writeString(negative_prompt)
        parcel.writeInt(botCategoryId)
        parcel.writeInt(isVip)
        parcel.writeString(ttsModel)
        parcel.writeString(ttsService)
        parcel.writeString(emotion)
        parcel.writeString(sound)
        parcel.writeInt(isNew)
        parcel.writeInt(isHot)
    }

    /**
     * Naming the companion CREATOR gives Bot the static CREATOR field that Android looks up to
     * rebuild instances. newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Bot> {
        override fun createFromParcel(parcel: Parcel): Bot {
            return Bot(parcel)
        }

        override fun newArray(size: Int): Array<Bot?> {
            return arrayOfNulls(size)
        }
    }
}
