/*
 * Extends User with shop details and carries all of them through a Parcel. writeToParcel lets User
 * write its six fields first, then appends three shop strings. The parcel constructor reads all
 * nine fields itself in that order, so it must change whenever User's parcel layout changes.
 */
package com.meltarel.tailerkeepapp.models

import android.os.Parcel
import android.os.Parcelable

class Tailor(): User(), Parcelable {
    var shop_name: String = ""
    var city_or_village: String = ""
    var address: String = ""
    companion object CREATOR : Parcelable.Creator<Tailor> {
        override fun createFromParcel(parcel: Parcel): Tailor {
            return Tailor(parcel)
        }

        override fun newArray(size: Int): Array<Tailor?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Calls this() rather than User(parcel), which is why the User fields are read here by hand.
     * Each !! throws if a null string was written at that place.
     */
    constructor(parcel: Parcel) : this() {
        // the User fields come first, as written by super.writeToParcel
        id = parcel.readInt()
        phone_no = parcel.readString()!!
        name = parcel.readString()!!
        email = parcel.readString()!!
        password = parcel.readString()!!
        reenter_password = parcel.readString()!!
        shop_name = parcel.readString()!!
        city_or_village = parcel.readString()!!
        address = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(shop_name)
        parcel.writeString(city_or_village)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

}
