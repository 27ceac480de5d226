/*
 * Customer holds one tailoring customer's identity and body measurements, and Gson fills it from
 * JSON through the @SerializedName keys, which often differ from the Kotlin names. The numbered
 * mN_ prefixes follow the numbered comments beside each field. The several Int fields are compared
 * against the type constants in the companion object. The no-arg and id-only constructors leave
 * every field at its declared default, while the long constructor sets every field from its
 * arguments. The companion also keeps next_page_url, one value shared by all instances rather than
 * stored per customer.
 */
package com.meltarel.tailerkeepapp.models

import com.google.gson.annotations.SerializedName

/**
 * Overrides id and name from User, so code that works with a User gets these JSON-mapped values.
 */
class Customer : User {

    /**
     * Read from the JSON key customer_id, not id.
     */
    @SerializedName("customer_id") override var id: Int = 0
    @SerializedName("name") override var name: String = ""
    @SerializedName("customer_no") var customer_no: Int? = 0
    var city_or_village: String? = ""

    /**
     * Every measurement is nullable, so an explicit JSON null replaces the 0.0f default and
     * readers must handle null.
     */
    @SerializedName("kamez_ki_lambai") var m1_kamez_ki_lambai: Float? = 0.0f    //1  lambai
    @SerializedName("full_shoulder_width") var m2_teera: Float? = 0.0f   //2  teera (shoulders)
    @SerializedName("actual_neck") var m3_galaa: Float? = 0.0f          //3  galaa
    @SerializedName("full_chest") var m4_chest: Float? = 0.0f         //4  chest
    @SerializedName("waist") var m5_waist: Float? = 0.0f       //5  waist
    @SerializedName("waist_stomach") var m6_ghera: Float? = 0.0f      //6  ghera
    /**
     * The JSON key ghera feeds this Int type field, while the ghera measurement itself comes from
     * waist_stomach; compare it with GHERA_TYPE_GOOL or GHERA_TYPE_CHORAS.
     */
    @SerializedName("ghera") var m7_ghera_type: Int? = 0         //7  ghera type (gool/choras)
    @SerializedName("arm") var m8_arm: Float? = 0.0f           //8  arm
    @SerializedName("bicep") var m9_modaa: Float? = 0.0f        //9  modaa
    @SerializedName("kaf") var m10_kaf: Float? = 0.0f         //10 kaf
    @SerializedName("kaf_width") var m11_kaf_width: Float? = 0.0f    //11 kaf width
    /**
     * Compare with KAF_TYPE_*, where gool is 1 and kaf is 0, the reverse of the GHERA_TYPE_*
     * order.
     */
    @SerializedName("kaf_type") var m12_kaf_type: Int? = 0       //12 kaf type (gool/kaf)
    @SerializedName("arm_gool") var m13_arm_gool: Float? = 0.0f    //13 gool
    @SerializedName("arm_moori") var m14_arm_moori: Float? = 0.0f  //14 moori
    /**
     * Compare with KALAR_TYPE_KALAR (0) or KALAR_TYPE_BAEN (1).
     */
    @SerializedName("kalar_type") var m15_kalar_type: Int? = 0   //15 kalar type (gool/baen)
    /**
     * The JSON key neck fills kalar, while actual_neck fills m3_galaa, so the two neck keys must
     * not be swapped.
     */
    @SerializedName("neck") var m16_kalar: Float? = 0.0f       //16 kalar
    @SerializedName("baen") var m17_baen: Float? = 0.0f        //17 baen
    @SerializedName("pohancha") var m18_paincha: Float? = 0.0f   //18 paincha
    @SerializedName("leg") var m19_shalwar_length: Float? = 0.0f //19 shalwar lambai
    /**
     * Shares number 19 with shalwar length and is read from shalwar_gheera.
     */
    @SerializedName("shalwar_gheera") var m19_1_shalwar_gheera: Float? = 0.0f //19-1 shalwar ghera
    @SerializedName("front_pocket") var m20_front_pocket: Int? = 0  //20 front jeeb
    /**
     * The JSON key right_pocket fills the side pocket field.
     */
    @SerializedName("right_pocket") var m21_side_pocket: Int? = 0   //21 side jeeb
    @SerializedName("shalwar_pocket") var m22_shalwar_pocket: Int? = 0  //22 shalwar jeeb
    @SerializedName("pent_length") var m23_pent_length: Float? = 0.0f  //23 pent lambai
    @SerializedName("pent_waist") var m24_pent_waist: Float? = 0.0f   //24 pent waist
    @SerializedName("pent_hip") var m25_pent_hip: Float? = 0.0f     //25 pent hip
    @SerializedName("pent_paincha") var m26_pent_paincha: Float? = 0.0f //26 pent paincha
    /**
     * Defaults to 1, which equals SALAAI_SINGLE, unlike the other Int fields that start at 0.
     */
    @SerializedName("arm_type") var m27_salaai: Int? = 1        //27 salaai
    @SerializedName("design") var m28_design: String? = ""       //28 design
    @SerializedName("book_number") var m29_book_number: String? = ""   //29 book number
    @SerializedName("design_number") var m30_design_number: String? = "" //30 design number
    /**
     * Two free label and value pairs, 31 with 32 and 33 with 34, carry one extra named measurement
     * each.
     */
    @SerializedName("optional1_label") var m31_optional1_label: String? = ""
    @SerializedName("optional1_value") var m32_optional1_value: Float? = 0.0f
    @SerializedName("optional2_label") var m33_optional2_label: String? = ""
    @SerializedName("optional2_value") var m34_optional2_value: Float? = 0.0f
    @SerializedName("left_pocket") var m35_left_pocket: Int? = 0 //35 left pocket
    @SerializedName("wrist") var m36_wrist: Float? = 0.0f

