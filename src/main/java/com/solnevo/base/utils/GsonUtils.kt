/*
 * Builds one shared Gson whose adapters for strings, ints, longs, floats, doubles and booleans
 * turn JSON null, empty strings and mismatched tokens into defaults ("", 0, 0L, 0.0f, 0.0, false)
 * instead of failing, and also accept numbers written as strings. Every helper below goes through
 * that instance, except toJsonElement, which parses with JsonParser. The helpers reject null or
 * blank input first. They then catch any exception, print its stack trace and return "" for
 * serialization or null for parsing, so callers get a fallback value instead of an exception.
 */
package com.solnevo.base.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

object GsonUtils {
    // 自定义字符串适配器：处理null值
    private val STRING_ADAPTER = object : TypeAdapter<String>() {
        override fun write(writer: JsonWriter, value: String?) {
            // A null String is written as an empty JSON string, never as JSON null.
            writer.value(value ?: "")
        }

        override fun read(reader: JsonReader): String {
            return try {
                // Peeking picks the branch without consuming anything, so each branch must consume
                // exactly one value; otherwise the reader would still sit on this token when the
                // next field is read.
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        ""
                    }
                    // A number token comes back as its literal text, so 12.50 reads as "12.50".
                    JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
                    else -> {
                        // Booleans, objects and arrays are skipped whole and become "", so
                        // {"name": true} gives name = "".
                        reader.skipValue()
                        ""
                    }
                }
            } catch (e: Exception) {
                // Errors are printed rather than rethrown, so read always hands a value back to
                // its caller.
                e.printStackTrace()
                ""
            }
        }
    }

    // 自定义int适配器：处理null值和类型转换
    private val INT_ADAPTER = object : TypeAdapter<Number>() {
        override fun write(writer: JsonWriter, value: Number?) {
            // A null number is written as 0.
            writer.value(value ?: 0)
        }

        override fun read(reader: JsonReader): Number {
            return try {
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        0
                    }
                    // Double.toInt truncates toward zero and clamps to the Int range: 3.9 gives 3,
                    // -3.9 gives -3, and 1e10 gives Int.MAX_VALUE.
                    JsonToken.NUMBER -> reader.nextDouble().toInt()
                    JsonToken.STRING -> {
                        val str = reader.nextString()
                        // Quoted numbers pass through Double first, so "12.7" gives 12 and "abc"
                        // gives 0; the result is an Int even though the adapter is typed as
                        // Number.
                        if (str.isEmpty()) 0 else str.toDoubleOrNull()?.toInt() ?: 0
                    }
                    else -> {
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

    // 自定义long适配器：处理null值和类型转换
    private val LONG_ADAPTER = object : TypeAdapter<Number>() {
        override fun write(writer: JsonWriter, value: Number?) {
            writer.value(value ?: 0L)
        }

        override fun read(reader: JsonReader): Number {
            return try {
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        0L
                    }
                    // A fractional number such as 1.5 is read as text and truncated toward zero,
                    // so the value is always consumed.
                    JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() ?: 0L }
                    // Quoted values try an exact Long parse before falling back to Double, so
                    // "9007199254740993" keeps every digit while "4.9e2" becomes 490.
                    JsonToken.STRING -> {
                        val str = reader.nextString()
                        if (str.isEmpty()) 0L else str.toLongOrNull() ?: str.toDoubleOrNull()?.toLong() ?: 0L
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

    // 自定义float适配器：处理null值和类型转换
    private val FLOAT_ADAPTER = object : TypeAdapter<Number>() {
        override fun write(writer: JsonWriter, value: Number?) {
            writer.value(value ?: 0.0f)
        }

        override fun read(reader: JsonReader): Number {
            return try {
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        0.0f
                    }
                    // Narrowing the parsed double to Float rounds to the nearest float, and values
                    // beyond the float range, such as 1e39, become Infinity.
                    JsonToken.NUMBER -> reader.nextDouble().toFloat()
                    JsonToken.STRING -> {
                        val str = reader.nextString()
                        // Quoted values are parsed straight as Float, so "2.5" gives 2.5f and any
                        // text that is not a number gives 0.0f.
                        if (str.isEmpty()) 0.0f else str.toFloatOrNull() ?: 0.0f
                    }
                    else -> {
                        reader.skipValue()
                        0.0f
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0.0f
            }
        }
    }

    // 自定义double适配器：处理null值和类型转换
    private val DOUBLE_ADAPTER = object : TypeAdapter<Number>() {
        override fun write(writer: JsonWriter, value: Number?) {
            writer.value(value ?: 0.0)
        }

        override fun read(reader: JsonReader): Number {
            return try {
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        0.0
                    }
                    JsonToken.NUMBER -> reader.nextDouble()
                    JsonToken.STRING -> {
                        val str = reader.nextString()
                        // Same rules as the float case at double precision: "" and unparsable text
                        // give 0.0, and "3.25" gives 3.25.
                        if (str.isEmpty()) 0.0 else str.toDoubleOrNull() ?: 0.0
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

    // 自定义boolean适配器：处理null值和类型转换
    private val BOOLEAN_ADAPTER = object : TypeAdapter<Boolean>() {
        override fun write(writer: JsonWriter, value: Boolean?) {
            writer.value(value ?: false)
        }

        override fun read(reader: JsonReader): Boolean {
            return try {
                when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        false
                    }
                    JsonToken.BOOLEAN -> reader.nextBoolean()
                    // Any whole number other than zero counts as true, so 2 and -1 give true; a
                    // fraction such as 1.5 makes nextInt throw, and the catch below returns false.
                    JsonToken.NUMBER -> reader.nextInt() != 0
                    JsonToken.STRING -> {
                        val str = reader.nextString()
                        when {
                            str.isEmpty() -> false
                            // Only "1" and "true" in any letter case give true; "yes", "2" and
                            // every other text fall through to false.
                            str == "1" || str.equals("true", ignoreCase = true) -> true
                            str == "0" || str.equals("false", ignoreCase = true) -> false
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

    // Gson实例：使用Builder配置TypeAdapter
    @JvmField
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(String::class.java, STRING_ADAPTER)
        .registerTypeAdapter(Int::class.java, INT_ADAPTER)
        .registerTypeAdapter(Int::class.javaObjectType, INT_ADAPTER)
        .registerTypeAdapter(Long::class.java, LONG_ADAPTER)
        .registerTypeAdapter(Long::class.javaObjectType, LONG_ADAPTER)
        .registerTypeAdapter(Float::class.java, FLOAT_ADAPTER)
        .registerTypeAdapter(Float::class.javaObjectType, FLOAT_ADAPTER)
        .registerTypeAdapter(Double::class.java, DOUBLE_ADAPTER)
        .registerTypeAdapter(Double::class.javaObjectType, DOUBLE_ADAPTER)
        .registerTypeAdapter(Boolean::class.java, BOOLEAN_ADAPTER)
        .registerTypeAdapter(Boolean::class.javaObjectType, BOOLEAN_ADAPTER)
        .create()
    /**
     * 把任意对象转换为JSON字符串
     * @param obj 待转换对象
     * @return JSON字符串，转换失败返回空字符串
     */
    @JvmStatic
    fun toJson(obj: Any?): String {
        // Null input gives "" rather than the JSON literal null.
        if (obj == null) return ""
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 把JSON字符串转换为指定泛型的Java Bean
     * @param json JSON字符串
     * @param type 目标泛型类型
     * @return 转换后的泛型对象，转换失败返回null
     */
    @JvmStatic
    fun <T> toBean(json: String?, type: Type): T? {
        // Null, empty and whitespace-only strings return null without reaching Gson.
        if (json.isNullOrBlank()) return null
        return try {
            // Passing a Type instead of a Class keeps generic arguments, for example a Type built
            // with TypeToken.getParameterized.
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 把JSON字符串转换为指定Class的Java Bean
     * @param json JSON字符串
     * @param clazz 目标Java Bean Class
     * @return 转换后的对象，转换失败返回null
     */
    @JvmStatic
    fun <T> toBean(json: String?, clazz: Class<T>): T? {
        // A Class carries no type arguments, so for generic targets the Type overload above is the
        // one that keeps element types.
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 把JSON字符串转换为List<T>集合
     * @param json JSON字符串
     * @param clazz 集合元素的Class
     * @return 转换后的List集合，转换失败返回null
     */
    @JvmStatic
    fun <T> toList(json: String?, clazz: Class<T>): List<T>? {
        if (json.isNullOrBlank()) return null
        return try {
            // getParameterized builds List<clazz> at runtime, so each element is read as clazz,
            // and its fields go through the lenient adapters, instead of being read without a
            // target class.
            gson.fromJson(json, TypeToken.getParameterized(List::class.java, clazz).type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 把JSON字符串转换为Map<K, V>集合
     * @param json JSON字符串
     * @param keyType Map的Key类型
     * @param valueType Map的Value类型
     * @return 转换后的Map集合，转换失败返回null
     */
    @JvmStatic
    fun <K, V> toMap(json: String?, keyType: Type, valueType: Type): Map<K, V>? {
        if (json.isNullOrBlank()) return null
        return try {
            // Object keys are read with the key type's adapter, so with Int keys {"1":"a"} gives 1
            // -> "a"; keys that convert to the same value, such as "x" and "y" both becoming 0,
            // make Gson report a duplicate key and the method returns null.
            val mapType = TypeToken.getParameterized(Map::class.java, keyType, valueType).type
            gson.fromJson<Map<K, V>>(json, mapType)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 把JSON字符串转换为JsonElement
     * @param json JSON字符串
     * @return JsonElement对象，解析失败返回null
     */
    @JvmStatic
    fun toJsonElement(json: String?): JsonElement? {
        if (json.isNullOrBlank()) return null
        return try {
            // JsonParser does not use the registered adapters, so JSON nulls stay as JsonNull
            // elements and values keep their original types.
            JsonParser.parseString(json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ========== Java Bean和JSON字符串互转 - 扩展函数 ==========
    /**
     * 任意对象转JSON字符串的扩展函数
     */
    fun Any?.toJsonString(): String {
        // Same results as toJson: null input and failures both give "".
        return toJson(this)
    }

    /**
     * JSON字符串转指定类型Java Bean的扩展函数
     */
    inline fun <reified T> String?.parseToBean(): T? {
        if (this.isNullOrBlank()) return null
        return try {
            // The anonymous TypeToken subclass captures the full reified type at each call site,
            // so parseToBean<List<Foo>>() keeps the element type.
            gson.fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * JSON字符串转指定类型List集合的扩展函数
     */
    inline fun <reified T> String?.parseToList(): List<T>? {
        if (this.isNullOrBlank()) return null
        return try {
            // Works like toList, but the element type comes from the reified T at the call site
            // instead of a Class argument.
            gson.fromJson(this, object : TypeToken<List<T>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * JSON字符串转指定类型Map集合的扩展函数
     */
    inline fun <reified K, reified V> String?.parseToMap(): Map<K, V>? {
        if (this.isNullOrBlank()) return null
        return try {
            // Keys are handled as in toMap: each is read with K's adapter, and converted keys that
            // collide make this return null.
            gson.fromJson<Map<K, V>>(this, object : TypeToken<Map<K, V>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
