/*
 * Gson adapter for String fields that accepts JSON of any type: null, objects and arrays read as
 * an empty string, and numbers and booleans read as their text. On writing, null or blank strings
 * become JSON null and all others become a JSON string, so an empty field is written as null.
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

class StringJsonAdapter : JsonDeserializer<String>, JsonSerializer<String> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String {
        // Both a Kotlin null and a JsonNull element read as "", so callers never get a null
        // String.
        if (json == null || json.isJsonNull) return ""

        // Objects and arrays are not converted; their content is dropped.
        if (!json.isJsonPrimitive) {
            return ""
        }

        val primitive = json.asJsonPrimitive

        return when {
            // 1. 处理字符串
            primitive.isString -> primitive.asString ?: ""

            // 2. 处理数字
            primitive.isNumber -> {
                // asLong takes the number's long value, so 3.7 reads as "3". The raw number text
                // is used only if that conversion throws.
                runCatching {
                    primitive.asLong.toString()
                }.getOrElse {
                    // 如果无法转换为 Long，转换为字符串
                    primitive.asString ?: ""
                }
            }

            // 3. 处理布尔值
            primitive.isBoolean -> primitive.asBoolean.toString()

            // 4. 其他情况返回空字符串
            else -> ""
        }
    }

    override fun serialize(
        src: String?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // 序列化时，将字符串写回 JSON
        return if (src.isNullOrBlank()) {
            // 如果是空字符串，写回 null
            JsonNull.INSTANCE
        } else {
            JsonPrimitive(src)
        }
    }
}
