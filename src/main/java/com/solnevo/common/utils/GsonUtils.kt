/*
 * Builds two shared Gson instances, one compact and one pretty-printed, whose registered adapters
 * turn mismatched scalar JSON values into strings, numbers and booleans instead of failing. Static
 * helpers and Kotlin extensions wrap them. Parsing goes from text or a JsonElement through a
 * null-or-blank check into gson.fromJson. Any exception is printed and becomes null, and
 * serializing a null object gives "". The adapters are stateless and shared by both Gson
 * instances, and createBuilder must register them before create, because a built Gson cannot take
 * more adapters.
 */
package com.solnevo.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

/**
 * Json 转换工具
 * 已处理常见 “字段类型不匹配” 导致的解析异常风险：
 *  - 字符串字段：数字/null -> String
 *  - Int：字符串/小数/null -> Int（失败兜底 0）
 *  - Long：字符串/小数/null -> Long（失败兜底 0）
 *  - Double：字符串/null -> Double（失败兜底 0）
 *  - Boolean：数字/字符串/null -> Boolean（失败兜底 false）
 *
 */
object GsonUtils {

    private val STRING_ADAPTER: TypeAdapter<String> = object : TypeAdapter<String>() {
        override fun write(out: JsonWriter, value: String?) {
            // A null value is written as an empty string rather than JSON null, so the key still
            // appears in the output.
            out.value(value ?: "")
        }

        override fun read(reader: JsonReader): String {
            return try {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    ""
                } else if (reader.peek() == JsonToken.BEGIN_OBJECT || reader.peek() == JsonToken.BEGIN_ARRAY) {
                    // An object or array value is skipped whole, so the reader is left at the next
                    // member and the rest of the enclosing object still parses.
                    reader.skipValue()
                    ""
                } else {
                    // Number tokens come back as their literal text, for example 12.50 reads as
                    // "12.50".
                    reader.nextString()
                }
            } catch (e: Exception) {
                // Any other read failure makes the value "".
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * Number tokens are read as a double and turned into an Int, which rounds toward zero and
     * clamps to the Int range. So 3.9 gives 3, -3.9 gives -3 and 1e12 gives Int.MAX_VALUE. Numeric
     * strings follow the same path, so "12.5" gives 12, while "abc" and "" give 0.
     */
    private val INT_ADAPTER: TypeAdapter<Number> = object : TypeAdapter<Number>() {
        override fun write(out: JsonWriter, value: Number?) {
            out.value(value ?: 0)
        }

        override fun read(reader: JsonReader): Number {
            return try {
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        0
                    }
                    JsonToken.NUMBER -> reader.nextDouble().toInt()
                    JsonToken.STRING -> {
                        val s = reader.nextString()
                        if (s.isEmpty()) 0 else (s.toDoubleOrNull()?.toInt() ?: 0)
                    }
                    else -> {
                        // Objects, arrays and booleans are consumed with skipValue so the stream
                        // stays aligned, and they count as 0.
                        reader.skipValue()
                        0
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }
    }

    private val LONG_ADAPTER: TypeAdapter<Number> = object : TypeAdapter<Number>() {
        override fun write(out: JsonWriter, value: Number?) {
            out.value(value ?: 0L)
        }

        override fun read(reader: JsonReader): Number {
            return try {
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        0L
                    }
                    // A number token that is not a whole number is truncated toward zero, so 2.7
                    // becomes 2.
                    JsonToken.NUMBER -> {
                        // The number token is taken as text, so integers beyond double precision
                        // such as 9007199254740993 keep every digit through toLongOrNull. Only
                        // text that is not a whole Long falls back to the double path, where
                        // out-of-range values clamp to Long.MAX_VALUE or Long.MIN_VALUE.
                        val s = reader.nextString()
                        s.toLongOrNull() ?: (s.toDoubleOrNull()?.toLong() ?: 0L)
                    }
                    JsonToken.STRING -> {
                        val s = reader.nextString()
                        if (s.isEmpty()) 0L
                        else s.toLongOrNull() ?: (s.toDoubleOrNull()?.toLong() ?: 0L)
                    }
                    else -> {
                        reader.skipValue()
                        0L
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }
    }

    /**
     * Number tokens go through a double narrowed to float. Strings are parsed directly with
     * toFloatOrNull, so "1.5" gives 1.5f and "x" gives 0f.
     */
    private val FLOAT_ADAPTER: TypeAdapter<Number> = object : TypeAdapter<Number>() {
        override fun write(out: JsonWriter, value: Number?) {
            out.value(value ?: 0f)
        }

        override fun read(reader: JsonReader): Number {
            return try {
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        0f
                    }
                    JsonToken.NUMBER -> reader.nextDouble().toFloat()
                    JsonToken.STRING -> {
                        val s = reader.nextString()
                        if (s.isEmpty()) 0f else (s.toFloatOrNull() ?: 0f)
                    }
                    else -> {
                        reader.skipValue()
                        0f
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0f
            }
        }
    }

    private val DOUBLE_ADAPTER: TypeAdapter<Number> = object : TypeAdapter<Number>() {
        override fun write(out: JsonWriter, value: Number?) {
            out.value(value ?: 0.0)
        }

        override fun read(reader: JsonReader): Number {
            return try {
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        0.0
                    }
                    // The value is kept at full double precision with no narrowing, unlike the
                    // Float adapter above.
                    JsonToken.NUMBER -> reader.nextDouble()
                    JsonToken.STRING -> {
                        val s = reader.nextString()
                        if (s.isEmpty()) 0.0 else (s.toDoubleOrNull() ?: 0.0)
                    }
                    else -> {
                        reader.skipValue()
                        0.0
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
        }
    }

    private val BOOLEAN_ADAPTER: TypeAdapter<Boolean> = object : TypeAdapter<Boolean>() {
        override fun write(out: JsonWriter, value: Boolean?) {
            out.value(value ?: false)
        }

        override fun read(reader: JsonReader): Boolean {
            return try {
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        false
                    }
                    JsonToken.BOOLEAN -> reader.nextBoolean()
                    // Only an integral number is expected here: 0 gives false and any other
                    // integer, such as 2 or -1, gives true.
                    JsonToken.NUMBER -> reader.nextInt() != 0
                    JsonToken.STRING -> {
                        val s = reader.nextString()
                        // Only "1" and "true" in any letter case give true. Other text such as
                        // "yes" or "on" gives false.
                        when {
                            s.isEmpty() -> false
                            s == "0" || s.equals("false", true) -> false
                            s == "1" || s.equals("true", true) -> true
                            else -> false
                        }
                    }
                    else -> {
                        reader.skipValue()
                        false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Each adapter is registered for both the primitive and the boxed class, because Gson matches
     * adapters by exact type. A Kotlin Int field compiles to int, while Int? or a generic argument
     * becomes Integer. A new builder is made on each call, so setPrettyPrinting on one instance
     * never affects the other.
     */
    private fun createBuilder(): GsonBuilder {
        return GsonBuilder()
            .registerTypeAdapter(String::class.java, STRING_ADAPTER)
            .registerTypeAdapter(Int::class.javaPrimitiveType, INT_ADAPTER)
            .registerTypeAdapter(Int::class.javaObjectType, INT_ADAPTER)
            .registerTypeAdapter(Long::class.javaPrimitiveType, LONG_ADAPTER)
            .registerTypeAdapter(Long::class.javaObjectType, LONG_ADAPTER)
            .registerTypeAdapter(Float::class.javaPrimitiveType, FLOAT_ADAPTER)
            .registerTypeAdapter(Float::class.javaObjectType, FLOAT_ADAPTER)
            .registerTypeAdapter(Double::class.javaPrimitiveType, DOUBLE_ADAPTER)
            .registerTypeAdapter(Double::class.javaObjectType, DOUBLE_ADAPTER)
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, BOOLEAN_ADAPTER)
            .registerTypeAdapter(Boolean::class.javaObjectType, BOOLEAN_ADAPTER)
    }

    /**
     * This is the compact instance behind every read and write helper here, including the inline
     * extensions, which is why it must be public. It is exposed as a static field to Java.
     */
    @JvmField
    val gson: Gson = createBuilder().create()

    /**
     * This instance has the same adapters as gson but indents its output. It is used only by
     * toPrettyJson and prettyJson.
     */
    @JvmField
    val prettyGson: Gson = createBuilder().setPrettyPrinting().create()

    @JvmStatic
    fun toJson(obj: Any?): String {
        // A null object gives an empty string, not the text "null".
        if (obj == null) return ""
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun toPrettyJson(obj: Any?): String {
        if (obj == null) return ""
        return try {
            prettyGson.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            // If pretty printing throws, the compact form is tried instead, and that returns "" if
            // it fails as well.
            toJson(obj)
        }
    }

    @JvmStatic
    fun prettyJson(json: String?): String {
        if (json.isNullOrBlank()) return ""
        return try {
            // The text is parsed into a tree first so that prettyGson only re-indents it. When
            // parsing throws, the input is returned unchanged and no trace is printed.
            val element = JsonParser.parseString(json)
            prettyGson.toJson(element)
        } catch (e: Exception) {
            json
        }
    }

    /**
     * Takes a full Type, so generic targets such as a parameterized list can be read. Null, blank
     * and failed parses all return null, so callers cannot tell them apart. The adapters soften
     * only scalar fields, so a structural mismatch still throws and ends in null here.
     */
    @JvmStatic
    fun <T> toBean(json: String?, type: Type): T? {
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> toBean(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> toList(json: String?, clazz: Class<T>): List<T>? {
        if (json.isNullOrBlank()) return null
        return try {
            // A Java Class cannot carry a type argument, so the List<clazz> type is built at run
            // time for Gson to read element types.
            val type = TypeToken.getParameterized(List::class.java, clazz).type
            gson.fromJson<List<T>>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <K, V> toMap(json: String?, keyType: Type, valueType: Type): Map<K, V>? {
        if (json.isNullOrBlank()) return null
        return try {
            // The Map type is assembled from the two given Types so that the keys and values are
            // each converted with their own adapters.
            val type = TypeToken.getParameterized(Map::class.java, keyType, valueType).type
            gson.fromJson<Map<K, V>>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun toJsonElement(json: String?): JsonElement? {
        if (json.isNullOrBlank()) return null
        return try {
            // The text is parsed into a generic tree with no target class, for callers that read
            // fields with getString or fromJson.
            JsonParser.parseString(json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The text under [key] of a JSON object; null when it is absent or [json] is no object. */
    @JvmStatic
    fun getString(json: JsonElement?, key: String): String? {
        val value = (json as? JsonObject)?.get(key)
        // A key whose value is JSON null also yields null, the same as a missing key.
        if (value == null || value.isJsonNull) return null
        // Primitives are returned as their text, so the number 5 gives "5". Nested objects and
        // arrays are returned as compact JSON text.
        return if (value.isJsonPrimitive) value.asString else value.toString()
    }

    @JvmStatic
    fun <T> fromJson(json: JsonElement?, clazz: Class<T>): T? {
        // A JsonNull element counts as no input, just as a Kotlin null does, and yields null.
        if (json == null || json.isJsonNull) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ---- Kotlin 便捷扩展 ----
    fun Any?.toJsonString(): String = toJson(this)

    inline fun <reified T> String?.parseToBean(): T? {
        if (this.isNullOrBlank()) return null
        return try {
            // Reified T is captured in an anonymous TypeToken subclass, so a full generic type
            // such as Map<String, List<Int>> survives erasure. Callers need GsonUtils in scope to
            // use this member extension.
            val type = object : TypeToken<T>() {}.type
            gson.fromJson<T>(this, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    inline fun <reified T> String?.parseToList(): List<T>? {
        if (this.isNullOrBlank()) return null
        return try {
            // The element type comes from reified T, so the Class argument that toList needs is
            // not required here.
            val type = object : TypeToken<List<T>>() {}.type
            gson.fromJson<List<T>>(this, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    inline fun <reified K, reified V> String?.parseToMap(): Map<K, V>? {
        if (this.isNullOrBlank()) return null
        return try {
            // Both K and V are reified, so the map type is captured in full without passing Type
            // objects as toMap does.
            val type = object : TypeToken<Map<K, V>>() {}.type
            gson.fromJson<Map<K, V>>(this, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
