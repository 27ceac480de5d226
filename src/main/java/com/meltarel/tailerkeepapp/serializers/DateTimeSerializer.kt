package com.meltarel.tailerkeepapp.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.meltarel.tailerkeepapp.util.Utility
import java.lang.reflect.Type
import java.util.Date

/**
 * Writes a Date as the timestamp text the server and the local database (DateConverter) use.
 */
class DateTimeSerializer : JsonSerializer<Date> {
    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return if (src == null) null else JsonPrimitive(Utility.convertDateToTimeStampStr(src))
    }
}
