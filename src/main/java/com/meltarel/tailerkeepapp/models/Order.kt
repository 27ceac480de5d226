/*
 * Holds one tailoring order so that Gson can fill it from JSON and Android components can pass it
 * as a Parcelable. Four fields take JSON keys that differ from their Kotlin names through
 * SerializedName. The companion creates instances from a Parcel and also keeps list-wide values
 * that every Order shares, none of which are written to a parcel. The two date methods rewrite
 * current_date and delivery_date in place, so a caller must know which format the fields are in
 * before calling either.
 */
package com.meltarel.tailerkeepapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Order() : Parcelable {
    @SerializedName("order_id") var id: Int? = 0
    var customer_id: Int? = 0
    var customer_no: Int? = 0
    @SerializedName("piece_price") var piece_rate: Int? = 0
    var total_pieces: Int? = 0
    var total_bill: Long? = 0
    var advance_payment: Int? = 0
    var remaining_payment: Int? = 0
    var current_date: String? = ""
    var delivery_date: String? = ""
    @SerializedName("order_status") var status: Int? = 0
    var note: String? = ""
    /**
     * Defaults to empty nested objects, so a new Order starts with a non-null customer and
     * orderDesign, but the parcel constructor can still set either to null.
     */
    var customer: Customer? = Customer()
    @SerializedName("order_design") var orderDesign: OrderDesign? = OrderDesign()

    /**
     * Besides creating Orders for Parcel, this companion holds mutable static state shared by
     * every Order: a paging link, an overall bill, two maps keyed by Int and an order count.
     * writeToParcel writes none of it, so it never travels inside a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        var next_page_url: String? = null
        var overall_total_bill: Long = 0
        var customersHashMap = HashMap<Int, Customer>()
        var orderDesignsHashMap = HashMap<Int, OrderDesign>()
        var total_orders: Int = 0

        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Leaves customer_no, advance_payment and remaining_payment at their default of 0.
     */
    constructor(
        id: Int?, customer_id: Int?, piece_rate: Int?, total_pieces: Int?, total_bill: Long?, current_date: String?,
        delivery_date: String?, status: Int?, note: String?, customer: Customer?, orderDesign: OrderDesign?
    ) : this() {
        this.id = id
        this.customer_id = customer_id
        this.piece_rate = piece_rate
        this.total_pieces = total_pieces
        this.total_bill = total_bill
        this.current_date = current_date
        this.delivery_date = delivery_date
        this.status = status
        this.note = note
        this.customer = customer
        this.orderDesign = orderDesign
    }

    /**
     * Works like the constructor above but also sets customer_no, while advance_payment and
     * remaining_payment still stay 0.
     */
    constructor(
        id: Int?, customer_id: Int?, customer_no: Int?, piece_rate: Int?, total_pieces: Int?, total_bill: Long?,
        current_date: String?, delivery_date: String?, status: Int?, note: String?, customer: Customer?,
        orderDesign: OrderDesign?
    ) : this() {
        this.id = id
        this.customer_id = customer_id
        this.customer_no = customer_no
        this.piece_rate = piece_rate
        this.total_pieces = total_pieces
        this.total_bill = total_bill
        this.current_date = current_date
        this.delivery_date = delivery_date
        this.status = status
        this.note = note
        this.customer = customer
        this.orderDesign = orderDesign
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them, so adding or moving a
     * field in one place but not the other shifts every later read. The as? casts turn a written
     * null into a null field instead of throwing.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        customer_id = parcel.readValue(Int::class.java.classLoader) as? Int
        customer_no = parcel.readValue(Int::class.java.classLoader) as? Int
        piece_rate = parcel.readValue(Int::class.java.classLoader) as? Int
        total_pieces = parcel.readValue(Int::class.java.classLoader) as? Int
        total_bill = parcel.readValue(Long::class.java.classLoader) as? Long
        advance_payment = parcel.readValue(Int::class.java.classLoader) as? Int
        remaining_payment = parcel.readValue(Int::class.java.classLoader) as? Int
        current_date = parcel.readString()
        delivery_date = parcel.readString()
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        note = parcel.readString()
        // Each nested object is rebuilt by its own class's CREATOR, which mirrors the
        // writeParcelable calls at the end of writeToParcel.
        customer = parcel.readParcelable(Customer::class.java.classLoader)
        orderDesign = parcel.readParcelable(OrderDesign::class.java.classLoader)
    }

    /**
     * writeValue tags each value with its type, so a null Int or Long round-trips as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(customer_id)
        parcel.writeValue(customer_no)
        parcel.writeValue(piece_rate)
        parcel.writeValue(total_pieces)
        parcel.writeValue(total_bill)
        parcel.writeValue(advance_payment)
        parcel.writeValue(remaining_payment)
        parcel.writeString(current_date)
        parcel.writeString(delivery_date)
        parcel.writeValue(status)
        parcel.writeString(note)
        parcel.writeParcelable(customer, flags)
        parcel.writeParcelable(orderDesign, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both dates must be non-null. If current_date is null, the !! throws and the catch only
     * prints it, so delivery_date is left unchanged. A string with fewer than three dash-separated
     * parts throws in the same way.
     */
    fun invertDateFormatToYearMonthDay() {
        try {
            // reorders the dash-separated date parts, e.g. 31-12-2020 becomes 2020-12-31
            if (current_date?.isNotEmpty()!!) {
                val date = this.current_date!!.split("-")
                this.current_date = date[2] + "-" + date[1] + "-" + date[0]
            }

            if (delivery_date?.isNotEmpty()!!) {
                val date = this.delivery_date!!.split("-")
                this.delivery_date = date[2] + "-" + date[1] + "-" + date[0]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reversing three parts undoes itself, so for date-only strings this reverts
     * invertDateFormatToYearMonthDay. The same null and short-string rules apply here.
     */
    fun invertDateFormatToDayMonthYear() {
        try {
            // drops any time part and reorders the date parts, e.g. 2020-12-31 becomes 31-12-2020
            if (current_date?.isNotEmpty()!!) {
                // Splitting on the space first keeps only the date of a timestamp, so 2020-12-31
                // 14:05:00 is cut to 2020-12-31 and then becomes 31-12-2020.
                val date = this.current_date!!.split(" ")[0].split("-")
                this.current_date = date[2] + "-" + date[1] + "-" + date[0]
            }
            if (delivery_date?.isNotEmpty()!!) {
                val date = this.delivery_date!!.split(" ")[0].split("-")
                this.delivery_date = date[2] + "-" + date[1] + "-" + date[0]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
