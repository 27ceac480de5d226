/*
 * Defines the Room row for one tailor's customer: contact details, many body measurements,
 * garment-style codes and an upload status, which Gson also maps to and from JSON through the
 * SerializedName keys. The same class is Parcelable so a customer can be passed between Android
 * components; the Parcel constructor and writeToParcel must walk the fields in the identical
 * order, and the CREATOR companion connects them for the framework. Computed properties turn
 * stored codes into display labels using integer constants kept in the companion, which also holds
 * one process-wide mutable value, next_page_url.
 */
package com.meltarel.tailerkeepapp.db.Entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Rows live in table customer and are indexed for lookups by phone number, customer id and name.
 * When foreign keys are enforced, tailor_id must match an existing server_id in TailorEntity's
 * table; deleting that tailor deletes its customers, and changing its server_id rewrites tailor_id
 * here. Because the column is nullable, a row whose tailor_id is null is not checked against the
 * parent.
 */
@Entity(
    tableName = "customer",
    indices = [Index(value = ["phone_no"], name = "index_customer_phone_no"),
        Index(value = ["customer_id"], name = "index_customer_id"),
        Index(value = ["customer_name"], name = "index_customer_name"),
        Index(value = ["customer_id"], name = "index_customer_customer_id")
    ],
    foreignKeys = [ForeignKey(
        entity = TailorEntity::class,
        parentColumns = ["server_id"],
        childColumns = ["tailor_id"],
        onDelete = CASCADE,
        onUpdate = CASCADE)])
/**
 * Every constructor parameter is a column with a default, so callers can pass any subset by name
 * and the rest fall back to 0, 0f, 0.0, empty strings, the current time for createdAt, or
 * companion constants for gender, pent_type and kaf_kaaj. As a data class, equals, hashCode and
 * copy cover all fields including localId and createdAt, so two customers with identical
 * measurements but different ids are unequal. Without SerializedName, Gson uses the property name
 * as the JSON key, e.g. customer_id or gender; with it the key can differ from the column, as
 * m21_side_pocket is sent as right_pocket but stored in side_pocket.
 */
