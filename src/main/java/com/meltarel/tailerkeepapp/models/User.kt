/*
 * Holds a user's account fields and writes them to a Parcel as one int followed by five strings.
 * Tailor reuses this layout by calling this writeToParcel from its own and reading the same fields
 * back, so the order here is shared with it.
 */
package com.meltarel.tailerkeepapp.models

import android.os.Parcel
import android.os.Parcelable

open class User() : Parcelable {
    open var id: Int = 0
    var phone_no: String = ""
    open var name: String = ""
    var email: String = ""
    var password: String = ""
    var reenter_password: String = ""

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each readString()!! throws if the parcel holds null where a string should be; the fields are
     * non-null Strings, so writeToParcel never writes null for them.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        phone_no = parcel.readString()!!
        name = parcel.readString()!!
        email = parcel.readString()!!
        password = parcel.readString()!!
        reenter_password = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(phone_no)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(reenter_password)
    }

    override fun describeContents(): Int {
        return 0
    }

}