    companion object {
        /**
         * Lives in the companion, so one value is shared by every Customer instead of being set
         * per object.
         */
        var next_page_url: String? = null

        /**
         * Declared var, so any code can reassign these type codes, and later comparisons read
         * whatever value is current.
         */
        var GHERA_TYPE_GOOL: Int = 0
        var GHERA_TYPE_CHORAS: Int = 1

        //kaf type
        var KAF_TYPE_GOOL: Int = 1
        var KAF_TYPE_KAF: Int = 0

        //kalar type
        var KALAR_TYPE_KALAR: Int = 0
        var KALAR_TYPE_BAEN: Int = 1

        //salaai type
        var SALAAI_SINGLE: Int = 1
        var SALAAI_DOUBLE: Int = 2
        var SALAAI_TRIPLE: Int = 3

        //inches
        val INCH_SAWA: Int = 25  //1/4 inch
        val INCH_HALF: Int = 5   //1/2 inch
        val INCH_PONA: Int = 75   //3/4 inch
        val INCH_SAWA_LABEL: String = "1/4"
        val INCH_HALF_LABEL: String = "1/2"
        val INCH_PONA_LABEL: String = "3/4"
    }


    /**
     * Gives Gson a no-arg constructor, so deserialized objects start from the field defaults
     * above.
     */
    constructor() : super() {
    }

    /**
     * Sets only id and leaves name empty and every measurement at its default.
     */
    constructor(id: Int) : super() {
        this.id = id;
    }

    /**
     * Arguments are positional and must keep this exact order; the parameter no becomes
     * customer_no.
     */
    constructor(
        id: Int,
        name: String,
        no: Int?,
        city_or_village: String?,
        m1_kamez_ki_lambai: Float?,
        m2_teera: Float?,
        m3_galaa: Float?,
        m4_chest: Float?,
        m5_waist: Float?,
        m6_ghera: Float?,
        m7_ghera_type: Int?,
        m8_arm: Float?,
        m9_modaa: Float?,
        m10_kaf: Float?,
        m11_kaf_width: Float?,
        m12_kaf_type: Int?,
        m13_arm_gool: Float?,
        m14_arm_moori: Float?,
        m15_kalar_type: Int?,
        m16_kalar: Float?,
        m17_baen: Float?,
        m18_paincha: Float?,
        m19_shalwar_length: Float?,
        m19_1_shalwar_gheera: Float?,
        m20_front_pocket: Int?,
        m21_side_pocket: Int?,
        m22_shalwar_pocket: Int?,
        m23_pent_length: Float?,
        m24_pent_waist: Float?,
        m25_pent_hip: Float?,
        m26_pent_paincha: Float?,
        m27_salaai: Int?,
        m28_design: String?,
        m29_book_number: String?,
        m30_design_number: String?,
        m31_optional1_label: String?,
        m32_optional1_value: Float?,
        m33_optional2_label: String?,
        m34_optional2_value: Float?,
        m35_left_pocket: Int?,
        m36_wrist: Float?
    ) : super() {
        // The body runs after super() and the property initializers, so these assignments replace
        // the defaults, including null for any null argument.
        this.id = id
        this.name = name
        this.customer_no = no
        this.city_or_village = city_or_village
        this.m1_kamez_ki_lambai = m1_kamez_ki_lambai;
        this.m2_teera = m2_teera;
        this.m3_galaa = m3_galaa;      //3  galaa
        this.m4_chest = m4_chest;         //4  chest
        this.m5_waist = m5_waist;           //5  waist
        this.m6_ghera = m6_ghera;          //6  ghera
        this.m7_ghera_type = m7_ghera_type;     //7  ghera type (gool/choras)
        this.m8_arm = m8_arm;           //8  arm
        this.m9_modaa = m9_modaa;            //9  modaa
        this.m10_kaf = m10_kaf;            //10 kaf
        this.m11_kaf_width = m11_kaf_width;       //11 kaf width
        this.m12_kaf_type = m12_kaf_type;       //12 kaf type (gool/kaf)
        this.m13_arm_gool = m13_arm_gool;         //13 gool
        this.m14_arm_moori = m14_arm_moori;        //14 moori
        this.m15_kalar_type = m15_kalar_type;      //15 kalar type (gool/baen)
        this.m16_kalar = m16_kalar;          //16 kalar
        this.m17_baen = m17_baen;           //17 baen
        this.m18_paincha = m18_paincha;        //18 paincha
        this.m19_shalwar_length = m19_shalwar_length;    //19 shalwar lambai
        this.m19_1_shalwar_gheera = m19_1_shalwar_gheera;    //19-1 shalwar ghera
        this.m20_front_pocket = m20_front_pocket;      //20 front jeeb
        this.m21_side_pocket = m21_side_pocket;        //21 side jeeb
        this.m22_shalwar_pocket = m22_shalwar_pocket;     //22 shalwar jeeb
        this.m23_pent_length = m23_pent_length;       //23 pent lambai
        this.m24_pent_waist = m24_pent_waist;        //24 pent waist
        this.m25_pent_hip = m25_pent_hip;          //25 pent hip
        this.m26_pent_paincha = m26_pent_paincha;      //26 pent paincha
        this.m27_salaai = m27_salaai;            //27 salaai
        this.m28_design = m28_design;           //28 design
        this.m29_book_number = m29_book_number;      //29 book number
        this.m30_design_number = m30_design_number;    //30 design number
        this.m31_optional1_label = m31_optional1_label;
        this.m32_optional1_value = m32_optional1_value;
        this.m33_optional2_label = m33_optional2_label;
        this.m34_optional2_value = m34_optional2_value;
        this.m35_left_pocket = m35_left_pocket;      //35 left pocket
        this.m36_wrist = m36_wrist;
    }

}
