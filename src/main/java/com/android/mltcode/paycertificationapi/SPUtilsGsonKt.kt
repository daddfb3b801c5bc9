/*
 * Extension functions on SPUtils that store objects and lists as Gson JSON strings under keys
 * built from the reified class name. A single object uses the fully qualified class name,
 * optionally prefixed by a caller key and an underscore, while a list appends the "_list" suffix;
 * a value can only be read back with the same key form it was written with. The list readers catch
 * any exception and return an empty list, whereas the object readers let Gson parse errors
 * propagate.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.JsonParser

const val LIST_KEY_SUFFIX = "_list"

/** 根据类名获取实体 */
inline fun <reified T> SPUtils.getObject(): T? {
    val json = getString(T::class.java.name)
    return Gson().fromJson(json, T::class.java)
}

/** 根据传入的key来获取实体 */
inline fun <reified T> SPUtils.getObjectByKey(key: String): T? {
    // With key "a" and class p.Settings the stored key is "a_p.Settings", the same form
    // putObjectByKey writes.
    val json = getString(key + "_" + T::class.java.name)
    return Gson().fromJson(json, T::class.java)
}

/** 根据传入的实体类名来设置实体 */
inline fun <reified T> SPUtils.putObject(model: T) {
    val json = Gson().toJson(model)
    put(T::class.java.name, json)
}

/** 根据传入的key与实体类名来设置实体 */
inline fun <reified T> SPUtils.putObjectByKey(key: String, model: T, isCommit: Boolean = false) {
    val json = Gson().toJson(model)
    // isCommit is handed to SPUtils, which uses it to choose a synchronous commit over apply.
    put(key + "_" + T::class.java.name, json, isCommit)
}

/** 根据实体类名来删除实体，这个方法要小心使用！ */
inline fun <reified T> SPUtils.removeObject() {
    remove(T::class.java.name)
}

/** 根据key与实体类名来删除实体，这个方法要小心使用！ */
inline fun <reified T> SPUtils.removeObjectByKey(key: String, isCommit: Boolean = false) {
    remove(key + "_" + T::class.java.name, isCommit)
}

/** 根据实体类名来获取数组实体，这个方法要小心使用！ */
inline fun <reified T> SPUtils.getList(): List<T> {
    return try {
        val json = getString(T::class.java.name + LIST_KEY_SUFFIX)
        // A missing or non-array value makes asJsonArray throw, and the catch turns that into an
        // empty list.
        JsonParser.parseString(json).asJsonArray.map {
            Gson().fromJson(it, T::class.java)
        }
    } catch (e: Exception) {
        listOf()
    }
}

/** 根据实体类名来获取数组实体，这个方法要小心使用！ */
inline fun <reified T> SPUtils.getListByKey(key: String = T::class.java.name + LIST_KEY_SUFFIX): List<T> {
    return try {
        val json = getString(key)
        JsonParser.parseString(json).asJsonArray.map {
            Gson().fromJson(it, T::class.java)
        }
    } catch (e: Exception) {
        listOf()
    }
}

/** 根据实体类名来设置数组实体，这个方法要小心使用！ */
inline fun <reified T> SPUtils.putList(list: List<T>) {
    val json = Gson().toJson(list)
    put(T::class.java.name + LIST_KEY_SUFFIX, json)
}

inline fun <reified T> SPUtils.putListByKey(
    list: List<T>,
    key: String = T::class.java.name + LIST_KEY_SUFFIX
) {
    val json = Gson().toJson(list)
    put(key, json)
}

/** 数组转为 JSON 后以 Base64 编码保存 */
inline fun <reified T> SPUtils.putEncodedListByKey(
    list: List<T>,
    key: String = T::class.java.name + LIST_KEY_SUFFIX
) {
    val json = Gson().toJson(list).toByteArray()
    put(key, EncodeUtils.base64Encode2String(json))
}

/** 读取 Base64 编码保存的数组，解析失败时返回空列表 */
inline fun <reified T> SPUtils.getEncodedListByKey(key: String = T::class.java.name + LIST_KEY_SUFFIX): List<T> {
    return try {
        // Reverses putEncodedListByKey: decode the Base64, read the bytes as UTF-8 JSON, then map
        // each element to T.
        JsonParser.parseString(String(EncodeUtils.base64Decode(getString(key)), Charsets.UTF_8)).asJsonArray.map {
            Gson().fromJson(it, T::class.java)
        }
    } catch (e: Exception) {
        listOf()
    }
}

inline fun <reified T> SPUtils.getObjectOrDefault(model: T? = null): T {
    val json = getString(T::class.java.name)
    // Falls back to the supplied model, then to a new instance from T's no-argument constructor,
    // which throws if T has none.
    return Gson().fromJson(json, T::class.java) ?: model ?: T::class.java.newInstance()
}

inline fun <reified T> SPUtils.getObjectOrDefaultByKey(
    key: String,
    model: T? = null
): T {
    val json = getString(key + "_" + T::class.java.name)
    return Gson().fromJson(json, T::class.java) ?: model ?: T::class.java.newInstance()
}

inline fun <reified T> SPUtils.updateObject(update: T.() -> Unit) {
    // Reads the stored object or a fresh instance, applies the lambda, then writes the whole
    // object back under the class-name key.
    val obj = getObject<T?>() ?: T::class.java.newInstance()
    obj.update()
    putObject(obj)
}
