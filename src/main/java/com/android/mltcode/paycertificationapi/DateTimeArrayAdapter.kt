/*
 * Converts date-time values between JSON and a String field: reading keeps a non-blank string as
 * it is, or rebuilds an array of numeric parts into "yyyy-MM-ddTHH:mm:ss" text, and writing emits
 * the string or JSON null when it is blank.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class DateTimeArrayAdapter : JsonDeserializer<String?>, JsonSerializer<String> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): String? {
        if (json == null || json.isJsonNull) {
            return null
        }

        if (json.isJsonPrimitive && json.asJsonPrimitive.isString) {
            val raw = json.asString
            // Blank text becomes null, so an empty value reads the same as a missing one.
            return if (raw.isNullOrBlank()) null else raw
        }

        if (json.isJsonArray) {
            val arr: JsonArray = json.asJsonArray
            // Fewer than three elements cannot hold year, month and day, so the value is dropped.
            if (arr.size() < 3) return null

            // Missing or non-primitive parts count as 0
            fun part(i: Int): Int {
                if (i >= arr.size()) return 0
                val element = arr[i]
                return if (!element.isJsonPrimitive) {
                    0
                } else {
                    // Numeric string primitives such as "7" also parse, but a non-numeric string
                    // makes asInt throw.
                    element.asInt
                }
            }

            // Array layout: [year, month, day, hour, minute, second]
            val year = part(0)
            val month = part(1)
            val day = part(2)
            // Time parts past the end of the array default to 0, so [12, 3, 5] yields
            // "0012-03-05T00:00:00".
            val hour = part(3)
            val minute = part(4)
            val second = part(5)

            // Only positivity is checked, so a month of 13 passes and is formatted as it is.
            if (year <= 0 || month <= 0 || day <= 0) return null

            return String.format("%04d-%02d-%02dT%02d:%02d:%02d", year, month, day, hour, minute, second)
        }

        // Numbers, booleans and objects fall through to null.
        return null
    }

    override fun serialize(src: String?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Blank strings are written as JSON null, which matches how deserialize reads blank text
        // as null.
        if (src.isNullOrBlank()) return JsonNull.INSTANCE
        return JsonPrimitive(src)
    }
}
