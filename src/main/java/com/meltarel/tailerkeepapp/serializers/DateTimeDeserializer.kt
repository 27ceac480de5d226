package com.meltarel.tailerkeepapp.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.meltarel.tailerkeepapp.util.Utility
import java.lang.reflect.Type
import java.util.Date

/**
 * Reads the server's timestamp text into a Date, the same way DateConverter reads the database's.
 */
class DateTimeDeserializer : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        return if (json == null || json.isJsonNull) null else Utility.convertTimeStamStrToDateObj(json.asString)
    }
}
