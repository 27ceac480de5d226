/*
 * Stores an order as a Room row linked to a customer row, uses Gson names for JSON, and implements
 * Parcelable so an order can be passed between Android components. The parcel constructor and
 * writeToParcel must handle the same fields in the same order with matching read and write calls,
 * or every later field is misread.
 */
package com.meltarel.tailerkeepapp.db.Entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.HashMap

/**
 * Deleting a customer deletes its orders, and changing a customer's local_id updates them too; the
 * deferred check runs at commit, so rows may be inserted in either order inside one transaction.
 */
@Entity(
    tableName = "Orders",
    foreignKeys = [
        ForeignKey(
            entity = CustomerEntity::class,
            parentColumns = arrayOf("local_id"),
            childColumns = arrayOf("customer_local_id"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
            deferred = true
        )
    ]

            )
/**
 * Leaving id at 0 lets Room assign the key on insert because of autoGenerate.
 */
data class OrderEntity(
    @PrimaryKey(autoGenerate = true)
    @SerializedName(value = "local_id")
    var id: Int = 0,
    @SerializedName(value = "order_id")
    var order_id: Int? = 0,

    @ColumnInfo(index = true, name = "customer_local_id")
    @SerializedName(value = "customer_local_id")
    var customer_local_id: Int = 0,
    var customer_id: Int? = 0,

    @SerializedName(value = "server_upload_status")
    var serverUploadStatus: Int? = 0,

    @SerializedName(value = "piece_price")
    var piece_rate: Int? = 0,
    var total_pieces: Int? = 0,
    var total_bill: Int? = 0,
    var advance_payment: Int? = 0,
    var remaining_payment: Int? = 0,
    var current_date: Date? = Date(),
    var delivery_date: Date? = Date(),

    @SerializedName(value = "order_status")
    var status: Int? = 0,
    var note: String? = ""


) : Parcelable {

    // Reads back in the order writeToParcel writes.
    constructor(parcel: Parcel) : this() {
        // readInt pairs with writeInt for the two non-null Int fields; reading one with readValue
        // would shift the stream.
        id = parcel.readInt()
        // A null written by writeValue reads back as null, and as? keeps it null instead of
        // throwing.
        order_id = parcel.readValue(Int::class.java.classLoader) as? Int
        customer_local_id = parcel.readInt()
        customer_id = parcel.readValue(Int::class.java.classLoader) as? Int
        serverUploadStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        piece_rate = parcel.readValue(Int::class.java.classLoader) as? Int
        total_pieces = parcel.readValue(Int::class.java.classLoader) as? Int
        total_bill = parcel.readValue(Int::class.java.classLoader) as? Int
        advance_payment = parcel.readValue(Int::class.java.classLoader) as? Int
        remaining_payment = parcel.readValue(Int::class.java.classLoader) as? Int
        // Dates go through writeValue and come back as Date objects, or null if null was written.
        current_date = parcel.readValue(Date::class.java.classLoader) as? Date
        delivery_date = parcel.readValue(Date::class.java.classLoader) as? Date
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        // readString gives null when note was written as null.
        note = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(order_id)
        parcel.writeInt(customer_local_id)
        parcel.writeValue(customer_id)
        parcel.writeValue(serverUploadStatus)
        parcel.writeValue(piece_rate)
        parcel.writeValue(total_pieces)
        parcel.writeValue(total_bill)
        parcel.writeValue(advance_payment)
        parcel.writeValue(remaining_payment)
        parcel.writeValue(current_date)
        parcel.writeValue(delivery_date)
        parcel.writeValue(status)
        parcel.writeString(note)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderEntity> {
        override fun createFromParcel(parcel: Parcel): OrderEntity {
            return OrderEntity(parcel)
        }

        /**
         * Returns an array of size entries, all null.
         */
        override fun newArray(size: Int): Array<OrderEntity?> {
            return arrayOfNulls(size)
        }
        /**
         * Lives in the companion, so one mutable map is shared by all orders; it is neither a
         * table column nor written to the parcel.
         */
        var customers:HashMap<Int,CustomerEntity>? = HashMap<Int,CustomerEntity>()
    }
}