data class CustomerEntity(
    @SerializedName(value = "local_id") @PrimaryKey(autoGenerate = true) var localId: Int = 0,
    @ColumnInfo(name = "customer_id") var customer_id: Int? = 0,
    @ColumnInfo(name = "customer_no") var customer_no: Int? = 0,
    @ColumnInfo(name = "user_defined_customer_no")
    var user_defined_customer_no: Int? = 0,
    @ColumnInfo(name = "tailor_id")
    var tailor_id: Int? = 0,
    @SerializedName(value = "customer_name") @ColumnInfo(name = "customer_name") var name: String? = "",
    @ColumnInfo(name = "phone_no") var phone_no: String? = "",
    @ColumnInfo(name = "city_or_village") var city_or_village: String? = "",
    @SerializedName(value = "kamez_ki_lambai") @ColumnInfo(name = "kamez_ki_lambai") var m1_kamez_ki_lambai: Float? = 0.00f,
    @SerializedName(value = "full_shoulder_width") @ColumnInfo(name = "full_shoulder_width") var m2_teera: Float? = 0.00f,
    @SerializedName(value = "actual_neck") @ColumnInfo(name = "actual_neck") var m3_galaa: Float? = 0.00f,
    @SerializedName(value = "full_chest") @ColumnInfo(name = "full_chest") var m4_chest: Float? = 0.00f,
    @SerializedName(value = "waist") @ColumnInfo(name = "waist") var m5_waist: Float? = 0.00f,
    @SerializedName(value = "waist_stomach") @ColumnInfo(name = "waist_stomach") var m6_ghera: Float? = 0.00f,
    @SerializedName(value = "ghera") @ColumnInfo(name = "ghera") var m7_ghera_type: Int? = 0,
    @SerializedName(value = "arm") @ColumnInfo(name = "arm") var m8_arm: Float? = 0.00f,
    @SerializedName(value = "bicep") @ColumnInfo(name = "bicep") var m9_modaa: Float? = 0.00f,
    @SerializedName(value = "kaf") @ColumnInfo(name = "kaf") var m10_kaf: Float? = 0.00f,
    @SerializedName(value = "kaf_width") @ColumnInfo(name = "kaf_width") var m11_kaf_width: Float? = 0.00f,
    @SerializedName(value = "kaf_type") @ColumnInfo(name = "kaf_type") var m12_kaf_type: Int? = 0,
    @SerializedName(value = "arm_gool") @ColumnInfo(name = "arm_gool") var m13_arm_gool: Float? = 0.00f,
    @SerializedName(value = "arm_moori") @ColumnInfo(name = "arm_moori") var m14_arm_moori: Float? = 0.00f,
    @SerializedName(value = "kalar_type") @ColumnInfo(name = "kalar_type") var m15_kalar_type: Int? = 0,
    @SerializedName(value = "neck") @ColumnInfo(name = "neck") var m16_kalar: Float? = 0.00f,
    @SerializedName(value = "baen") @ColumnInfo(name = "baen") var m17_baen: Float? = 0.00f,
    @SerializedName(value = "pohancha") @ColumnInfo(name = "pohancha") var simple_shalwar_paincha: Float? = 0.00f,
    @SerializedName(value = "leg") @ColumnInfo(name = "leg") var depricated_m19_shalwar_length: Float? = 0.00f,
    @SerializedName(value = "created_at") @ColumnInfo(name = "created_at") var createdAt: Date? = Date(),
    @SerializedName(value = "server_upload_status") @ColumnInfo(name = "server_upload_status") var serverUploadStatus: Int? = 0,
    @SerializedName(value = "shalwar_gheera") @ColumnInfo(name = "shalwar_gheera") var m19_1_shalwar_gheera: Float? = 0.00f,
    @SerializedName(value = "front_pocket") @ColumnInfo(name = "front_pocket") var m20_front_pocket: Int? = 0,
    @SerializedName(value = "right_pocket") @ColumnInfo(name = "side_pocket") var m21_side_pocket: Int? = 0,
    @SerializedName(value = "shalwar_pocket") @ColumnInfo(name = "shalwar_pocket") var m22_shalwar_pocket: Int? = 0,
    @SerializedName(value = "pent_length") @ColumnInfo(name = "pent_length") var m23_pent_length:  Float? = 0.00f,
    @SerializedName(value = "pent_waist") @ColumnInfo(name = "pent_waist") var m24_pent_waist:  Float? = 0.00f,
    @SerializedName(value = "pent_hip") @ColumnInfo(name = "pent_hip") var m25_pent_hip: Float? = 0.00f,
    @SerializedName(value = "pent_paincha") @ColumnInfo(name = "pent_paincha") var m26_pent_paincha:  Float? = 0.00f,
    @SerializedName(value = "arm_type") @ColumnInfo(name = "arm_type") var m27_salaai: Int? = 1,
    @SerializedName(value = "design") @ColumnInfo(name = "design") var m28_design: String? = "",
    @SerializedName(value = "book_number") @ColumnInfo(name = "book_number") var m29_book_number: String? = "",
    @SerializedName(value = "design_number") @ColumnInfo(name = "design_number") var m30_design_number: String? = "",
    @ColumnInfo(name = "note") var note: String? = "",
    @SerializedName(value = "optional1_label") @ColumnInfo(name = "optional1_label") var m31_optional1_label: String? = "",
    @SerializedName(value = "optional1_value") @ColumnInfo(name = "optional1_value") var m32_optional1_value: Float? = 0.00f,
    @SerializedName(value = "optional2_label") @ColumnInfo(name = "optional2_label") var m33_optional2_label: String? = "",
    @SerializedName(value = "optional2_value") @ColumnInfo(name = "optional2_value") var m34_optional2_value: Float? = 0.00f,
    @SerializedName(value = "left_pocket") @ColumnInfo(name = "left_pocket") var m35_left_pocket: Int? = 0,
    @SerializedName(value = "wrist")
    @ColumnInfo(name = "wrist")
    var m36_wrist: Float? = 0.00f,

    @ColumnInfo(name = "gender")
    var gender: Int? = GENDER_MALE,

    @ColumnInfo(name = "front_dot")
    var front_dot: Int? = 0,

    @ColumnInfo(name = "back_dot")
    var back_dot: Int? = 0,

    @ColumnInfo(name = "hip")
    var hip: Double? = 0.0,
    @ColumnInfo(name = "chaak")
    var chaak: Double? = 0.0,
    @ColumnInfo(name = "arm_half")
    var arm_half: Double? = 0.0,
    @ColumnInfo(name = "arm_three_quarter")
    var arm_three_quarter: Double? = 0.0,

    @ColumnInfo(name = "zip")
    var zip: Int? = 0,

    @ColumnInfo(name = "shalwar_or_trowzer")
    var shalwar_or_trowzer: Int? = 0,

    @SerializedName(value = "shalwar_thaai") @ColumnInfo(name = "shalwar_thaai")
    var pent_thaai: Double? = 0.0,

    @SerializedName(value = "shalwar_gooda") @ColumnInfo(name = "shalwar_gooda")
    var pent_gooda: Double? = 0.0,

    @SerializedName(value = "shalwar_moori") @ColumnInfo(name = "shalwar_moori")
    var pent_moori: Double? = 0.0,

    @SerializedName(value = "shalwar_asaan") @ColumnInfo(name = "shalwar_asaan")
    var pent_asaan: Double? = 0.0,

    @SerializedName(value = "shalwar_belt_simple") @ColumnInfo(name = "shalwar_belt_simple")
    var pent_belt_simple: Int? = 0,

    @SerializedName(value = "shalwar_asaan_back") @ColumnInfo(name = "shalwar_asaan_back")
    var pent_asaan_back: Double? = 0.0,

    @SerializedName(value = "shalwar_fit_belt") @ColumnInfo(name = "shalwar_fit_belt")
    var pent_fit_belt: Double? = 0.0,

    @SerializedName(value = "shalwar_lining") @ColumnInfo(name = "shalwar_lining")
    var pent_lining: Double? = 0.0,

    @ColumnInfo(name = "simple_shalwar_length")
    var simple_shalwar_length: Double? = 0.0,

    @ColumnInfo(name = "simple_shalwar_ghera")
    var simple_shalwar_ghera: Double? = 0.0,

    @ColumnInfo(name = "arm_gool_paati_walay")
    var arm_gool_paati_walay: Int? = 0,

    @ColumnInfo(name = "arm_without_plate_kay")
    var arm_without_plate_kay: Int? = 0,

    @ColumnInfo(name = "neck_gool_maqree")
    var neck_gool_maqree: Int? = 0,

    @ColumnInfo(name = "kalar_nook")
    var kalar_nook: Float? = 0f,


    @ColumnInfo(name = "baen_width")
    var baen_width: Float? = 0f,

    @ColumnInfo(name = "shalwar_type")
    var shalwar_type: Int? = 0,

    @ColumnInfo(name = "pent_type")
    var pent_type: Int? = PENT_TYPE_SHALWAAR,

    @ColumnInfo(name = "pent_laastic")
    var pent_laastic: Float? = 0.00f,

    @ColumnInfo(name = "pent_belt")
    var pent_belt: Float? = 0.00f,

    @ColumnInfo(name = "pent_side_pocket")
    var pent_side_pocket: Int? = 0,

    @ColumnInfo(name = "pent_back_pocket")
    var pent_back_pocket: Int? = 0,

    @ColumnInfo(name = "kaf_length")
    var kaf_length: Float? = 0.00f,

    @ColumnInfo(name = "kaf_kaaj")
    var kaf_kaaj: Int? = KAF_KAAJ_SINGLE,

    @ColumnInfo(name = "chaak_paati_kaaj")
    var chaak_paati_kaaj: Int? = 0,

    @ColumnInfo(name = "kaf_gool")
    var kaf_gool: Int? = 0,

    @ColumnInfo(name = "kaf_choras")
    var kaf_choras: Float? = 0f,

    @ColumnInfo(name = "kaf_saneed")
    var kaf_saneed: Float? = 0f,

    @ColumnInfo(name = "front_paati_length")
    var front_paati_length: Float? = 0f,

    @ColumnInfo(name = "front_paati_width")
    var front_paati_width: Float? = 0f
) : Parcelable {


    // Rebuilds a customer by reading values positionally in exactly the order writeToParcel wrote
    // them; there are no field tags, so adding, removing or reordering a field on one side only
    // shifts every later value. localId uses readInt because it is non-null, strings use
    // readString, and nullable numbers use readValue so a written null comes back null. Since
    // readValue consumes whatever tagged value is next, the stream stays aligned when types
    // disagree, and the as? cast turns the mismatch into null, e.g. a Double read where a Float is
    // expected leaves that field null.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Date::class.java.classLoader) as? Date,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float
    ) {

    }

    // Creates a customer with every field at its default and localId 0; Room treats 0 in an
    // autoGenerate key as unset, so inserting this object assigns a new id.
    constructor() : this(0) {

    }

    // Display label for the ghera type code.
    val gheraTypeLabel: String get() {

        // Only an exact match with GHERA_TYPE_GOOL (0) gives Gool; null, GHERA_TYPE_CHORAS (1) and
        // any unknown code all show Choras. A fresh customer has m7_ghera_type 0, so it reads Gool
        // by default.
        return if (m7_ghera_type != null &&  m7_ghera_type == GHERA_TYPE_GOOL){
            "Gool"
        }else {
            "Choras"
        }
    }

    val salaaiLabel: String get() {

        // First choice: value 2 gives Double, while everything else, including null, 1 and
        // out-of-range codes, gives Single.
        val label = if (m27_salaai != null &&  m27_salaai == SALAAI_DOUBLE){
            "Double"
        }else {
            "Single"
        }
        // The Triple check runs second and overrides the first result, so 3 reads Triple, 2 reads
        // Double and anything else reads Single; the default m27_salaai of 1 reaches Single
        // without SALAAI_SINGLE ever being compared.
        return if (m27_salaai != null &&  m27_salaai == SALAAI_TRIPLE){
            "Triple"
        }else {
           label
        }
    }

    // Header for the first optional measurement: the stored label when it has at least one
    // character, otherwise the placeholder Name :.
    fun getOptional1Label():String{
        return if (!this.m31_optional1_label.isNullOrEmpty()){
             // The property is a var, so Kotlin cannot smart-cast it after the check; !! unwraps
             // the value the condition has just found non-null.
             this.m31_optional1_label!!
        }else{
            "Name :"
        }
    }

    // Same fallback as getOptional1Label, applied to m33_optional2_label; the stored value
    // m34_optional2_value plays no part in the label.
    fun getOptional2Label():String{
        return if (!this.m33_optional2_label.isNullOrEmpty()){
            this.m33_optional2_label!!
        }else{
            "Name :"
        }
    }

    // Writes every field in one fixed order that the Parcel constructor mirrors read for read, so
    // a new column needs a write here and a read there at the same position. writeValue stores a
    // type tag with each value, which is how nulls and the boxed Int, Float and Double types
    // survive the round trip.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeInt matches the reader's readInt for the non-null key.
        parcel.writeInt(localId)
        parcel.writeValue(customer_id)
        parcel.writeValue(customer_no)
        parcel.writeValue(user_defined_customer_no)
        parcel.writeValue(tailor_id)
        // writeString also carries null, so empty and missing names stay distinct.
        parcel.writeString(name)
        parcel.writeString(phone_no)
        parcel.writeString(city_or_village)
        parcel.writeValue(m1_kamez_ki_lambai)
        parcel.writeValue(m2_teera)
        parcel.writeValue(m3_galaa)
        parcel.writeValue(m4_chest)
        parcel.writeValue(m5_waist)
        parcel.writeValue(m6_ghera)
        parcel.writeValue(m7_ghera_type)
        parcel.writeValue(m8_arm)
        parcel.writeValue(m9_modaa)
        parcel.writeValue(m10_kaf)
        parcel.writeValue(m11_kaf_width)
        parcel.writeValue(m12_kaf_type)
        parcel.writeValue(m13_arm_gool)
        parcel.writeValue(m14_arm_moori)
        parcel.writeValue(m15_kalar_type)
        parcel.writeValue(m16_kalar)
        parcel.writeValue(m17_baen)
        parcel.writeValue(simple_shalwar_paincha)
        parcel.writeValue(depricated_m19_shalwar_length)
        // writeValue sends the Date through its Serializable path; the reader restores it with
        // readValue in this same slot.
        parcel.writeValue(createdAt)
        parcel.writeValue(serverUploadStatus)
        parcel.writeValue(m19_1_shalwar_gheera)
        parcel.writeValue(m20_front_pocket)
        parcel.writeValue(m21_side_pocket)
        parcel.writeValue(m22_shalwar_pocket)
        parcel.writeValue(m23_pent_length)
        parcel.writeValue(m24_pent_waist)
        parcel.writeValue(m25_pent_hip)
        parcel.writeValue(m26_pent_paincha)
        parcel.writeValue(m27_salaai)
        parcel.writeString(m28_design)
        parcel.writeString(m29_book_number)
        parcel.writeString(m30_design_number)
        parcel.writeString(note)
        // Labels are strings and values are floats, so this block alternates writeString and
        // writeValue, and the reader alternates the same way.
        parcel.writeString(m31_optional1_label)
        parcel.writeValue(m32_optional1_value)
        parcel.writeString(m33_optional2_label)
        parcel.writeValue(m34_optional2_value)
        parcel.writeValue(m35_left_pocket)
        parcel.writeValue(m36_wrist)
        parcel.writeValue(gender)
        parcel.writeValue(front_dot)
        parcel.writeValue(back_dot)
        // From here several measurements are Double rather than Float, and the reader casts them
        // as Double; changing a property's type on one side only makes that field read back as
        // null.
        parcel.writeValue(hip)
        parcel.writeValue(chaak)
        parcel.writeValue(arm_half)
        parcel.writeValue(arm_three_quarter)
        parcel.writeValue(zip)
        parcel.writeValue(shalwar_or_trowzer)
        parcel.writeValue(pent_thaai)
        parcel.writeValue(pent_gooda)
        parcel.writeValue(pent_moori)
        parcel.writeValue(pent_asaan)
        parcel.writeValue(pent_belt_simple)
        parcel.writeValue(pent_asaan_back)
        parcel.writeValue(pent_fit_belt)
        parcel.writeValue(pent_lining)
        parcel.writeValue(simple_shalwar_length)
        parcel.writeValue(simple_shalwar_ghera)
        parcel.writeValue(arm_gool_paati_walay)
        parcel.writeValue(arm_without_plate_kay)
        parcel.writeValue(neck_gool_maqree)
        parcel.writeValue(kalar_nook)
        parcel.writeValue(baen_width)
        parcel.writeValue(shalwar_type)
        parcel.writeValue(pent_type)
        parcel.writeValue(pent_laastic)
        parcel.writeValue(pent_belt)
        parcel.writeValue(pent_side_pocket)
        parcel.writeValue(pent_back_pocket)
        parcel.writeValue(kaf_length)
        parcel.writeValue(kaf_kaaj)
        parcel.writeValue(chaak_paati_kaaj)
        parcel.writeValue(kaf_gool)
        parcel.writeValue(kaf_choras)
        parcel.writeValue(kaf_saneed)
        parcel.writeValue(front_paati_length)
        parcel.writeValue(front_paati_width)
    }

    // Nothing written here is a file descriptor, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field the Android framework
    // looks up when unparcelling a CustomerEntity.
    companion object CREATOR : Parcelable.Creator<CustomerEntity> {
        override fun createFromParcel(parcel: Parcel): CustomerEntity {
            // Delegates to the Parcel constructor, which consumes exactly what writeToParcel
            // produced.
            return CustomerEntity(parcel)
        }

        override fun newArray(size: Int): Array<CustomerEntity?> {
            // Returns an array of nulls of the requested size for the framework to fill.
            return arrayOfNulls(size)
        }

        /**
         * Held in the companion, so it is one mutable value shared by every customer in the
         * process; it is neither a column nor written to the Parcel.
         */
        var next_page_url: String? = null
        /**
         * The ghera, shalwar, kaf, kalar and salaai codes are vars, so reassigning one at runtime
         * changes how gheraTypeLabel and salaaiLabel read values already stored.
         */
        var GHERA_TYPE_CHORAS = 1
        var GHERA_TYPE_GOOL = 0
        var SHALWAR_TYPE_KAALI_WAALI = 1
        var SHALWAR_TYPE_SIMPLE = 0
        var KAF_TYPE_GOOL = 1
        var KAF_TYPE_KAF = 0
        var KALAR_TYPE_BAEN = 1
        var KALAR_TYPE_KALAR = 0
        /**
         * SALAAI codes run 1 to 3 and line up with the default arm_type of 1.
         */
        var SALAAI_SINGLE = 1
        var SALAAI_DOUBLE = 2
        var SALAAI_TRIPLE = 3
        val INCH_SAWA = 25
        val INCH_HALF = 5
        val INCH_PONA = 75

        /**
         * gender defaults to GENDER_MALE (1) for new customers.
         */
        val GENDER_FEMALE = 0
        val GENDER_MALE = 1
        val GENDER_OTHER = 2


        /**
         * pent_type defaults to PENT_TYPE_SHALWAAR (0).
         */
        val PENT_TYPE_SHALWAAR = 0
        val PENT_TYPE_TROWZAR = 1
        val PENT_TYPE_PENT = 2


        /**
         * kaf_kaaj defaults to KAF_KAAJ_SINGLE (1); like the gender and pent codes these are
         * read-only, unlike the var codes above.
         */
        val KAF_KAAJ_SINGLE = 1
        val KAF_KAAJ_DOUBLE = 2


    }
}
