/*
 * Keeps three ordered string lists, one per block, in a Parcelable class.
 */
package com.meltarel.tailerkeepapp.models

import android.os.Parcel
import android.os.Parcelable

class MeasurementFieldsOrder() : Parcelable {

    var block1ItemsOrder = arrayListOf<String>()
    var block2ItemsOrder = arrayListOf<String>()
    var block3ItemsOrder = arrayListOf<String>()


    /**
     * Reads nothing, so an instance rebuilt from a parcel starts with three empty lists.
     */
    constructor(parcel: Parcel) : this() {
    }

    // The item orders are not written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds instances through the parcel constructor, and newArray gives an all-null
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<MeasurementFieldsOrder> {
        override fun createFromParcel(parcel: Parcel): MeasurementFieldsOrder {
            return MeasurementFieldsOrder(parcel)
        }

        override fun newArray(size: Int): Array<MeasurementFieldsOrder?> {
            return arrayOfNulls(size)
        }
    }


}
