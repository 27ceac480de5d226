/*
 * Builds the plain-text bodies for a tailoring shop's SMS messages and printed slips, from an
 * OrderEntity and/or a CustomerEntity. Each builder is a stateless companion function that chains
 * StringBuilder appends into one string, formatting dates through Utility.convertDateToUserViewStr
 * and most measurements through getMeasurementValueLabelForTextView. The four builders that take a
 * CustomerEntity first turn null design, book number, design number and note into empty strings on
 * the object passed in, so the caller's entity is changed. All builders except
 * customerMeasurementSlip read the shop name from the tailor held by Utility.getInstance() and
 * throw if none is set. All builders except the thank-you message end with the two company
 * constants as a footer.
 */
package com.meltarel.tailerkeepapp.util

import android.content.Context
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.util.Utility.Companion.getMeasurementValueLabelForTextView

/**
 * Has no instance state. Every builder lives in the companion object, so callers use
 * SmsSlip.orderSlip(...) and the like without creating an instance.
 */
class SmsSlip {

    companion object {

        /**
         * Returns a short order slip: the shop name and phone, the order id, both dates, the
         * customer number and name, the three payment figures and the order note, then the company
         * footer and a final blank line. Payments are printed by plain templates with no
         * formatting, so they appear exactly as their toString gives them.
         */
        fun orderSlip(ctx: Context, orderEntity: OrderEntity, customerEntity: CustomerEntity): String {
            // These four assignments write back into the caller's CustomerEntity, so the fields
            // stay empty strings after the call returns. The same object passed to a later builder
            // is already normalised.
            if (customerEntity.m28_design == null) customerEntity.m28_design = ""
            if (customerEntity.m29_book_number == null) customerEntity.m29_book_number = ""
            if (customerEntity.m30_design_number == null) customerEntity.m30_design_number = ""
            if (customerEntity.note == null) customerEntity.note = ""
            // Utility.getInstance()?.tailor.let uses plain let, not ?.let, so a missing instance or
            // tailor reaches it!! and throws NullPointerException. The shop phone line fails the
            // same way. A tailor must be set on Utility before any slip is built.
            return StringBuilder()
                    .append("\n*** Order Slip ***\n")
                    .append("\n")
                    .append("***** ${Utility.getInstance()?.tailor.let { it!!.shop_name } } *****\n")
                    .append("Shop Phone No: ${Utility.getInstance()?.tailor!!.phone_no}\n")
                    .append("Order No: ${orderEntity.id}\n")
                    .append("Delivery Date:  ${Utility.convertDateToUserViewStr(orderEntity.delivery_date)}\n")
                    .append("Order Date:  ${Utility.convertDateToUserViewStr(orderEntity.current_date)}\n")
                    .append("\n")
                    .append("Customer No: ${customerEntity.customer_no}\n")
                    .append("Customer Name: ${customerEntity.name}\n")
                    .append("Total Bill: ${orderEntity.total_bill} \n")
                    .append("Advance Payment: ${orderEntity.advance_payment} \n")
                    .append("Remaining Payment: ${orderEntity.remaining_payment} \n")
                    .append("\n")
                    .append("Notes: ${orderEntity.note} \n")
                    .append("\n\n")
                    .append(Constants.COMPANY_TAG_FOR_SLIP +"\n")
                    .append(Constants.COMPANY_PHONE_NO_FOR_SLIP +"\n")
                    .append("\n")
                    .toString()
        }

        /**
         * Builds a greeting message with the order id, delivery date, total_pieces shown as "Total
         * Suits", and the three payment figures. It leaves out the order date, the customer fields
         * and the shop phone. It reads the shop name the same way as orderSlip, so a tailor must
         * be set on Utility before it is called.
         */
        fun welcomeSMSWithOrderInfo(ctx: Context, orderEntity: OrderEntity, customerEntity: CustomerEntity): String {

            // Applies the same in-place defaults as orderSlip to the caller's CustomerEntity. This
            // lets the builder be called on its own without relying on an earlier call.
            if (customerEntity.m28_design == null) customerEntity.m28_design = ""
            if (customerEntity.m29_book_number == null) customerEntity.m29_book_number = ""
            if (customerEntity.m30_design_number == null) customerEntity.m30_design_number = ""
            if (customerEntity.note == null) customerEntity.note = ""


            // The welcome and detail headers start with two spaces, and the closing sentence is
            // fixed text. Nothing here shortens the result to fit one SMS, so the length depends
            // only on the entity values.
            return StringBuilder()
                    .append("\nAssalam-o-Alaikum!\n")
                    .append("\n")
                    .append("  Welcome to  ${Utility.getInstance()?.tailor.let { it!!.shop_name } },\n")
                    .append("  Your Order Detail is :\n")
                    .append("Order No: ${orderEntity.id}\n")
                    .append("Delivery Date:  ${Utility.convertDateToUserViewStr(orderEntity.delivery_date)}\n")
                    .append("Total Suits:  ${orderEntity.total_pieces}\n")
                    .append("Total Bill: ${orderEntity.total_bill} \n")
                    .append("Advance Payment: ${orderEntity.advance_payment} \n")
                    .append("Remaining Payment: ${orderEntity.remaining_payment} \n")
                    .append("\n")
                    .append("We'll Inform you If your order is completed before above mentioned Delivery Date. \n")
                    .append("\n\n")
                    .append(Constants.COMPANY_TAG_FOR_SLIP + "\n")
                    .append(Constants.COMPANY_PHONE_NO_FOR_SLIP + "\n")
                    .append("\n")
                    .toString()
        }

        /**
         * Closing message that takes no parameters. It still reads the shop name from
         * Utility.getInstance() and throws if no tailor is set. No company tag or phone is appended.
         */
        fun thankYouSMSMessage(): String {
            // Apart from the interpolated shop name, the text is fixed, so two calls with the same
            // tailor return equal strings. The shop name is read inside the first append, so a
            // missing tailor throws before any text exists.
            return StringBuilder()
                    .append("\nThank you for coming at ${Utility.getInstance()?.tailor.let { it!!.shop_name } },\n")
                    .append("\n")
                    .append("We Hope you like our Tailoring Service.\n")
                    .append("If you have any Suggestion about our service, \nYou can write us in Message Reply.  \n")
                    .append("\n\n")
                    .toString()
        }


        /**
         * Combines an order section and a customer measurement section in one slip, with a single
         * company footer at the end and no newline after the company phone. The order section
         * prints customer_no, while the customer section prints user_defined_customer_no, so the
         * same slip can show two different customer numbers. The text is written out here rather
         * than taken from orderSlip or customerMeasurementSlip, so a label change must be made in
         * each builder.
         */
        fun orderSlipWithCustomerMeasurement(ctx: Context, orderEntity: OrderEntity, customerEntity: CustomerEntity): String {

            // Here the defaults affect the output. Design, Book Number, Design Number and Notes
            // are printed below, and a Kotlin string template turns null into the text "null".
            // Without these lines, a customer with no design would print "Design: null".
            if (customerEntity.m28_design == null) customerEntity.m28_design = ""
            if (customerEntity.m29_book_number == null) customerEntity.m29_book_number = ""
            if (customerEntity.m30_design_number == null) customerEntity.m30_design_number = ""
            if (customerEntity.note == null) customerEntity.note = ""


            // In the collar block, m15_kalar_type picks both label and value. KALAR_TYPE_KALAR
            // prints "Collar: YES" and "Collar Size:" with m16_kalar. KALAR_TYPE_BAEN prints
            // "Baen: YES" and "Baen Size:" with m17_baen. Any other value, null included, prints
            // "Baen: No" followed by the m17_baen size. For hip and the shalwar length and ghera,
            // ?.toFloat() passes null on as null and converts other values before the helper.
            // Pocket counts and the optional labels skip the helper and get no default, so a null
            // there prints as "null".
            return StringBuilder()
                    .append("\n*** Order Slip ***\n")
                    .append("\n")
                    .append("***** ${Utility.getInstance()?.tailor.let { it!!.shop_name } } *****\n")
                    .append("Shop Phone No: ${Utility.getInstance()?.tailor!!.phone_no}\n")
                    .append("Order No: ${orderEntity.id}\n")
                    .append("Delivery Date:  ${Utility.convertDateToUserViewStr(orderEntity.delivery_date)}\n")
                    .append("Order Date:  ${Utility.convertDateToUserViewStr(orderEntity.current_date)}\n")
                    .append("\n")
                    .append("Customer No: ${customerEntity.customer_no}\n")
                    .append("Customer Name: ${customerEntity.name}\n")
                    .append("Total Bill: ${orderEntity.total_bill} \n")
                    .append("Advance Payment: ${orderEntity.advance_payment} \n")
                    .append("Remaining Payment: ${orderEntity.remaining_payment} \n")
                    .append("\n")
                    .append("Order Notes: ${orderEntity.note} \n")
                    .append("\n\n")

                    .append("*** Customer Slip ***\n")
                    .append("\n")
                    .append("Customer No: ${customerEntity.user_defined_customer_no}\n")
                    .append("Name: ${customerEntity.name}\n")
                    .append("Phone No: ${customerEntity.phone_no}\n")
                    .append("City/Village: ${customerEntity.city_or_village}\n")
                    .append("\n")
                    .append("** Measurement (Inches) ** :\n")
                    .append("\n")
                    .append("Length: ${getMeasurementValueLabelForTextView(customerEntity.m1_kamez_ki_lambai)}\n")
                    .append("Shoulder: ${getMeasurementValueLabelForTextView(customerEntity.m2_teera)}\n")
                    .append("Neck: ${getMeasurementValueLabelForTextView(customerEntity.m3_galaa)}\n")
                    .append("Chest: ${getMeasurementValueLabelForTextView(customerEntity.m4_chest)}\n")
                    .append("Waist: ${getMeasurementValueLabelForTextView(customerEntity.m5_waist)}\n")
                    .append("Hip: ${getMeasurementValueLabelForTextView(customerEntity.hip?.toFloat())}\n")
                    .append("Ghera: ${getMeasurementValueLabelForTextView(customerEntity.m6_ghera)}\n")
                    .append("Ghera Type: ${customerEntity.gheraTypeLabel}\n")
                    .append("Kaaf: ${getMeasurementValueLabelForTextView(customerEntity.m10_kaf)}\n")
                    .append("Kaaf Width: ${getMeasurementValueLabelForTextView(customerEntity.m11_kaf_width)}\n")
                    .append("Arm Gool: ${getMeasurementValueLabelForTextView(customerEntity.m13_arm_gool)}\n")
                    .append("Arm Moori: ${getMeasurementValueLabelForTextView(customerEntity.m14_arm_moori)}\n")
                    .append("[-----------\n")
                    .append("    ")
                    .append(if (customerEntity.m15_kalar_type == CustomerEntity.KALAR_TYPE_KALAR)  "Collar: " else "Baen: ")
                    .append("${if (customerEntity.m15_kalar_type == CustomerEntity.KALAR_TYPE_KALAR || customerEntity.m15_kalar_type == CustomerEntity.KALAR_TYPE_BAEN) "YES" else "No"}\n")
                    .append("    ")
                    .append(if (customerEntity.m15_kalar_type == CustomerEntity.KALAR_TYPE_KALAR)  "Collar Size: " else "Baen Size: ")
                    .append("${if (customerEntity.m15_kalar_type == CustomerEntity.KALAR_TYPE_KALAR)
                        getMeasurementValueLabelForTextView(customerEntity.m16_kalar) else getMeasurementValueLabelForTextView(customerEntity.m17_baen) }\n")
                    .append(" -----------]\n")
                    .append("Shalwar Length: ${getMeasurementValueLabelForTextView(customerEntity.simple_shalwar_length?.toFloat())}\n")
                    .append("Shalwar Ghera: ${getMeasurementValueLabelForTextView(customerEntity.simple_shalwar_ghera?.toFloat())}\n")
                    .append("Shalwar Paincha: ${getMeasurementValueLabelForTextView(customerEntity.simple_shalwar_paincha)}\n")
                    .append("[-----------\n")
                    .append("Pocket Quantity: \n")
                    .append("    Front: ${customerEntity.m20_front_pocket}\n")
                    .append("    Side: ${customerEntity.m21_side_pocket}\n")
                    .append("    Shalwar: ${customerEntity.m22_shalwar_pocket}\n")
                    .append(" -----------]\n")
                    .append("[-----------\n")
                    .append("Trouser/Pent: \n")
                    .append("    Length: ${getMeasurementValueLabelForTextView(customerEntity.m23_pent_length)}\n")
                    .append("    Waist: ${getMeasurementValueLabelForTextView(customerEntity.m24_pent_waist)}\n")
                    .append("    Hip: ${getMeasurementValueLabelForTextView(customerEntity.m25_pent_hip)}\n")
                    .append("    Paincha: ${getMeasurementValueLabelForTextView(customerEntity.m26_pent_paincha)}\n")
                    .append(" -----------]\n")
                    .append("Salaai: ${customerEntity.salaaiLabel}\n")
                    .append("Design: ${customerEntity.m28_design}\n")
                    .append("[-----------\n")
                    .append("Embroidary(Optional): \n")
                    .append("    Book Number: ${customerEntity.m29_book_number}\n")
                    .append("    Design Number: ${customerEntity.m30_design_number}\n")
                    .append(" -----------]\n")
                    .append("[-----------\n")
                    .append("Additional Sizes: \n")
                    .append("    ${customerEntity.m31_optional1_label}: ${getMeasurementValueLabelForTextView(customerEntity.m32_optional1_value)}\n")
                    .append("    ${customerEntity.m33_optional2_label}: ${getMeasurementValueLabelForTextView(customerEntity.m34_optional2_value)}\n")
                    .append(" -----------]\n")
                    .append("Notes: ${customerEntity.note}\n")


                    .append("\n\n")
                    .append(Constants.COMPANY_TAG_FOR_SLIP +"\n")
                    .append(Constants.COMPANY_PHONE_NO_FOR_SLIP)
                    .toString()
        }


        /**
         * Returns only the customer measurement slip, with no order. It does not read Utility, so
         * it works even when no tailor is set. The text starts with both the "Order Slip" and
         * "Customer Slip" headings, repeats the customer section of
         * orderSlipWithCustomerMeasurement line for line, and ends with two newlines after the
         * company phone.
         */
        fun customerMeasurementSlip(ctx: Context, customerEntity: CustomerEntity): String {

            // As in orderSlipWithCustomerMeasurement, these defaults keep the Design, Book Number,
            // Design Number and Notes lines from printing "null". The other customer fields
            // printed below get no such default.
            if (customerEntity.m28_design == null) customerEntity.m28_design = ""
            if (customerEntity.m29_book_number == null) customerEntity.m29_book_number = ""
            if (customerEntity.m30_design_number == null) customerEntity.m30_design_number = ""
            if (customerEntity.note == null) customerEntity.note = ""


            // Lines between "[-----------" and " -----------]" mark grouped fields: collar or
            // baen, pockets, trouser, embroidery and the two optional sizes. The order and labels
            // match the combined slip exactly, so both builders give the same customer text for
            // the same entity. Any field added in one should be added in the other.
            return StringBuilder()
                    .append("\n*** Order Slip ***\n")
                    .append("\n*** Customer Slip ***\n")
                    .append("\n")
                    .append("Customer No: ${customerEntity.user_defined_customer_no}\n")
                    .append("Name: ${customerEntity.name}\n")
                    .append("Phone No: ${customerEntity.phone_no}\n")
                    .append("City/Village: ${customerEntity.city_or_village}\n")
                    .append("\n")
                    .append("** Measurement (Inches) ** :\n")
                    .append("\n")
                    .append("Length: ${getMeasurementValueLabelForTextView(customerEntity.m1_kamez_ki_lambai)}\n")
                    .append("Shoulder: ${getMeasurementValueLabelForTextView(customerEntity.m2_teera)}\n")
                    .append("Neck: ${getMeasurementValueLabelForTextView(customerEntity.m3_galaa)}\n")
                    .append("Chest: ${getMeasurementValueLabelForTextView(customerEntity.m4_chest)}\n")
                    .append("Waist: ${getMeasurementValueLabelForTextView(customerEntity.m5_waist)}\n")
                    .append("Hip: ${getMeasurementValueLabelForTextView(customerEntity.hip?.toFloat())}\n")
                    .append("Ghera: ${getMeasurementValueLabelForTextView(customerEntity.m6_ghera)}\n")
                    .append("Ghera Type: ${customerEntity.gheraTypeLabel}\n")
                    .append("Kaaf: ${getMeasurementValueLabelForTextView(customerEntity.m10_kaf)}\n")
                    .append("Kaaf Width: ${getMeasurementValueLabelForTextView(customerEntity.m11_kaf_width)}\n")
                    .append("Arm Gool: ${getMeasurementValueLabelForTextView(customerEntity.m13_arm_gool)}\n")
                    .append("Arm Moori: ${getMeasurementValueLabelForTextView(customerEntity.m14_arm_moori)}\n")
                    .append("[-----------\n")
                    .append("    ")
                    .append(if (customerEntity.m15_kalar_type == CustomerEntity.KALAR_TYPE_KALAR)  "Collar: " else "Baen: ")
                    .append("${if (customerEntity.m15_kalar_type == CustomerEntity.KALAR_TYPE_KALAR || customerEntity.m15_kalar_type == CustomerEntity.KALAR_TYPE_BAEN) "YES" else "No"}\n")
                    .append("    ")
                    .append(if (customerEntity.m15_kalar_type == CustomerEntity.KALAR_TYPE_KALAR)  "Collar Size: " else "Baen Size: ")
                    .append("${if (customerEntity.m15_kalar_type == CustomerEntity.KALAR_TYPE_KALAR)
                        getMeasurementValueLabelForTextView(customerEntity.m16_kalar) else getMeasurementValueLabelForTextView(customerEntity.m17_baen) }\n")
                    .append(" -----------]\n")
                    .append("Shalwar Length: ${getMeasurementValueLabelForTextView(customerEntity.simple_shalwar_length?.toFloat())}\n")
                    .append("Shalwar Ghera: ${getMeasurementValueLabelForTextView(customerEntity.simple_shalwar_ghera?.toFloat())}\n")
                    .append("Shalwar Paincha: ${getMeasurementValueLabelForTextView(customerEntity.simple_shalwar_paincha)}\n")
                    .append("[-----------\n")
                    .append("Pocket Quantity: \n")
                    .append("    Front: ${customerEntity.m20_front_pocket}\n")
                    .append("    Side: ${customerEntity.m21_side_pocket}\n")
                    .append("    Shalwar: ${customerEntity.m22_shalwar_pocket}\n")
                    .append(" -----------]\n")
                    .append("[-----------\n")
                    .append("Trouser/Pent: \n")
                    .append("    Length: ${getMeasurementValueLabelForTextView(customerEntity.m23_pent_length)}\n")
                    .append("    Waist: ${getMeasurementValueLabelForTextView(customerEntity.m24_pent_waist)}\n")
                    .append("    Hip: ${getMeasurementValueLabelForTextView(customerEntity.m25_pent_hip)}\n")
                    .append("    Paincha: ${getMeasurementValueLabelForTextView(customerEntity.m26_pent_paincha)}\n")
                    .append(" -----------]\n")
                    .append("Salaai: ${customerEntity.salaaiLabel}\n")
                    .append("Design: ${customerEntity.m28_design}\n")
                    .append("[-----------\n")
                    .append("Embroidary(Optional): \n")
                    .append("    Book Number: ${customerEntity.m29_book_number}\n")
                    .append("    Design Number: ${customerEntity.m30_design_number}\n")
                    .append(" -----------]\n")
                    .append("[-----------\n")
                    .append("Additional Sizes: \n")
                    .append("    ${customerEntity.m31_optional1_label}: ${getMeasurementValueLabelForTextView(customerEntity.m32_optional1_value)}\n")
                    .append("    ${customerEntity.m33_optional2_label}: ${getMeasurementValueLabelForTextView(customerEntity.m34_optional2_value)}\n")
                    .append(" -----------]\n")
                    .append("Notes: ${customerEntity.note}\n")

                    .append("\n\n")
                    .append(Constants.COMPANY_TAG_FOR_SLIP +"\n")
                    .append(Constants.COMPANY_PHONE_NO_FOR_SLIP +"\n\n")
                    .toString()
        }
    }
}
