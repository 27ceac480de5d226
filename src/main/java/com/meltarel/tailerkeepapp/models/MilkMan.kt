/*
 * Describes a record with id, name, phone number, city or village and a Firebase creation
 * Timestamp, and makes it Parcelable.
 */
package com.meltarel.tailerkeepapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import java.util.Date

/**
 * Every field has a default, so MilkMan() builds a record whose createdAt is its construction
 * time.
 */
data class MilkMan(
        var id: Int? = 0,
        var name: String? = "",
        var phoneNo: String? = "",
        var cityOrVillage: String? = "",
        var createdAt: Timestamp? = Timestamp(Date())
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other misreads the parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Timestamp::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue lets a null id pass through, and readValue with as? Int restores it.
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(phoneNo)
        parcel.writeString(cityOrVillage)
        parcel.writeParcelable(createdAt, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MilkMan> {
        override fun createFromParcel(parcel: Parcel): MilkMan {
            return MilkMan(parcel)
        }

        override fun newArray(size: Int): Array<MilkMan?> {
            return arrayOfNulls(size)
        }
    }
}
