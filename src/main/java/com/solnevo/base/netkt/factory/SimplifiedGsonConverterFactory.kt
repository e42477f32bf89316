/*
 * Supplies Gson converters for Retrofit: requests are written with the Gson adapter of their
 * declared type, and responses go to SimplifiedGsonResponseBodyConverter. create uses a new Gson
 * unless one is passed.
 */
package com.solnevo.base.netkt.factory

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gson converters: requests as JSON, responses through SimplifiedGsonResponseBodyConverter.
 */
class SimplifiedGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(gson: Gson = Gson()): SimplifiedGsonConverterFactory = SimplifiedGsonConverterFactory(gson)
    }

    /**
     * Every type gets a converter, so no converter factory added after this one is asked about
     * responses.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = SimplifiedGsonResponseBodyConverter<Any>(gson, type)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
}
