/*
 * Converts Double values to and from Gson JSON leniently. Deserializing accepts numbers and
 * numeric strings and returns null for every other shape instead of throwing. Serializing writes
 * null as JsonNull and any other value as a number primitive.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * 宽容的 Double 适配器：
 * - 支持 JSON number、数字字符串（如 "3.14"）或 null
 * - 对空串、非法字符串等返回 null
 */
class LenientDoubleAdapter : JsonDeserializer<Double?>, JsonSerializer<Double?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Double? {
        if (json == null || json.isJsonNull) return null
        // Arrays and objects return null here, and booleans return null further down.
        if (!json.isJsonPrimitive) return null
        val p = json.asJsonPrimitive
        if (p.isNumber) return p.asDouble
        if (p.isString) {
            val s = p.asString.trim()
            return s.toDoubleOrNull()
        }
        return null
    }

    override fun serialize(src: Double?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return if (src == null) JsonNull.INSTANCE else JsonPrimitive(src)
    }
}
