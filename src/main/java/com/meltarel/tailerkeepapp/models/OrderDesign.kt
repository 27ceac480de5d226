/*
 * Holds the book and design numbers of one order, read from JSON by Gson and passed as a
 * Parcelable; Order writes it as a nested parcelable.
 */
package com.meltarel.tailerkeepapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OrderDesign(): Parcelable {
    var id: Int? = 0
    /**
     * These SerializedName keys equal the field names, so they keep the JSON keys fixed if a field
     * is renamed.
     */
    @SerializedName("order_id") var order_id: Int?= 0
    @SerializedName("book_number") var book_number: String? = ""
    @SerializedName("design_number") var design_number: String? = ""

    /**
     * Reads in the order that writeToParcel writes: id, order_id, book_number, then design_number.
     * A written null Int comes back as null through as?.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        order_id = parcel.readValue(Int::class.java.classLoader) as? Int
        book_number = parcel.readString()
        design_number = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(order_id)
        parcel.writeString(book_number)
        parcel.writeString(design_number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDesign> {
        override fun createFromParcel(parcel: Parcel): OrderDesign {
            return OrderDesign(parcel)
        }

        override fun newArray(size: Int): Array<OrderDesign?> {
            return arrayOfNulls(size)
        }
    }
}
